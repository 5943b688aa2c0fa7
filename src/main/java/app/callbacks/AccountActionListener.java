/*
 * Click handler for a profile dialog that sends either an account-deletion request (mode 0) or a
 * logout request (any other mode). Both paths first clear the "chronostarted" preference and
 * cancel the dialog. They then give the user repository a fresh MutableLiveData and post a bearer
 * request whose body wraps the user token in a one-element JSON array under "rou654". Finally they
 * observe that LiveData from the fragment's view lifecycle, so LiveDataObserver decides what
 * happens once the server answers.
 */
package app.callbacks;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import app.dialog.CallbackHandler;
import app.dispatch2.TaggedHandler;
import app.users.UserRepository;
import com.branotec.movecoin2.ui.ProfiloFrag;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.MutableLiveData;
import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 sends the deletion request, and every other value sends the
     * logout request.
     */
    public final int mode;
    public final Dialog dialog;
    public final ProfiloFrag fragment;

    public AccountActionListener(ProfiloFrag profiloFrag, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = profiloFrag;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ProfiloFrag profiloFrag = this.fragment;
                // The flag is cleared before the request is sent, so it is false whichever way the
                // request ends; apply() writes in the background without blocking the click.
                SharedPreferences.Editor edit = profiloFrag.prefs.edit();
                edit.putBoolean("chronostarted", false);
                edit.apply();
                this.dialog.cancel();
                ProfileViewModel profileViewModel = profiloFrag.viewModel;
                String str = profiloFrag.token;
                UserRepository userRepository = profileViewModel.userRepository;
                userRepository.getClass();
                // A new LiveData for this click; the view model takes this same instance a few
                // lines below, and the fragment observes it.
                userRepository.liveData = new MutableLiveData();
                ArrayList arrayList = new ArrayList();
                HashMap hashMap = new HashMap();
                // The deletion body carries the token under "iduser", while the logout body
                // carries it under "id_user".
                hashMap.put("iduser", str);
                arrayList.add(hashMap);
                // Building a JSONArray from a List of Maps turns each Map into a JSONObject,
                // giving a body such as {"rou654":[{"iduser":"<token>"}]}.
                JSONArray jSONArray = new JSONArray(arrayList);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("rou654", jSONArray);
                } catch (Exception ignored) {
                }
                jSONObject.toString();
                ((CallbackHandler) userRepository.handler).enqueueBearerRequest((Application) userRepository.context, jSONObject, "https://api.stepapp.example/deleteAccount.php", new CallbackHandler(userRepository, 19));
                profileViewModel.resultLiveData = (MutableLiveData) userRepository.liveData;
                // Observer mode 4 shows the server label for a nonzero status and then calls
                // ProfiloFrag.logoutAndClear.
                profileViewModel.resultLiveData.observe(profiloFrag.getViewLifecycleOwner(), new LiveDataObserver(profiloFrag, 4));
                return;
            default:
                ProfiloFrag profiloFrag2 = this.fragment;
                SharedPreferences.Editor edit2 = profiloFrag2.prefs.edit();
                edit2.putBoolean("chronostarted", false);
                edit2.apply();
                this.dialog.cancel();
                ProfileViewModel profileViewModel2 = profiloFrag2.viewModel;
                String str2 = profiloFrag2.token;
                UserRepository userRepository2 = profileViewModel2.userRepository;
                userRepository2.getClass();
                userRepository2.liveData = new MutableLiveData();
                ArrayList arrayList2 = new ArrayList();
                HashMap hashMap2 = new HashMap();
                hashMap2.put("id_user", str2);
                arrayList2.add(hashMap2);
                JSONArray jSONArray2 = new JSONArray(arrayList2);
                JSONObject jSONObject2 = new JSONObject();
                try {
                    jSONObject2.put("rou654", jSONArray2);
                } catch (Exception ignored) {
                }
                jSONObject2.toString();
                ((CallbackHandler) userRepository2.handler).enqueueBearerRequest((Application) userRepository2.context, jSONObject2, "https://api.stepapp.example/logout.php", new TaggedHandler(userRepository2, 20));
                profileViewModel2.resultLiveData = (MutableLiveData) userRepository2.liveData;
                // Observer mode 3 shows the server label for a nonzero status and then calls
                // ProfiloFrag.logout.
                profileViewModel2.resultLiveData.observe(profiloFrag2.getViewLifecycleOwner(), new LiveDataObserver(profiloFrag2, 3));
                return;
        }
    }
}
