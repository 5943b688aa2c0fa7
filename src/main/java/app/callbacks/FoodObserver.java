/*
 * Reacts to LiveData values for the food screen, with index fixed at construction deciding how
 * each value is read. Index 0 expects a TripSummary, 1 a list of MealItem whose kcal values become
 * dailyValues, and any other index a list of records for the chart. Each branch casts the value,
 * so the observer must be attached to data of the matching type.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.branotec.movecoin2.ui.FoodNewFragment;

import app.tracking2.MealItem;
import app.tracking2.TripSummary;

import java.util.List;

public final class FoodObserver implements Observer {
    public final int index;
    public final FoodNewFragment fragment;

    public FoodObserver(FoodNewFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int current = this.index;
        FoodNewFragment fragment = this.fragment;
        switch (current) {
            case 0:
                TripSummary tripSummary = (TripSummary) obj;
                int i = tripSummary.id;
                // An id of 0 is the only result that commits: the label is shown, the kcal text is
                // refreshed, the confirm button hides and assumedKcal is saved under kcalassumed.
                // Any other id just shows the label. Toast duration 1 is LENGTH_LONG.
                if (i == 0) {
                    Toast.makeText(fragment.getActivity(), tripSummary.label, 1).show();
                    fragment.binding2.kcalText.setText(fragment.integerFormat.format(fragment.assumedKcal));
                    fragment.binding2.confirmButton.setVisibility(View.GONE);
                    SharedPreferences.Editor edit = fragment.prefs.edit();
                    edit.putInt("kcalassumed", fragment.assumedKcal);
                    edit.apply();
                    return;
                }
                Toast.makeText(fragment.getActivity(), tripSummary.label, 1).show();
                return;
            case 1:
                List list = (List) obj;
                // A list of zero or one item leaves the previous dailyValues in place, but updateCalorieSummary
                // still runs.
                if (list.size() > 1) {
                    fragment.dailyValues = new int[list.size()];
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        fragment.dailyValues[i2] = ((MealItem) list.get(i2)).kcal;
                    }
                    System.currentTimeMillis();
                }
                fragment.updateCalorieSummary();
                return;
            default:
                // The list is kept by reference, not copied, and the chart is redrawn from it.
                List list2 = (List) obj;
                fragment.records = list2;
                FoodNewFragment.refreshChart(fragment);
                return;
        }
    }
}
