package com.branotec.movecoin2;

import android.app.Application;
import android.content.Context;

public class SatorApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Context context = getApplicationContext();

    }

    @Override
    public final void onTerminate() {
        super.onTerminate();

    }
}
