/*
 * Downloads the file at the first URL passed to execute into the app's files directory as
 * WW15MGH.DAC, and reports percent progress to the activity's download dialog. The bytes go to a
 * .part file first, which is renamed over the target only after the stream has ended. The dialog
 * is shown before the background work, updated on each progress step and dismissed on completion
 * or cancellation, and each of these steps first checks downloadDialog for null. doInBackground
 * returns null on success or cancellation and an error text otherwise, and onPostExecute does not
 * display that text.
 */
package download;

import android.content.Context;
import android.os.AsyncTask;

import com.branotec.movecoin2.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the geoid file (WW15MGH.DAC) into the app's files directory while the activity's
 * download dialog is shown. The file is written under a temporary name and renamed when complete,
 * so a broken download never leaves a partial WW15MGH.DAC behind.
 */
public final class DownloadTask extends AsyncTask<String, Integer, String> {
    public final Context context;
    public final MainActivity activity;

    public DownloadTask(Context context, MainActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (activity.downloadDialog != null) activity.downloadDialog.show();
    }

    @Override
    protected String doInBackground(String... urls) {
        File target = new File(context.getFilesDir(), "WW15MGH.DAC");
        File partial = new File(context.getFilesDir(), "WW15MGH.DAC.part");
        HttpURLConnection connection = null;
        try {
            // The call needs at least one URL, but it sits inside the try, so an empty array ends
            // in an exception whose text becomes the result.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }
            // getContentLength gives -1 when the server sends no length; in that case no progress
            // is published and the dialog keeps its initial state.
            int fileLength = connection.getContentLength();
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(partial)) {
                byte[] data = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk; returning here closes both
                    // streams, and the finally block removes the partial file.
                    if (isCancelled()) {
                        return null;
                    }
                    total += count;
                    // Example: 2,048,000 bytes read of 4,096,000 gives 2,048,000 * 100 / 4,096,000
                    // = 50. total is a long, so total * 100 cannot overflow for files near the int
                    // limit.
                    if (fileLength > 0) publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            }
            if (!partial.renameTo(target)) return "Cannot store " + target;
        } catch (Exception e) {
            return e.toString();
        } finally {
            if (connection != null) connection.disconnect();
            // The finally block runs on every path; after a successful rename the .part file no
            // longer exists, so this delete only matters after a failure or a cancel.
            partial.delete();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
        if (activity.downloadDialog != null) {
            // The first progress value switches the dialog from indeterminate to a 0 to 100 bar.
            activity.downloadDialog.setIndeterminate(false);
            activity.downloadDialog.setMax(100);
            activity.downloadDialog.setProgress(progress[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) activity.downloadDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        if (activity.downloadDialog != null && activity.downloadDialog.isShowing()) activity.downloadDialog.dismiss();
    }
}
