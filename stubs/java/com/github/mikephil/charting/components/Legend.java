// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The legend's settings (held, not drawn by this stand-in). */
public class Legend extends ComponentBase {
    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        CENTER
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    /**
     * CENTER is the only choice and the default here; MPAndroidChart also has LEFT and RIGHT and
     * defaults to LEFT.
     */
    protected LegendHorizontalAlignment mHorizontalAlignment = LegendHorizontalAlignment.CENTER;
    protected LegendVerticalAlignment mVerticalAlignment = LegendVerticalAlignment.BOTTOM;
    protected LegendOrientation mOrientation = LegendOrientation.HORIZONTAL;
    protected boolean mDrawInside;
    protected boolean mWordWrapEnabled;
    protected LegendEntry[] mCustomEntries;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.mHorizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        this.mVerticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.mOrientation = orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.mDrawInside = drawInside;
    }

    public void setWordWrapEnabled(boolean enabled) {
        this.mWordWrapEnabled = enabled;
    }

    public void setCustom(LegendEntry[] entries) {
        this.mCustomEntries = entries;
    }
}
