// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** The type LineData holds its data sets as; LineDataSet is the one implementation. */
public interface ILineDataSet {
}
