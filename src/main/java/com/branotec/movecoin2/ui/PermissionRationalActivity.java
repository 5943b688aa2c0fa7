package com.branotec.movecoin2.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.branotec.movecoin2.R;

/**
 * Explains why the activity recognition permission is needed (walk/still transitions start and
 * stop the tracking) before asking for it. Started by the permission result handler and by the
 * home screen while the permission is missing; it closes once the user has answered.
 */
public class PermissionRationalActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST_ACTIVITY_RECOGNITION = 45;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_rational);
        ((Button) findViewById(R.id.approveButton)).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        PERMISSION_REQUEST_ACTIVITY_RECOGNITION);
            } else {
                finish();
            }
        });
        ((Button) findViewById(R.id.denyButton)).setOnClickListener(v -> finish());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_ACTIVITY_RECOGNITION) {
            finish();
        }
    }
}
