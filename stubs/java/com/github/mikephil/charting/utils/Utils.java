// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

import java.text.NumberFormat;

public abstract class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The number with exactly digitCount decimals, grouped by thousands when separateThousands. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
