/*
 * Handles clicks for several unrelated dialogs and list rows, choosing the behaviour by the int
 * `kind` fixed at construction. The three untyped fields `owner`, `holder` and `payload` are cast
 * differently in each branch of onClick, so a listener only works if it was built with the objects
 * its kind expects. Kinds 0 to 3 close dialogs, navigate, copy text or report a checkbox. Any
 * other kind drives a per-row audio state machine in a ChatAdapter: 0 or any unlisted value starts
 * playback, 1 means playing and 2 means paused. That state is kept on each DownloadItem and
 * written back into the adapter's message list.
 */
package app.callbacks;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AudioViewHolder;
import app.adapters.ChatAdapter;
import app.adapters.HistoryAdapter2;
import app.adapters.ItemViewHolder;
import app.followers.ChatUser;
import model.FeedEntry;
import app.ui.AudioPlayer;

import com.branotec.movecoin2.ui.FollowMeNew;
import com.branotec.movecoin2.ui.Mobility;
import com.branotec.movecoin2.ui.SigninFragment;

import java.io.IOException;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 3 have their own cases and every other value runs
     * the chat audio branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object holder;

    /**
     * Fixes kind to 2. This constructor stores the EditText in payload and the dialog in holder,
     * while the four-argument constructor takes the holder before the payload, so the argument
     * order differs between the two.
     */
    public DialogClickListener2(SigninFragment signinFragment, EditText editText, Dialog dialog) {
        this.kind = 2;
        this.owner = signinFragment;
        this.payload = editText;
        this.holder = dialog;
    }

    public DialogClickListener2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.holder = obj2;
        this.payload = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.holder).cancel();
                // Only the first element of the int array is passed on, together with an empty
                // string and the constant 1.
                FollowMeNew.insertFollowers((FollowMeNew) this.owner, "", ((int[]) this.payload)[0], 1);
                return;
            case 1:
                ((Dialog) this.holder).cancel();
                String str = ((ChatUser) this.payload).name;
                Mobility mobility = (Mobility) this.owner;
                mobility.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("chat_user", str);
                bundle.putString("chat_team", "");
                bundle.putInt("chat_idteam", -1);
                bundle.putInt("chat_idruolo", -1);
                // The target screen receives only the user's name; the team is blanked to "" and
                // both ids to -1.
                mobility.preferenceStore.navigate(2131361977, bundle);
                return;
            case 2:
                EditText editText = (EditText) this.payload;
                // Input shorter than three characters leaves the dialog open and changes nothing,
                // so the user can keep typing.
                if (editText.length() >= 3) {
                    SigninFragment signinFragment = (SigninFragment) this.owner;
                    signinFragment.hintText.setText(editText.getText().toString());
                    ((Dialog) this.holder).cancel();
                    return;
                }
                return;
            case 3:
                ItemViewHolder itemViewHolder = (ItemViewHolder) this.holder;
                if (itemViewHolder.checkBox.isChecked()) {
                    HistoryAdapter2 historyAdapter2 = (HistoryAdapter2) this.owner;
                    // A checked box reports 40 and an unchecked box reports -40, both with the
                    // row's current adapter position rather than a position captured at bind time.
                    historyAdapter2.listener.onNotificationAction((FeedEntry) this.payload, itemViewHolder.getAdapterPosition(), 40);
                    return;
                } else {
                    HistoryAdapter2 historyAdapter2 = (HistoryAdapter2) this.owner;
                    historyAdapter2.listener.onNotificationAction((FeedEntry) this.payload, itemViewHolder.getAdapterPosition(), -40);
                    return;
                }
            default:
                ChatAdapter chatAdapter = (ChatAdapter) this.owner;
                Fragment fragment = chatAdapter.recordFragment;
                // checkSelfPermission returns 0 only when the permission is granted. Otherwise the
                // permission is requested with code 1001 and the tap does nothing more, so the
                // user has to tap again after granting it.
                if (fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
                    return;
                }
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.holder;
                int adapterPosition = viewHolder.getAdapterPosition();
                DownloadItem downloadItem = (DownloadItem) chatAdapter.messages.get(adapterPosition);
                int i = downloadItem.state;
                int size = chatAdapter.messages.size();
                // State 0 leads to fresh playback below, so every row is set back to idle first (play()
                // releases the running player).
                if (downloadItem.state == 0) {
                    chatAdapter.chatFragment.resetCounts();
                }
                String audioPath;
                // The audio path is the text after the first "|]" marker, or else after "^/". For
                // example "voice|]/a/b.3gp" gives index 5, plus 2 is 7, so the path is "/a/b.3gp".
                if (downloadItem.text.contains("|]")) {
                    String path = downloadItem.text;
                    audioPath = path.substring(path.indexOf("|]") + 2, downloadItem.text.length());
                } else {
                    String path = downloadItem.text;
                    audioPath = path.substring(path.indexOf("^/") + 2, downloadItem.text.length());
                }
                // State 1 (playing) pauses and moves to 2. State 2 resumes and moves back to 1.
                // Any other state starts new playback and becomes 1.
                int state = downloadItem.state;
                if (state == 1) {
                    ((AudioViewHolder) viewHolder).playButton.setImageResource(2131231656);
                    MediaPlayer mediaPlayer = AudioPlayer.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    downloadItem.state = 2;
                } else {
                    ((AudioViewHolder) viewHolder).playButton.setImageResource(2131231653);
                    if (state == 2) {
                        AudioPlayer.player.start();
                        // Schedules the progress ticker to run after 100 ms, so progress updates
                        // continue along with the resumed player.
                        AudioPlayer.handler.postDelayed(AudioPlayer.progressTicker, 100L);
                        downloadItem.state = 1;
                    } else {
                        // The state is set to 1 and stored before play() is called, so the row
                        // stays marked as playing even when play() throws and the IOException is
                        // only printed. The early returns skip the final write below.
                        downloadItem.state = 1;
                        chatAdapter.messages.set(adapterPosition, downloadItem);
                        try {
                            AudioPlayer.play(audioPath, chatAdapter.chatFragment);
                            int duration = ((DownloadItem) this.payload).duration;
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }
                // Stores the updated item at the same position; only the pause and resume paths
                // reach this line.
                chatAdapter.messages.set(adapterPosition, downloadItem);
                return;
        }
    }
}
