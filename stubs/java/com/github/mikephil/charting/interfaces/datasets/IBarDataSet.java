// Stand-in for MPAndroidChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** The type BarData holds its data sets as; BarDataSet is the one implementation. */
public interface IBarDataSet {
}
