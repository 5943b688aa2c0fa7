package com.branotec.movecoin2.utils;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.RecordButtonListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a voice note: the record button (RecordButtonListener mode 0) starts the recorder on
 * "<storage root>/<createFileName()>Rec.3gp", the stop button (mode 1) stops it and returns the
 * file's path to the caller in the "result" extra.
 */
public class AudioRecordActivity extends AppCompatActivity {
    public String outputPath;
    public MediaRecorder recorder;
    public Button recordButton;
    public Button stopButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        recordButton = new Button(this);
        recordButton.setText("Record");
        stopButton = new Button(this);
        stopButton.setText("Stop");
        stopButton.setVisibility(View.GONE);
        stopButton.setEnabled(false);
        layout.addView(recordButton);
        layout.addView(stopButton);
        setContentView(layout);
        recordButton.setOnClickListener(new RecordButtonListener(this, 0));
        stopButton.setOnClickListener(new RecordButtonListener(this, 1));
    }

    /** The recording's file name: the time it starts, for example "20240131_154500". */
    public String createFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /** A microphone recorder writing 3GP/AMR to outputPath. */
    public void setupRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(outputPath);
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // not recording, or already stopped
            }
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }

}
