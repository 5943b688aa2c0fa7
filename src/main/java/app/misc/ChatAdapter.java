package app.misc;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.branotec.movecoin2.ui.ProfiloFrag;

/**
 * Response listener of ImageUploadRequest. Kind 1: the avatar upload of ProfiloFrag has been
 * answered, so the progress is hidden and the uploaded bitmap is shown as the account image.
 */
public final class ChatAdapter implements Response.Listener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChatAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 1:
                NetworkResponse networkResponse = (NetworkResponse) response;
                ProfiloFrag profiloFrag = (ProfiloFrag) this.target;
                if (profiloFrag.binding == null) {
                    return;
                }
                profiloFrag.binding.avatarProgress.setVisibility(View.GONE);
                profiloFrag.binding.accountImage.setImageBitmap((Bitmap) this.payload);
                return;
            default:
                return;
        }
    }
}
