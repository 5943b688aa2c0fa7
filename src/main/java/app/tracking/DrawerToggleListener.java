package app.tracking;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.branotec.movecoin2.MainActivity;

// arrows on drawer open/close
public final class DrawerToggleListener implements androidx.drawerlayout.widget.DrawerLayout.DrawerListener {
    public final androidx.appcompat.app.ActionBarDrawerToggle.Delegate toggle;
    public final androidx.appcompat.graphics.drawable.DrawerArrowDrawable arrow;
    public final int openRes, closeRes;
    public final MainActivity activity;
    public final View drawerView;

    public DrawerToggleListener(MainActivity activity, Activity fragment, DrawerLayout layout, View drawerView) {
        this.activity = activity;
        this.drawerView = drawerView;
        // Uses the activity's own toggle delegate (an AppCompatActivity provides one). appcompat's
        // fallback for other activities is private, so they get none.
        this.toggle = (fragment instanceof androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider) ? ((androidx.appcompat.app.ActionBarDrawerToggle.DelegateProvider) fragment).getDrawerToggleDelegate() : null;
        this.openRes = 2132017196;
        this.closeRes = 2132017197;
        this.arrow = new androidx.appcompat.graphics.drawable.DrawerArrowDrawable(toggle.getActionBarThemedContext());
        toggle.getThemeUpIndicator();
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // slideOffset is clamped to 0..1 before driving the arrow.
        setArrowProgress(Math.min(1f, Math.max(0f, slideOffset)));

            view.getWidth();
            // Shifts the drawer view left by the open fraction of the view's width. For example,
            // offset 0.5 on a 300px view gives -150.
            float moveFactor = (slideOffset * -1 * view.getWidth());

            drawerView.setTranslationX(moveFactor);

            // Bring the drawer to front
            activity.drawerLayout.bringChildToFront(view);
            activity.drawerLayout.requestLayout();
            // Color 0 is fully transparent, so the content behind the drawer is not dimmed.
            activity.drawerLayout.setScrimColor(0);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setArrowProgress(1f);
        toggle.setActionBarDescription(closeRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setArrowProgress(0f);
        toggle.setActionBarDescription(openRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    public final void setArrowProgress(float progress) {
        androidx.appcompat.graphics.drawable.DrawerArrowDrawable arrow = this.arrow;
        // The arrow is mirrored only at exactly 1 and unmirrored only at exactly 0. In between it
        // keeps its last value. The drawable invalidates itself only when the flag changes.
        if (progress == 1) {
            arrow.setVerticalMirror(true);
        } else if (progress == 0) {
            arrow.setVerticalMirror(false);
        }
        arrow.setProgress(progress);
    }
}
