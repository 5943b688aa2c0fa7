/*
 * Handles clicks on the profile screen, with `value` picking the action on the shared ProfiloFrag.
 * Cases 0 and 1 build a Google sign-in client and show a confirmation dialog for logout or account
 * deletion, and its confirm button hands the work to AccountActionListener. Cases 2 and 3 edit a
 * field and reveal the save button. Cases 4–7 open a web page with the user id, stored bearer
 * token and encoded username in the query. Case 8 stores height, weight, gender and wallet locally
 * and sends a profile update, case 9 opens an image picker, and any other value navigates back.
 */
package app.callbacks;

import android.accounts.Account;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import app.callbacks2.ResultHandler;
import app.dialog.CallbackHandler;
import app.users.UserRepository;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * Values 0–9 have their own branches; every other value only navigates up.
     */
    public final int value;
    public final ProfiloFrag fragment;

    public ProfileClickListener(ProfiloFrag fragment, int value) {
        this.value = value;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.value) {
            case 0:
                fragment.getClass();
                GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                String webClientId = fragment.getResources().getString(R.string.default_web_client_id);
                // The defaults with an id token for this server client id and the e-mail scope.
                fragment.authClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(fragment.getActivity(), new GoogleSignInOptions.Builder(googleSignInOptions).requestIdToken(webClientId).requestEmail().build());
                androidx.fragment.app.FragmentActivity hostActivity = fragment.getActivity();
                Dialog dialog = new Dialog(hostActivity);
                dialog.setContentView(R.layout.dialog_info_custom);
                Window window = dialog.getWindow();
                // Portrait uses full width and content height; otherwise the dialog takes half the
                // screen width and 80% of its height. For example, a 2400×1080 landscape screen
                // gives a 1200×864 dialog.
                if (fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    double widthPx = fragment.getResources().getDisplayMetrics().widthPixels;
                    int width = (int) (widthPx * 0.5d);
                    double heightPx = fragment.getResources().getDisplayMetrics().heightPixels;
                    dialog.getWindow().setLayout(width, (int) (heightPx * 0.8d));
                }
                window.setGravity(Gravity.CENTER);
                dialog.show();
                TextView logoutTitle = dialog.findViewById(R.id.dialog_title);
                TextView logoutMessage = dialog.findViewById(R.id.dialog_message_text);
                TextView logoutCancel = dialog.findViewById(R.id.dialog_sub_message);
                TextView logoutConfirm = dialog.findViewById(R.id.dialog_button);
                ((CheckBox) dialog.findViewById(R.id.dialog_checkbox)).setVisibility(View.GONE);
                logoutMessage.setText(fragment.getResources().getString(R.string.profile_logout_message));
                logoutCancel.setText(fragment.getResources().getString(R.string.profile_dialog_sub));
                logoutConfirm.setText(fragment.getResources().getString(R.string.profile_dialog_ok));
                logoutTitle.setText(fragment.getResources().getString(R.string.profile_logout_title));
                // Cancel closes through DialogCancelListener mode 5, and confirm gives the
                // fragment and dialog to AccountActionListener mode 1; the delete dialog below
                // uses modes 4 and 0 instead.
                logoutCancel.setOnClickListener(new DialogCancelListener(dialog, 5));
                logoutConfirm.setOnClickListener(new AccountActionListener(fragment, dialog, 1));
                return;
            case 1:
                fragment.getClass();
                GoogleSignInOptions googleSignInOptions2 = GoogleSignInOptions.DEFAULT_SIGN_IN;
                String webClientId2 = fragment.getResources().getString(R.string.default_web_client_id);
                // The defaults with an id token for this server client id and the e-mail scope.
                fragment.authClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(fragment.getActivity(), new GoogleSignInOptions.Builder(googleSignInOptions2).requestIdToken(webClientId2).requestEmail().build());
                androidx.fragment.app.FragmentActivity hostActivity2 = fragment.getActivity();
                Dialog dialog2 = new Dialog(hostActivity2);
                dialog2.setContentView(R.layout.dialog_info_custom);
                Window window2 = dialog2.getWindow();
                if (fragment.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    double widthPx2 = fragment.getResources().getDisplayMetrics().widthPixels;
                    int width2 = (int) (widthPx2 * 0.5d);
                    double heightPx2 = fragment.getResources().getDisplayMetrics().heightPixels;
                    dialog2.getWindow().setLayout(width2, (int) (heightPx2 * 0.8d));
                }
                window2.setGravity(Gravity.CENTER);
                dialog2.show();
                TextView deleteTitle = dialog2.findViewById(R.id.dialog_title);
                TextView deleteMessage = dialog2.findViewById(R.id.dialog_message_text);
                TextView deleteCancel = dialog2.findViewById(R.id.dialog_sub_message);
                TextView deleteConfirm = dialog2.findViewById(R.id.dialog_button);
                ((CheckBox) dialog2.findViewById(R.id.dialog_checkbox)).setVisibility(View.GONE);
                deleteMessage.setText(fragment.getResources().getString(R.string.profile_delete_message));
                deleteCancel.setText(fragment.getResources().getString(R.string.profile_dialog_sub));
                deleteConfirm.setText(fragment.getResources().getString(R.string.profile_dialog_ok));
                deleteTitle.setText(fragment.getResources().getString(R.string.profile_delete_title));
                deleteCancel.setOnClickListener(new DialogCancelListener(dialog2, 4));
                deleteConfirm.setOnClickListener(new AccountActionListener(fragment, dialog2, 0));
                return;
            case 2:
                // Revealing the save button lets the user send the change through case 8.
                fragment.binding.saveButton.setVisibility(View.VISIBLE);
                fragment.messageBar.navigate(R.id.birth_date_picker, null);
                return;
            case 3:
                fragment.binding.saveButton.setVisibility(View.VISIBLE);
                Context activity = fragment.getActivity();
                fragment.getContext();
                // Only the first clip item is used; no clip, no items or a non-text item leaves
                // the wallet field unchanged.
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        if (text != null) {
                            fragment.binding.walletInput.setText(text.toString());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                // The token is read from preferences and is empty when missing; the id and token
                // are appended as they are, while the username is percent-encoded so spaces or
                // ampersands in it don't split the query.
                String bearer = fragment.prefs.getString("bearer", "");
                StringBuilder sb = new StringBuilder("https://www.fitrewards.example/");
                sb.append("");
                sb.append("/support");
                sb.append("?idUserMob=");
                sb.append(fragment.token);
                sb.append("&tokenMob=");
                sb.append(bearer);
                sb.append("&playerNameMob=");
                String url = sb.append(Uri.encode(fragment.username)).append("&action=0").toString();
                Uri uri = Uri.parse(url);
                // The URL opens in whichever app handles ACTION_VIEW; startActivity throws
                // ActivityNotFoundException when none exists.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setData(Uri.parse(url));
                fragment.requireContext().startActivity(intent);
                return;
            case 5:
                String bearer2 = fragment.prefs.getString("bearer", "");
                StringBuilder sb2 = new StringBuilder("https://www.fitrewards.example/");
                sb2.append("");
                // Cases 5–7 repeat case 4 with only the path changed.
                sb2.append("/faq");
                sb2.append("?idUserMob=");
                sb2.append(fragment.token);
                sb2.append("&tokenMob=");
                sb2.append(bearer2);
                sb2.append("&playerNameMob=");
                String url2 = sb2.append(Uri.encode(fragment.username)).append("&action=0").toString();
                Uri uri2 = Uri.parse(url2);
                Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                intent2.setData(Uri.parse(url2));
                fragment.requireContext().startActivity(intent2);
                return;
            case 6:
                String bearer3 = fragment.prefs.getString("bearer", "");
                StringBuilder sb3 = new StringBuilder("https://www.fitrewards.example/");
                sb3.append("");
                sb3.append("/privacy");
                sb3.append("?idUserMob=");
                sb3.append(fragment.token);
                sb3.append("&tokenMob=");
                sb3.append(bearer3);
                sb3.append("&playerNameMob=");
                String url3 = sb3.append(Uri.encode(fragment.username)).append("&action=0").toString();
                Uri uri3 = Uri.parse(url3);
                Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
                intent3.setData(Uri.parse(url3));
                fragment.requireContext().startActivity(intent3);
                return;
            case 7:
                String bearer4 = fragment.prefs.getString("bearer", "");
                StringBuilder sb4 = new StringBuilder("https://www.fitrewards.example/");
                sb4.append("");
                sb4.append("/terms");
                sb4.append("?idUserMob=");
                sb4.append(fragment.token);
                sb4.append("&tokenMob=");
                sb4.append(bearer4);
                sb4.append("&playerNameMob=");
                String url4 = sb4.append(Uri.encode(fragment.username)).append("&action=0").toString();
                Uri uri4 = Uri.parse(url4);
                Intent intent4 = new Intent("android.intent.action.VIEW", uri4);
                intent4.setData(Uri.parse(url4));
                fragment.requireContext().startActivity(intent4);
                return;
            case 8:
                // A field that is empty or not a whole number keeps the stored value.
                int height;
                int weight;
                try {
                    height = Integer.parseInt(fragment.binding.heightInput.getText().toString());
                } catch (NumberFormatException e) {
                    height = fragment.prefs.getInt("userheight", 170);
                }
                try {
                    weight = Integer.parseInt(fragment.binding.weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    weight = fragment.prefs.getInt("userweight", 70);
                }
                String walletKey = fragment.binding.walletInput.getText().toString();
                // An unchecked switch stores gender 1 and a checked one stores 0.
                int gender = !fragment.binding.genderSwitch.isChecked() ? 1 : 0;
                SharedPreferences.Editor edit = fragment.prefs.edit();
                edit.putInt("userheight", height);
                edit.putInt("userweight", weight);
                // The wallet is stored locally only when it is 0x followed by exactly 40 hex
                // digits; the request below sends the field text either way.
                if (walletKey.matches("^0x[a-fA-F0-9]{40}$")) {
                    edit.putString("walletKey", walletKey);
                }
                edit.putInt("gender", gender);
                edit.apply();
                // The birthday is built from the stored parts as year-month-day with no zero
                // padding: 1990, 3, 7 gives "1990-3-7", and missing values give "1900-1-1".
                int birthDay = fragment.prefs.getInt("birthday", 1);
                int birthMonth = fragment.prefs.getInt("birthmonth", 1);
                String birthday = String.valueOf(fragment.prefs.getInt("birthyear", 1900)) + "-" + String.valueOf(birthMonth) + "-" + String.valueOf(birthDay);
                ProfileViewModel profileViewModel = fragment.viewModel;
                String userId = fragment.token;
                UserRepository repository = profileViewModel.userRepository;
                Application application = (Application) repository.context;
                // A new CallbackHandler is made on each save, from the repository context cast to
                // Application.
                repository.handler = new CallbackHandler(application);
                ArrayList params = new ArrayList();
                HashMap param = new HashMap();
                param.put("id_user", userId);
                // Weight is sent as a Double, so 70 becomes 70.0; height is stored locally but
                // isn't part of the request.
                param.put("weight", Double.valueOf(weight));
                param.put("birthday", birthday);
                param.put("whichday", "");
                param.put("walletkey", walletKey);
                params.add(param);
                // The body is a JSON object with one key holding an array that contains the single
                // parameter map.
                JSONArray paramArray = new JSONArray(params);
                JSONObject payload = new JSONObject();
                try {
                    payload.put("rou654", paramArray);
                } catch (Exception ignored) {
                }
                payload.toString();
                ((CallbackHandler) repository.handler).enqueueBearerRequest(application, payload, "https://api.fitrewards.example/updateprofile.php", new ResultHandler(repository, 14));
                return;
            case 9:
                // The picked image comes back through the fragment's result launcher callback.
                Intent intent5 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.fragment.resultLauncher.launch(intent5);
                return;
            default:
                // messageBar is used as the navigation controller here and in case 2.
                this.fragment.messageBar.navigateUp();
                return;
        }
    }
}
