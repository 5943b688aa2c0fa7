/*
 * Callback that receives the days index of a tapped calendar cell.
 */
package app.adapters;

public interface DaySelectionListener {

    void onDaySelected(int position);
}
