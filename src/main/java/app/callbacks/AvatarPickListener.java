/*
 * Handles the result of an image-pick activity for the profile avatar, and the completion of a
 * Task. On a successful pick it stores the URI under "avatarimg", shows the avatar progress view
 * and loads the bitmap. It then scales the bitmap so its longer side is 300 px and queues an
 * ImageUploadRequest; that request's response goes to a ChatAdapter and its errors go to an
 * UploadCallback. onComplete shows a string resource as a long toast and starts a DispatchTask
 * with mode 1 on a new thread.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.misc.ChatAdapter;
import app.requests.RequestQueues;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import com.branotec.movecoin2.ui.ProfiloFrag;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class AvatarPickListener implements ActivityResultCallback, OnCompleteListener {
    public final ProfiloFrag fragment;

    public AvatarPickListener(ProfiloFrag profiloFrag) {
        this.fragment = profiloFrag;
    }

    @Override // app.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK, so a cancelled pick changes nothing.
        if (activityResult.getResultCode() == -1) {
            Uri data = activityResult.getData().getData();
            ProfiloFrag profiloFrag = this.fragment;
            profiloFrag.getClass();
            data.toString();
            SharedPreferences.Editor edit = profiloFrag.prefs.edit();
            edit.putString("avatarimg", data.toString());
            edit.apply();
            try {
                profiloFrag.binding.avatarProgress.setVisibility(android.view.View.VISIBLE);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(profiloFrag.getActivity().getContentResolver(), data);
                float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
                int targetWidth = 300;
                int targetHeight;
                // Keeps the aspect ratio while setting the longer side to 300 px: 1200x800 (ratio
                // 1.5) becomes 300x200, and 800x1200 (ratio 0.667) becomes 200x300. A square image
                // takes the else branch and becomes 300x300.
                if (aspectRatio > 1.0f) {
                    targetHeight = (int) (300 / aspectRatio);
                } else {
                    targetWidth = (int) (300 * aspectRatio);
                    targetHeight = 300;
                }
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 30, byteArrayOutputStream);
                int length = byteArrayOutputStream.toByteArray().length;
                ImageUploadRequest imageUploadRequest = new ImageUploadRequest(profiloFrag, new ChatAdapter(1, profiloFrag, createScaledBitmap), new UploadCallback(profiloFrag), createScaledBitmap);
                RequestQueues.getInstance(profiloFrag.getActivity()).add(imageUploadRequest);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ProfiloFrag profiloFrag = this.fragment;
        String string = profiloFrag.getResources().getString(2132018751);
        Toast.makeText(profiloFrag.getActivity(), string, 1).show();
        // DispatchTask receives this listener with mode 1 and runs on its own thread, off the main
        // thread.
        new Thread(new DispatchTask(this, 1)).start();
    }
}
