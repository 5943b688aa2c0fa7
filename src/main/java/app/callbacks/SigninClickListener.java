/*
 * Handles the sign-in screen's buttons, one mode per button: Google sign-out, showing the
 * registration panel, a user check against the backend, the country picker, an access screen,
 * registration submit, and by default a small input dialog. Each branch reads and writes fields of
 * the shared SigninFragment, so registration depends on the country, region and city labels being
 * filled in elsewhere. Network work is asynchronous. The user check goes through a Volley queue,
 * and registration waits on a Firebase Messaging token before SigninCompleteListener takes over.
 */
package app.callbacks;

import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.countrypicker.CountryPicker;
import app.countrypicker.CountryPickerDialog;
import app.dispatch.ActionHandler;
import com.android.volley.DefaultRetryPolicy;
import app.requests.RequestQueues;

import com.branotec.movecoin2.ui.AccessNewFragment;
import com.branotec.movecoin2.ui.SigninFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SigninClickListener implements android.view.View.OnClickListener {

    /**
     * Set at construction. Cases appear in the order 0, 1, 2, 5, 4, 3, and any other value opens
     * the dialog in the default branch.
     */
    public final int mode;
    public final SigninFragment fragment;

    public SigninClickListener(SigninFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SigninFragment signinFragment = this.fragment;
                // Signs out of the Google client, and SigninResultHandler handles the completion.
                signinFragment.googleSignInClient.signOut().addOnCompleteListener(signinFragment.getActivity(), new SigninResultHandler(signinFragment));
                break;
            case 1:
                SigninFragment signinFragment2 = this.fragment;
                // 8 is GONE and 0 is VISIBLE, so only the register panel remains shown.
                signinFragment2.welcomePanel.setVisibility(8);
                signinFragment2.registerPanel.setVisibility(0);
                signinFragment2.phonePanel.setVisibility(8);
                break;
            case 2:
                SigninFragment signinFragment3 = this.fragment;
                // Names are used as they stand: the emailEdit text goes into username and the
                // passwordEdit text into email, and these two are sent as name and email.
                signinFragment3.username = signinFragment3.emailEdit.getText().toString();
                signinFragment3.email = signinFragment3.passwordEdit.getText().toString();
                String str = signinFragment3.username;
                String str2 = signinFragment3.email;
                HashMap hashMap = new HashMap();
                hashMap.put("name", str);
                hashMap.put("email", str2);
                ArrayList arrayList = new ArrayList();
                arrayList.add(hashMap);
                JSONArray jSONArray = new JSONArray(arrayList);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("signin258", jSONArray);
                } catch (Exception e) {
                }
                // busy is set before the request is queued; nothing in this branch clears it.
                signinFragment3.busy = true;
                jSONObject.toString();
                // Method 1 is Volley's POST. Success goes to TypedResponseHandler with tag 5, and
                // errors go to ActionHandler with tag 6.
                JsonPostRequest jsonObjectRequest = new JsonPostRequest(1, "https://api.backend.example/checkuser.php", jSONObject, new TypedResponseHandler(signinFragment3, 5), new ActionHandler(signinFragment3, 6), 4);
                // A 20000 ms timeout, one retry and a backoff multiplier of 1.0, so the retried
                // attempt also gets 20000 ms.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                RequestQueues.getInstance(signinFragment3.activity).add(jsonObjectRequest);
                break;

            case 5:
                SigninFragment signinFragment4 = this.fragment;
                CountryPicker countryPicker = signinFragment4.pickerHelper;
                FragmentManager childFragmentManager = signinFragment4.getChildFragmentManager();
                ArrayList arrayList2 = countryPicker.countries;
                // A null or empty country list throws instead of showing an empty picker, with the
                // message taken from a string resource.
                if (arrayList2 == null || arrayList2.isEmpty()) {
                    throw new IllegalArgumentException(countryPicker.context.getString(2132018146));
                } else {
                    CountryPickerDialog pickerDialog = new CountryPickerDialog();
                    SigninFragment signinFragment5 = countryPicker.listener;
                    // The listener is copied only when set; otherwise the dialog's listener is
                    // left untouched.
                    if (signinFragment5 != null) {
                        pickerDialog.listener = signinFragment5;
                    }
                    pickerDialog.picker = countryPicker;
                    pickerDialog.show(childFragmentManager, "COUNTRY_PICKER");
                    break;
                }

            case 4:
                AccessNewFragment accessFrament = new AccessNewFragment();
                FragmentManager supportFragmentManager2 = this.fragment.getActivity().getSupportFragmentManager();
                supportFragmentManager2.getClass();
                FragmentTransaction transaction = supportFragmentManager2.beginTransaction();
                // add, not replace, puts the access screen on top of whatever already sits in that
                // container, and commit schedules the change rather than running it at once.
                transaction.add(2131363115, accessFrament, null);
                transaction.commit();
                break;
            case 3:
                // With an email typed, four fields are read. Otherwise only username is taken from
                // hiddenField, and email, idToken and lastName keep their earlier values.
                if (fragment.emailEdit.getText().length() > 0) {
                    fragment.username = fragment.emailEdit.getText().toString();
                    fragment.email = fragment.passwordEdit.getText().toString();
                    fragment.idToken = fragment.phoneEdit.getText().toString();
                    fragment.lastName = fragment.codeEdit.getText().toString();
                } else {
                    fragment.username = fragment.hiddenField.getText().toString();
                }

                // valid stays 1 only if every check passes. Each empty field shows its own toast, so
                // several may stack.
                int valid = 1;
                if (fragment.username.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Insert username", 0).show();
                    valid = 0;
                }
                if (fragment.email.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Insert email", 0).show();
                    valid = 0;
                }
                if (fragment.idToken.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Insert password", 0).show();
                    valid = 0;
                }
                if (fragment.cityLabel.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Select your country", 0).show();
                    valid = 0;
                }
                if (fragment.errorText.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Select your region", 0).show();
                    valid = 0;
                }
                // An empty city only toasts. Submission runs only when the city is set and every
                // earlier check left valid at 1.
                if (fragment.hintText.length() == 0) {
                    Toast.makeText(fragment.getContext(), "Select your city", 0).show();
                } else if (valid != 0) {
                    // The session is saved before the request only when loginSource is 0.
                    if (fragment.loginSource == 0) {
                        fragment.saveSession(fragment.username, fragment.idToken, fragment.email);
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // serverClientId supplies the place name to geocode, and lastName is passed on
                    // as the sponsor.
                    String city = fragment.serverClientId;
                    String username = fragment.username;
                    String password = fragment.idToken;
                    String email = fragment.email;
                    String sponsor = fragment.lastName;
                    // The progress bar is shown here and is not hidden anywhere in this branch.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    Geocoder geocoder = new Geocoder(activity);
                    try {
                        // Geocodes serverClientId, asking for up to five matches and using the
                        // first. A null result sends 0.0, 0.0. An empty list throws on get(0) and
                        // lands in the catch, which sends 0.0, 0.0 too.
                        List<Address> fromLocationName = geocoder.getFromLocationName(city, 5);
                        if (fromLocationName != null) {
                            Address address = fromLocationName.get(0);
                            address.getLatitude();
                            address.getLongitude();
                            new LatLng(address.getLatitude(), address.getLongitude());
                            double latitude = address.getLatitude();
                            double longitude = address.getLongitude();
                            // The token fetch is asynchronous; SigninCompleteListener receives all
                            // fields plus the coordinates when it completes.
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SigninCompleteListener(fragment, username, password, email, sponsor, latitude, longitude));
                        } else {
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SigninCompleteListener(fragment, username, password, email, sponsor, 0.0, 0.0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new SigninCompleteListener(fragment, username, password, email, sponsor, 0.0, 0.0));
                    }
                    break;
                }
                break;
            default:
                SigninFragment signinFragment7 = this.fragment;
                try {
                    // getChildFragmentManager throws IllegalStateException when the fragment is
                    // not attached. That is swallowed, and the dialog is still built on activity.
                    signinFragment7.getChildFragmentManager();
                } catch (Exception e3) {
                }
                Dialog dialog = new Dialog(signinFragment7.activity);
                dialog.setContentView(2131558492);
                Window window = dialog.getWindow();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and gravity 17 centres
                // the dialog.
                window.setLayout(-1, -2);
                window.setGravity(17);
                dialog.show();
                EditText editText = (EditText) dialog.findViewById(2131363168);
                Button button = (Button) dialog.findViewById(2131362192);
                // The watcher restyles the button by input length, and DialogClickListener2
                // receives the field and the dialog to act on when the button is pressed.
                editText.addTextChangedListener(new LengthColorWatcher(signinFragment7, button));
                button.setOnClickListener(new DialogClickListener2(signinFragment7, editText, dialog));
                break;
        }
    }
}
