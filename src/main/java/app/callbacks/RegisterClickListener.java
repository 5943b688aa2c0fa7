/*
 * Handles the two buttons of the registration screen: each copies input text into fields on the
 * RegisterFragment, then starts network or geocoding work. Action 0 sends the entered name and
 * email to the server to check them, passing a RegisterResponseListener and a MultiTypeHandler to
 * the request. Any other action validates the form and, in one case, saves a profile locally. It
 * then geocodes fragment.firstName and fetches the Firebase messaging token, handing the collected
 * values and coordinates to a RegisterCompleteListener.
 */
package app.callbacks;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.Toast;

import app.tracking2.MultiTypeHandler;
import app.tracking2.UserProfile;
import app.requests.RequestQueues;

import com.branotec.movecoin2.ui.RegisterFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegisterClickListener implements View.OnClickListener {

    public final int action;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
          case 0:
                // The text of cityInput is kept in fragment.city and sent as the user's name.
                this.fragment.city = (String) ((TextInputEditText)this.fragment.binding.cityInput).getText().toString();
                String email = (String) ((TextInputEditText)this.fragment.binding.emailInput).getText().toString();
                this.fragment.email = email;
                String name = this.fragment.city;
                HashMap userData = new HashMap();
                userData.put("name", name);
                userData.put("email", email);
                ArrayList users = new ArrayList();
                users.add(userData);
                JSONArray usersArray = new JSONArray(users);
                
                JSONObject jsondata = new JSONObject();
            try {
                // The array goes under "signin258"; the empty catch only covers the checked
                // JSONException.
                jsondata.put("signin258", usersArray);
            } catch (Exception e) {
            }
                   // Both flags start true before the request; the response handler sets each one
                   // to false when the server reports 0 for it.
                   this.fragment.termsAccepted = true;
                this.fragment.marketingOptIn = true;
                this.fragment.binding.progressBar.setVisibility(View.VISIBLE);
                JsonPostRequest request = new JsonPostRequest(1, "https://api.appserver.example/checkuser.php", jsondata, new RegisterResponseListener(this.fragment), new MultiTypeHandler(this.fragment,8), 2);
                // 20-second timeout, one retry, backoff multiplier 1.0.
                request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(20000, 1, 1.0F));
                RequestQueues.getInstance(this.fragment.getContext()).add(request);
                return;
            default:
                // The fields are refreshed only when cityInput has text; otherwise the earlier
                // values of city, email, street and zipCode are checked as they stand.
                if (((TextInputEditText)this.fragment.binding.cityInput).getText().length() > 0) {
                  this.fragment.city = (String) ((TextInputEditText)this.fragment.binding.cityInput).getText().toString();
                    this.fragment.email = (String) ((TextInputEditText)this.fragment.binding.emailInput).getText().toString();
                    this.fragment.street = (String) ((TextInputEditText)this.fragment.binding.streetInput).getText().toString();
                    this.fragment.zipCode = (String) ((TextInputEditText)this.fragment.binding.zipCodeInput).getText().toString();
                }

                // Both checks always run, so each missing value gets its own toast.
                boolean valid = true;
                if (this.fragment.city.length() == 0) {
                    Toast.makeText(this.fragment.getContext(), (CharSequence)"Insert username", Toast.LENGTH_SHORT).show();
                    valid = false;
                }

                if (this.fragment.email.length() == 0) {
                    Toast.makeText(this.fragment.getContext(), (CharSequence)"Insert email", Toast.LENGTH_SHORT).show();
                    valid = false;
                }

                // Goes on only if street or extType has text; with both empty the "Insert
                // password" toast below is shown.
                if (this.fragment.street.length() != 0 || this.fragment.extType.length() != 0) {
                    if (valid) {
                        // With extType empty, a local profile is built from name and email and
                        // saved on a new thread by TaskRunner mode 5, and the name is stored under
                        // "username".
                        if (this.fragment.extType.length() == 0) {
                            String userName = this.fragment.city;
                            String userEmail = this.fragment.email;
                            UserProfile profile = new UserProfile(0, 0, "", "", userName, userEmail, "", this.fragment.lastName, this.fragment.phone, this.fragment.firstName);
                            new Thread(new TaskRunner(5, this.fragment, profile)).start();
                            SharedPreferences.Editor editor = this.fragment.preferences.edit();
                            editor.putString("username", userName);
                            editor.apply();
                        }

                        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
                        String location = this.fragment.firstName;
                        String city = this.fragment.city;
                        String street = this.fragment.street;
                        String mail = this.fragment.email;
                        String zipCode = this.fragment.zipCode;
                        this.fragment.binding.progressBar.setVisibility(View.VISIBLE);
                        Geocoder geocoder = new Geocoder(activity);

                        try {
                            // Asks for at most 5 matches for fragment.firstName; any exception,
                            // including an empty match list at get(0), falls to the catch and
                            // sends 0.0, 0.0.
                            List<Address> addresses = geocoder.getFromLocationName(location, 5);
                            if (addresses != null) {
                                // Only the first match is used.
                                Address address = (Address)addresses.get(0);
                                double latitude = address.getLatitude();
                                double longitude = address.getLongitude();
                                latitude = address.getLatitude();
                                longitude = address.getLongitude();
                                LatLng position = new LatLng(latitude, longitude);
                                latitude = address.getLatitude();
                                longitude = address.getLongitude();
                                // The token is fetched once on every path, so the listener gets
                                // either real coordinates or 0.0, 0.0 when the lookup returns null
                                // or fails.
                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RegisterCompleteListener(this.fragment, city, street, mail, zipCode, latitude, longitude));
                          } else {
                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RegisterCompleteListener(this.fragment, city, street, mail, zipCode, 0.0, 0.0));
                          }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new RegisterCompleteListener(this.fragment, city, street, mail, zipCode, 0.0, 0.0));
                      }
                  }

              } else {
                    Toast.makeText(this.fragment.getContext(), (CharSequence)"Insert password", Toast.LENGTH_SHORT).show();
              }
        }
    }
}
