/*
 * Sends a password-reset request when the dialog button is pressed, whichever button was clicked.
 * It reads and trims the email field, then wraps the email and the device language in a
 * one-element JSON array under the key "Kilo444". It posts this through the login screen's request
 * client, and a TypedResponseHandler with code 3 handles the reply.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.EditText;

import com.branotec.movecoin2.ui.MyLoginNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResetPasswordClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment owner;
    public final EditText emailField;

    public ResetPasswordClickListener(LoginFragment signinFragment, EditText editText) {
        this.owner = signinFragment;
        this.emailField = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginFragment signinFragment = this.owner;
        signinFragment.getClass();
        // Trimming drops spaces pasted around the address; an empty field is still sent.
        String email = this.emailField.getText().toString().trim();
        MyLoginNew myLoginNew = signinFragment.loginScreen;
        myLoginNew.getClass();
        ArrayList arrayList = new ArrayList();
        // This is the default locale's language code, for example "en".
        String language = Locale.getDefault().getLanguage();
        HashMap map = new HashMap();
        map.put("resetEmail", email);
        map.put("language", language);
        arrayList.add(map);
        JSONArray jsonArray = new JSONArray(arrayList);
        JSONObject jsonObject = new JSONObject();
        try {
            // A failure here is swallowed, and the request is still posted with an empty object.
            jsonObject.put("Kilo444", jsonArray);
        } catch (Exception e) {
        }
        myLoginNew.requestClient.postJson(myLoginNew.getActivity(), jsonObject, "https://api.service.example/resetPassword.php", new TypedResponseHandler(myLoginNew, 3));
    }
}
