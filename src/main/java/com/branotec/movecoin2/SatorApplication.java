package com.branotec.movecoin2;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;

public class SatorApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();
        FirebaseApp.initializeApp(context);
        // the prize rows' pictures are SimpleDraweeViews, which need Fresco set up first
        Fresco.initialize(context);

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

    }
}
