/*
 * Error and completion listener for the avatar upload. A Volley error shows its message as a short
 * toast. A completed Task shows a string resource as a long toast and runs a DispatchTask with
 * mode 2 on a new thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class UploadCallback implements ErrorListener, OnCompleteListener {
    public final ProfiloFrag fragment;

    public UploadCallback(ProfiloFrag profiloFrag) {
        this.fragment = profiloFrag;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ProfiloFrag profiloFrag = this.fragment;
        String string = profiloFrag.getResources().getString(2132018751);
        Toast.makeText(profiloFrag.getActivity(), string, 1).show();
        new Thread(new DispatchTask(this, 2)).start();
    }

    @Override // app.network.ErrorListener
    public final void onErrorResponse(VolleyError networkError) {
        networkError.getMessage();
        // Toast duration 0 is LENGTH_SHORT, while onComplete uses 1, LENGTH_LONG.
        Toast.makeText(fragment.getContext(), networkError.getMessage(), 0).show();
    }
}
