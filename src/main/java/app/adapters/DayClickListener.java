/*
 * Forwards a tap on a calendar cell to the adapter's DaySelectionListener with the cell's
 * position. The mode is stored, but both branches of onClick make the same call.
 */
package app.adapters;

import android.view.View;

public final class DayClickListener implements View.OnClickListener {

    public final int mode;
    public final CalendarAdapter adapter;
    public final int position;

    public DayClickListener(CalendarAdapter adapter, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                adapter.listener.onDaySelected(position);
                break;
            default:
                adapter.listener.onDaySelected(position);
                break;
        }
    }
}
