package app.listeners;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.adapters.DaySelectionListener;

import com.branotec.movecoin2.R;

import java.util.Date;
import java.util.List;

/**
 * Day-cell listener of the calendar grids (CalendarAdapter). Built with the screen, its days and
 * their events, kind 3 (the track history month) opens the day's tracks screen for the tapped
 * date. The other kinds (the salary calendars) only select the cell.
 */
public final class DayClickListener implements DaySelectionListener {
    public final int kind;
    public Fragment fragment;
    public List days;
    public List events;
    public boolean flag;

    public DayClickListener(int kind) {
        this.kind = kind;
    }

    public DayClickListener(Fragment fragment, List days, List events, int kind, boolean flag) {
        this.kind = kind;
        this.fragment = fragment;
        this.days = days;
        this.events = events;
        this.flag = flag;
    }

    @Override
    public void onDaySelected(int position) {
        if (kind == 3 && fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("day", ((Date) days.get(position)).getTime());
            NavHostFragment.findNavController(fragment).navigate(R.id.ActualZoneFragment, bundle);
        }
    }
}
