package app.callbacks;

import com.branotec.movecoin2.ui.ChatnewFragment;

/**
 * Kind 0 uploads the chat's last voice recording for the given recipient (run off the main
 * thread).
 */
public final class UploadTask implements Runnable {
    public final int kind;
    public final ChatnewFragment fragment;
    public final String recipient;

    public UploadTask(int kind, ChatnewFragment fragment, String recipient) {
        this.kind = kind;
        this.fragment = fragment;
        this.recipient = recipient;
    }

    @Override
    public final void run() {
        this.fragment.uploadRecording(this.recipient);
    }
}
