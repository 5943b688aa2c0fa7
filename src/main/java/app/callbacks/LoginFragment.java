package app.callbacks;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.MyLoginNew;

/**
 * Click listener of the login screen (not a Fragment despite the name), keyed by kind:
 * 0 link text: asks for the e-mail of a password reset (sent by ResetPasswordClickListener);
 * 1 card: opens the register screen, passing on a Google account already seen by the screen;
 * 2 login button: checks the two fields, then sends the credential login;
 * 3 Google button: starts the Google sign-in, whose result comes back to the screen.
 */
public final class LoginFragment implements View.OnClickListener {
    public final MyLoginNew loginScreen;
    public final int kind;

    public LoginFragment(MyLoginNew loginScreen, int kind) {
        this.loginScreen = loginScreen;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MyLoginNew screen = this.loginScreen;
        switch (kind) {
            case 0: {
                EditText emailField = new EditText(screen.getActivity());
                emailField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                emailField.setHint("E-mail");
                new AlertDialog.Builder(screen.getActivity())
                        .setTitle("Reset password")
                        .setView(emailField)
                        .setPositiveButton(android.R.string.ok, new ResetPasswordClickListener(this, emailField))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            }
            case 1: {
                // The register screen picks its "ext provider" layout when ext_type is not empty.
                Bundle args = new Bundle();
                args.putString("email", screen.email);
                args.putString("ext_id", screen.extId);
                args.putString("ext_type", screen.extType == null ? "" : screen.extType);
                NavHostFragment.findNavController(screen).navigate(R.id.navigate_login_to_register, args);
                break;
            }
            case 2: {
                String username = ((EditText) screen.views.userInput).getText().toString().trim();
                String password = ((EditText) screen.views.passwordInput).getText().toString();
                if (username.isEmpty()) {
                    Toast.makeText(screen.getActivity(), "Insert username", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(screen.getActivity(), "Insert password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress stays up until the reply handler hides it.
                ((ProgressBar) screen.views.progress).setVisibility(View.VISIBLE);
                screen.loginWithCredentials(username, password);
                break;
            }
            default:
                screen.signInLauncher.launch(screen.googleSignInClient.getSignInIntent());
                break;
        }
    }
}
