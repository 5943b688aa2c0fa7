package messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Continuation chained on a messaging task, keyed by kind. Kind 4 (the start-up token request)
 * passes the result on unchanged, so the complete listener behind it receives the token.
 */
public final class MessagingContinuation implements SuccessContinuation<String, String> {
    public final int kind;

    public MessagingContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<String> then(String result) {
        switch (kind) {
            case 4:
            default:
                return Tasks.forResult(result);
        }
    }
}
