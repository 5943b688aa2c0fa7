/*
 * Click handler for the recorder screen's buttons, where mode 0 starts recording and any other
 * mode stops it. Start checks the storage and audio permissions, builds an output path on external
 * storage, prepares and starts the activity's recorder, then swaps the record button for the stop
 * button. Stop halts the recorder, restores the buttons, and finishes the activity with RESULT_OK
 * and the file path under "result".
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.branotec.movecoin2.utils.AudioRecordActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;

public final class RecordButtonListener implements View.OnClickListener
{
    public final int mode;
    public final AudioRecordActivity activity;

    public RecordButtonListener(AudioRecordActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (mode)
        {
            case 0:
                AudioRecordActivity activity = this.activity;

                int storagePermission = ContextCompat
                        .checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                int recordAudioPerm = ContextCompat
                        .checkSelfPermission(activity.getApplicationContext(), Manifest.permission.RECORD_AUDIO);

                // If either permission is missing (0 means granted), both are requested together
                // with code 1, and recording does not start on this click.
                if(storagePermission != 0 || recordAudioPerm != 0)
                {
                    ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO }, 1);
                }
                else
                {
                    String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

                    // The path is stored on the activity so the stop branch can return it; it is
                    // the storage root, a slash, the generated name and "Rec.3gp".
                    activity.outputPath = rootPath + "/" + activity.createFileName() + "Rec.3gp";

                    activity.setupRecorder();

                    // A failed prepare or start is printed, and the buttons stay in the idle state.
                    try
                    {
                        activity.recorder.prepare();
                        activity.recorder.start();
                    }
                    catch (IllegalStateException | IOException e)
                    {
                        e.printStackTrace();
                        return;
                    }

                    // Hiding and disabling the record button keeps a second start from reaching a
                    // recorder that is already running.
                    activity.recordButton.setVisibility(View.GONE);
                    activity.stopButton.setVisibility(View.VISIBLE);

                    activity.recordButton.setEnabled(false);
                    activity.stopButton.setEnabled(true);

                    Toast.makeText(activity, "Recording started", Toast.LENGTH_LONG).show();
                }

                return;

            default:

                activity = this.activity;

                // stop() is called without a check, so this branch relies on an earlier start
                // having succeeded.
                activity.recorder.stop();

                activity.stopButton.setEnabled(false);
                activity.recordButton.setEnabled(true);

                activity.recordButton.setVisibility(View.VISIBLE);
                activity.stopButton.setVisibility(View.GONE);

                Toast.makeText(activity, "Recording Completed", Toast.LENGTH_LONG).show();

                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", activity.outputPath);

                // The caller receives the finished recording's path through the "result" extra
                // before this activity closes.
                activity.setResult(Activity.RESULT_OK, returnIntent);

                activity.finish();

                return;
        }
    }
}
