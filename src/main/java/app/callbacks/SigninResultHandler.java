/*
 * Serves SigninFragment both as a Task completion listener and as a Volley error listener. A
 * completed task starts a new thread running DispatchTask with this handler and kind 4. A Volley
 * error hides the progress bar, shows the error text in a long toast, then calls runInBackground
 * and handleSignOutResult on the fragment, in that order.
 */
package app.callbacks;

import android.widget.Toast;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.SigninFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

public final class SigninResultHandler implements OnCompleteListener, ErrorListener {
    public final SigninFragment fragment;

    public SigninResultHandler(SigninFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task task) {
        SigninFragment current = this.fragment;
        String authenticationFailed = current.getResources().getString(R.string.authentication_failed);
        new Thread(new DispatchTask(this, 4)).start();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        SigninFragment current = this.fragment;
        current.progressBar.setVisibility(8);
        Toast.makeText(current.activity, error.toString(), 1).show();
        SigninFragment.runInBackground(current);
        current.handleSignOutResult(error);
    }
}
