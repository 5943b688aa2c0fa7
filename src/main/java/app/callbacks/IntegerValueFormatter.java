/*
 * Chart value formatter that truncates each float toward zero, so 3.9 shows as 3 and -2.7 as -2.
 */
package app.callbacks;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntegerValueFormatter extends ValueFormatter {
    public IntegerValueFormatter() {
    }

    @Override
    public final String getFormattedValue(float f) {
        String str = String.valueOf((int)f);
        return str;
    }
}
