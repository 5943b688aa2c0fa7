package com.branotec.movecoin2;

import android.app.Application;
import android.content.Context;

import com.google.firebase.FirebaseApp;

public class SatorApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        FirebaseApp.initializeApp(context);

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

    }
}
