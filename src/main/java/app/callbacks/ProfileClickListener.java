package app.callbacks;

import android.accounts.Account;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import app.callbacks2.ResultHandler;
import app.dialog.CallbackHandler;
import app.users.UserRepository;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileClickListener implements View.OnClickListener {
    public final int value;
    public final ProfiloFrag fragment;

    public ProfileClickListener(ProfiloFrag profiloFrag, int i) {
        this.value = i;
        this.fragment = profiloFrag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.value) {
            case 0:
                ProfiloFrag profiloFrag = this.fragment;
                profiloFrag.getClass();
                GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
                String string = profiloFrag.getResources().getString(2132018201);
                // The defaults with an id token for this server client id and the e-mail scope.
                profiloFrag.authClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(profiloFrag.getActivity(), new GoogleSignInOptions.Builder(googleSignInOptions).requestIdToken(string).requestEmail().build());
                androidx.fragment.app.FragmentActivity hostActivity = profiloFrag.getActivity();
                Dialog dialog = new Dialog(hostActivity);
                dialog.setContentView(2131558490);
                Window window = dialog.getWindow();
                if (profiloFrag.getActivity().getResources().getConfiguration().orientation == 1) {
                    window.setLayout(-1, -2);
                } else {
                    double widthPx = profiloFrag.getResources().getDisplayMetrics().widthPixels;
                    int width = (int) (widthPx * 0.5d);
                    double heightPx = profiloFrag.getResources().getDisplayMetrics().heightPixels;
                    dialog.getWindow().setLayout(width, (int) (heightPx * 0.8d));
                }
                window.setGravity(17);
                dialog.show();
                TextView textView = (TextView) dialog.findViewById(2131363775);
                TextView textView2 = (TextView) dialog.findViewById(2131362354);
                TextView textView3 = (TextView) dialog.findViewById(2131362540);
                TextView textView4 = (TextView) dialog.findViewById(2131362207);
                ((CheckBox) dialog.findViewById(2131362342)).setVisibility(8);
                textView2.setText(profiloFrag.getResources().getString(2132018682));
                textView3.setText(profiloFrag.getResources().getString(2132018681));
                textView4.setText(profiloFrag.getResources().getString(2132018680));
                textView.setText(profiloFrag.getResources().getString(2132018683));
                textView3.setOnClickListener(new DialogCancelListener(dialog, 5));
                textView4.setOnClickListener(new AccountActionListener(profiloFrag, dialog, 1));
                return;
            case 1:
                ProfiloFrag profiloFrag2 = this.fragment;
                profiloFrag2.getClass();
                GoogleSignInOptions googleSignInOptions2 = GoogleSignInOptions.DEFAULT_SIGN_IN;
                String string2 = profiloFrag2.getResources().getString(2132018201);
                // The defaults with an id token for this server client id and the e-mail scope.
                profiloFrag2.authClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(profiloFrag2.getActivity(), new GoogleSignInOptions.Builder(googleSignInOptions2).requestIdToken(string2).requestEmail().build());
                androidx.fragment.app.FragmentActivity hostActivity2 = profiloFrag2.getActivity();
                Dialog dialog2 = new Dialog(hostActivity2);
                dialog2.setContentView(2131558490);
                Window window2 = dialog2.getWindow();
                if (profiloFrag2.getActivity().getResources().getConfiguration().orientation == 1) {
                    window2.setLayout(-1, -2);
                } else {
                    double widthPx2 = profiloFrag2.getResources().getDisplayMetrics().widthPixels;
                    int width2 = (int) (widthPx2 * 0.5d);
                    double heightPx2 = profiloFrag2.getResources().getDisplayMetrics().heightPixels;
                    dialog2.getWindow().setLayout(width2, (int) (heightPx2 * 0.8d));
                }
                window2.setGravity(17);
                dialog2.show();
                TextView textView5 = (TextView) dialog2.findViewById(2131363775);
                TextView textView6 = (TextView) dialog2.findViewById(2131362354);
                TextView textView7 = (TextView) dialog2.findViewById(2131362540);
                TextView textView8 = (TextView) dialog2.findViewById(2131362207);
                ((CheckBox) dialog2.findViewById(2131362342)).setVisibility(8);
                textView6.setText(profiloFrag2.getResources().getString(2132018684));
                textView7.setText(profiloFrag2.getResources().getString(2132018681));
                textView8.setText(profiloFrag2.getResources().getString(2132018680));
                textView5.setText(profiloFrag2.getResources().getString(2132018685));
                textView7.setOnClickListener(new DialogCancelListener(dialog2, 4));
                textView8.setOnClickListener(new AccountActionListener(profiloFrag2, dialog2, 0));
                return;
            case 2:
                ProfiloFrag profiloFrag3 = this.fragment;
                profiloFrag3.binding.saveButton.setVisibility(0);
                profiloFrag3.messageBar.navigate(2131362395, null);
                return;
            case 3:
                ProfiloFrag profiloFrag4 = this.fragment;
                profiloFrag4.binding.saveButton.setVisibility(0);
                Context activity = profiloFrag4.getActivity();
                profiloFrag4.getContext();
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null && primaryClip.getItemCount() > 0) {
                        CharSequence text = primaryClip.getItemAt(0).getText();
                        if (text != null) {
                            profiloFrag4.binding.walletInput.setText(text.toString());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ProfiloFrag profiloFrag5 = this.fragment;
                String bearer = profiloFrag5.prefs.getString("bearer", "");
                StringBuilder sb = new StringBuilder("https://www.fitrewards.example/");
                sb.append("");
                sb.append("/support");
                sb.append("?idUserMob=");
                sb.append(profiloFrag5.token);
                sb.append("&tokenMob=");
                sb.append(bearer);
                sb.append("&playerNameMob=");
                String url = sb.append(profiloFrag5.username).append("&action=0").toString();
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setData(Uri.parse(url));
                profiloFrag5.requireContext().startActivity(intent);
                return;
            case 5:
                ProfiloFrag profiloFrag6 = this.fragment;
                String bearer2 = profiloFrag6.prefs.getString("bearer", "");
                StringBuilder sb2 = new StringBuilder("https://www.fitrewards.example/");
                sb2.append("");
                sb2.append("/faq");
                sb2.append("?idUserMob=");
                sb2.append(profiloFrag6.token);
                sb2.append("&tokenMob=");
                sb2.append(bearer2);
                sb2.append("&playerNameMob=");
                String url2 = sb2.append(profiloFrag6.username).append("&action=0").toString();
                Uri uri2 = Uri.parse(url2);
                Intent intent2 = new Intent("android.intent.action.VIEW", uri2);
                intent2.setData(Uri.parse(url2));
                profiloFrag6.requireContext().startActivity(intent2);
                return;
            case 6:
                ProfiloFrag profiloFrag7 = this.fragment;
                String bearer3 = profiloFrag7.prefs.getString("bearer", "");
                StringBuilder sb3 = new StringBuilder("https://www.fitrewards.example/");
                sb3.append("");
                sb3.append("/privacy");
                sb3.append("?idUserMob=");
                sb3.append(profiloFrag7.token);
                sb3.append("&tokenMob=");
                sb3.append(bearer3);
                sb3.append("&playerNameMob=");
                String url3 = sb3.append(profiloFrag7.username).append("&action=0").toString();
                Uri uri3 = Uri.parse(url3);
                Intent intent3 = new Intent("android.intent.action.VIEW", uri3);
                intent3.setData(Uri.parse(url3));
                profiloFrag7.requireContext().startActivity(intent3);
                return;
            case 7:
                ProfiloFrag profiloFrag8 = this.fragment;
                String bearer4 = profiloFrag8.prefs.getString("bearer", "");
                StringBuilder sb4 = new StringBuilder("https://www.fitrewards.example/");
                sb4.append("");
                sb4.append("/terms");
                sb4.append("?idUserMob=");
                sb4.append(profiloFrag8.token);
                sb4.append("&tokenMob=");
                sb4.append(bearer4);
                sb4.append("&playerNameMob=");
                String url4 = sb4.append(profiloFrag8.username).append("&action=0").toString();
                Uri uri4 = Uri.parse(url4);
                Intent intent4 = new Intent("android.intent.action.VIEW", uri4);
                intent4.setData(Uri.parse(url4));
                profiloFrag8.requireContext().startActivity(intent4);
                return;
            case 8:
                ProfiloFrag profiloFrag9 = this.fragment;
                // A field that is empty or not a whole number keeps the stored value.
                int height;
                int weight;
                try {
                    height = Integer.parseInt(profiloFrag9.binding.heightInput.getText().toString());
                } catch (NumberFormatException e) {
                    height = profiloFrag9.prefs.getInt("userheight", 170);
                }
                try {
                    weight = Integer.parseInt(profiloFrag9.binding.weightInput.getText().toString());
                } catch (NumberFormatException e) {
                    weight = profiloFrag9.prefs.getInt("userweight", 70);
                }
                String walletKey = profiloFrag9.binding.walletInput.getText().toString();
                int gender = !profiloFrag9.binding.genderSwitch.isChecked() ? 1 : 0;
                SharedPreferences.Editor edit = profiloFrag9.prefs.edit();
                edit.putInt("userheight", height);
                edit.putInt("userweight", weight);
                if (walletKey.matches("^0x[a-fA-F0-9]{40}$")) {
                    edit.putString("walletKey", walletKey);
                }
                edit.putInt("gender", gender);
                edit.apply();
                int birthDay = profiloFrag9.prefs.getInt("birthday", 1);
                int birthMonth = profiloFrag9.prefs.getInt("birthmonth", 1);
                String birthday = String.valueOf(profiloFrag9.prefs.getInt("birthyear", 1900)) + "-" + String.valueOf(birthMonth) + "-" + String.valueOf(birthDay);
                ProfileViewModel profileViewModel = profiloFrag9.viewModel;
                String userId = profiloFrag9.token;
                UserRepository repository = profileViewModel.userRepository;
                Application application = (Application) repository.context;
                repository.handler = new CallbackHandler(application);
                ArrayList arrayList = new ArrayList();
                HashMap hashMap = new HashMap();
                hashMap.put("id_user", userId);
                hashMap.put("weight", Double.valueOf(0.0d));
                hashMap.put("birthday", birthday);
                hashMap.put("whichday", "");
                hashMap.put("walletkey", walletKey);
                arrayList.add(hashMap);
                JSONArray jSONArray = new JSONArray(arrayList);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("rou654", jSONArray);
                } catch (Exception ignored) {
                }
                jSONObject.toString();
                ((CallbackHandler) repository.handler).enqueueBearerRequest(application, jSONObject, "https://api.fitrewards.example/updateprofile.php", new ResultHandler(repository, 14));
                return;
            case 9:
                Intent intent5 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                this.fragment.resultLauncher.launch(intent5);
                return;
            default:
                this.fragment.messageBar.navigateUp();
                return;
        }
    }
}
