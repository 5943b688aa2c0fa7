/*
 * Toggles following of a chosen marker user on the mobility screen, with the follow button's tag
 * as the state: "0" means not following and "1" means following. Starting saves the user's name
 * under "markerfollower" and starts recording. Stopping reads that saved name back for
 * stopRecording, so the two clicks share state through the preferences rather than through this
 * object.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.Mobility;
import app.followers.ChatUser;

public final class MarkerFollowClickListener implements View.OnClickListener {

    public final Mobility mobility;
    public final ImageView followButton;
    public final ImageView markerIcon;
    public final TextView statusText;
    public final ChatUser marker;
    public final TextView actionText;

    public MarkerFollowClickListener(Mobility mobility, ImageView followButton, ImageView markerIcon, TextView statusText, ChatUser marker, TextView actionText) {
        this.mobility = mobility;
        this.followButton = followButton;
        this.markerIcon = markerIcon;
        this.statusText = statusText;
        this.marker = marker;
        this.actionText = actionText;
    }

    @Override
    public final void onClick(View view) {
        // A tag other than "0" or "1" leaves everything unchanged. A null tag makes
        // getTag().equals throw.
        if (followButton.getTag().equals("0")) {
            markerIcon.setVisibility(View.GONE);
            statusText.setText(mobility.getResources().getString(R.string.Following));
            SharedPreferences.Editor editor = mobility.prefs.edit();
            editor.putString("markerfollower", marker.name);
            editor.apply();
            Mobility.startRecording(mobility);
            followButton.setBackgroundResource(R.drawable.lock_32);
            followButton.setTag("1");
            actionText.setText(mobility.getResources().getString(R.string.detection_Stop));
        } else if (followButton.getTag().equals("1")) {
            followButton.setTag("0");
            followButton.setBackgroundResource(R.drawable.imgposi);
            // Stopping passes the stored name, or an empty string if none was saved, rather than
            // this listener's marker name.
            Mobility.stopRecording(mobility, mobility.prefs.getString("markerfollower", ""));
            markerIcon.setVisibility(View.VISIBLE);
            actionText.setText(mobility.getResources().getString(R.string.detection_Start));
            statusText.setText(mobility.getResources().getString(R.string.Follower));
        }
    }



}
