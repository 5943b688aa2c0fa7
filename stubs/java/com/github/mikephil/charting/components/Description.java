// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description text (held, not drawn by this stand-in). */
public class Description extends ComponentBase {
    protected String mText = "";

    public void setText(String text) {
        this.mText = text;
    }
}
