package location;

import com.branotec.movecoin2.ui.MyLoginNew;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends the messaging-token request made after a Google sign-in on the login screen: the token is
 * stored on the fragment (sent as "fbtoken") and the login is sent with the values given at
 * construction, alongside the Google account id and type already set on the fragment.
 */
public final class LoginTokenListener implements OnCompleteListener<String> {
    public final MyLoginNew fragment;
    public final String password;
    public final String username;

    public LoginTokenListener(MyLoginNew fragment, String password, String username) {
        this.fragment = fragment;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onComplete(Task<String> task) {
        // Without a token the login is still sent, with the token the fragment already holds.
        if (task.isSuccessful() && task.getResult() != null) {
            fragment.fbToken = task.getResult();
        }
        fragment.loginWithCredentials(username, password);
    }
}
