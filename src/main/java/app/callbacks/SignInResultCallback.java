package app.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.branotec.movecoin2.ui.MyLoginNew;

/**
 * Result of an activity started through a launcher of the login screen, keyed by kind. Kind 0 is
 * the Google sign-in started by LoginFragment kind 3: it goes to the screen's handler for request
 * code 0, the same one an old-style startActivityForResult(…, 0) reaches.
 */
public final class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final MyLoginNew fragment;
    public final int kind;

    public SignInResultCallback(MyLoginNew fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 0:
            default:
                fragment.onActivityResult(0, result.getResultCode(), result.getData());
                break;
        }
    }
}
