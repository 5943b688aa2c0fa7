package app.compat.insets;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Static wrappers around platform window insets and SDK extension APIs.
*/
public abstract class InsetsCompat {
    /**
     * Returns the version of SDK extension 1000000 on this device.
     */
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    /**
     * Creates animation bounds from a lower and an upper bound.
     *
     * @param lowerBound The lower bound insets.
     * @param upperBound The upper bound insets.
     * @return The {@link WindowInsetsAnimation.Bounds} made from both insets.
     */
    public static WindowInsetsAnimation.Bounds createBounds(android.graphics.Insets lowerBound, android.graphics.Insets upperBound) {
        // WindowInsetsAnimation and its Bounds exist only from API 30. Callers must check the SDK
        // level before calling this.
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    /**
     * Creates a window insets animation.
     *
     * @param typeMask Bit-mask of {@link android.view.WindowInsets.Type} specifying kinds of insets
     *                 that this animation is controlling.
     * @param interpolator The interpolator used for this animation.
     * @param durationMillis The duration of the animation in milliseconds.
     *
     * @return WindowInsetsAnimation.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    /**
     * Has no effect.
     */
    public static void noOp() {
    }

    /**
     * Sets a specific {@link Insets} value in the builder.
     *
     * @param typeMask Bit-mask of {@link android.view.WindowInsets.Type} specifying what kind of
     *                 {@link Insets} to change.
     * @param insets The insets to assign. The insets are in pixels.
     */
    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // Changes the given builder in place and returns nothing.
        builder.setInsets(typeMask, insets);
    }
}
