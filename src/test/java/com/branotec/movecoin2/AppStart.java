/*
 * Launches the launcher activity under Robolectric with StubServer running and follows each
 * activity that finishes by handing over to another. It then lays out the final screen, prints its
 * visible texts and writes it to a PNG. start runs the whole flow: launch builds each activity
 * from its intent, and printTexts walks the view tree depth first.
 */
package com.branotec.movecoin2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.prefs.PreferencesHelper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubserver.StubServer;

/**
 * The app's start command (README, "Start"): launches the manifest's launcher activity in Robolectric with the
 * stand-in server running, follows the activity it hands over to, prints the texts the screen shows and saves a
 * screenshot. -Dstart.onboarded=true starts with the welcome pages already seen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a system property, so the flag is given with -D. The preference
        // is committed before launch so the first activity already sees it.
        if (Boolean.getBoolean("start.onboarded")) {
            PreferencesHelper.getPreferences(app).edit().putBoolean("onboarding", true).commit();
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(launch);
        // Loops while the current activity is finishing and has started another. For example,
        // MainActivity finishing into WelcomeActivity makes WelcomeActivity current. The loop
        // stops at the first activity that stays, or that started nothing.
        for (Intent next; activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            activity = launch(next);
        }
        // Runs queued main-thread work, such as navigation, before the tree is measured.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // lay the window out again: fragments that the navigation added after the first pass get their size
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        System.out.println("== " + activity.getClass().getName() + " shows:");
        printTexts(root);
        // The path comes from the start.screenshot property, defaulting to target/start.png, and
        // its parent folder is created if needed.
        File png = new File(System.getProperty("start.screenshot", "target/start.png"));
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled with white first, so transparent areas of the screen show white in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class named in the intent's component is loaded by name; asSubclass throws if that
        // class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Buttons and EditTexts are TextViews too, so their texts print
        // as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
