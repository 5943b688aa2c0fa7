/*
 * Handles the server's reply to the user check sent by RegisterClickListener's action 0. On
 * success it reads the "user" and "mail" status codes, shows a message for each one that is taken,
 * and records them in termsAccepted and marketingOptIn. It shows the new-user form only when
 * neither is taken, otherwise the existing-user layout. On error it hides the progress bar, shows
 * the error, calls RegisterFragment.startWorker, and also shows the body's "message" when the body
 * is JSON.
 */
package app.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branotec.movecoin2.ui.RegisterFragment;

import java.io.UnsupportedEncodingException;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class RegisterResponseListener implements Listener, ErrorListener {
    public final RegisterFragment fragment;

    public RegisterResponseListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.toString();
        ((ProgressBar)this.fragment.binding.progressBar).setVisibility(8);
        Toast.makeText(this.fragment.getActivity(), error.toString(), Toast.LENGTH_LONG).show();
        RegisterFragment.startWorker(this.fragment);

        try {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                // The body is decoded as UTF-8; if it is not a JSON object with a string
                // "message", the failure is ignored and only the generic toast remains.
                String responseString = new String(error.networkResponse.data, "utf-8");
                JSONObject jsonObject = new JSONObject(responseString);
                String message = jsonObject.getString("message");
                Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
          }
        } catch (JSONException | UnsupportedEncodingException exception) {
      }

    }

    @Override
    public void onResponse(Object result) {
        JSONObject response = (JSONObject)result;
        RegisterFragment registerFragment = this.fragment;

        try {
            ((ProgressBar)registerFragment.binding.progressBar).setVisibility(8);
            // A missing or non-numeric "user" throws JSONException, which goes to the catch that
            // shows the exception text.
            int status = response.getInt("user");
            String message;
            // 0 means free and 1 means taken; any other value leaves the flag as it was, which is
            // true from the request's setup.
            if (status == 0) {
                registerFragment.termsAccepted = false;
            } else if (status == 1) {
                message = registerFragment.getResources().getString(2132018768);
                Toast.makeText(registerFragment.getContext(), message, Toast.LENGTH_LONG).show();
                registerFragment.termsAccepted = true;
            }

            status = response.getInt("mail");
            if (status == 0) {
                registerFragment.marketingOptIn = false;
            } else if (status == 1) {
                message = registerFragment.getResources().getString(2132018767);
                Toast.makeText(registerFragment.getContext(), message, Toast.LENGTH_LONG).show();
                registerFragment.marketingOptIn = true;
          }

            // Example: user 0 and mail 1 leave termsAccepted false and marketingOptIn true, so the
            // existing-user layout is made visible (0) and the new-user form is hidden (8).
            boolean userTaken = registerFragment.termsAccepted;
            if (!registerFragment.marketingOptIn && !userTaken) {
                if (!registerFragment.marketingOptIn && !userTaken) {
                    ((ConstraintLayout)registerFragment.binding.existingUserLayout).setVisibility(8);
                    ((ConstraintLayout)registerFragment.binding.newUserLayout).setVisibility(0);
              }

            } else {
                ((ConstraintLayout)registerFragment.binding.existingUserLayout).setVisibility(0);
                ((ConstraintLayout)registerFragment.binding.newUserLayout).setVisibility(8);
          }
        } catch (JSONException exception) {
            ((ProgressBar)registerFragment.binding.progressBar).setVisibility(8);
            Toast.makeText(registerFragment.getContext(), exception.getMessage(), Toast.LENGTH_LONG).show();
      }

    }
}
