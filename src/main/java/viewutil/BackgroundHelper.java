package viewutil;

import android.content.res.Resources;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

/**
 * Puts a drawable of the fragment's resources, for the given theme, as the background of an image.
 */
public final class BackgroundHelper {

    private BackgroundHelper() {
    }

    public static void setDrawable(Fragment fragment, int resId, Resources.Theme theme, ImageView imageView) {
        imageView.setBackground(ResourcesCompat.getDrawable(fragment.getResources(), resId, theme));
    }
}
