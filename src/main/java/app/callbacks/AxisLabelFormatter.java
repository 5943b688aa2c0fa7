/*
 * Turns chart axis positions into labels for several chart screens, with `value` choosing both the
 * type of `source` and the rule. Date-based cases look up the entry at the position, parse its
 * stored date text with one of the screen's formats and reformat it with another. They return an
 * empty string when the position is out of range or the text doesn't parse. Case 1 reads labels
 * from a plain list, and case 2 maps the value onto level names.
 */
package app.callbacks;

import app.history.SalaryCalendarFragment;
import app.tracking2.ChartEntry;
import app.tracking2.GpsPoint;
import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.FoodNewFragment;
import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.history.SalaryNew;
import com.branotec.movecoin2.ui.history.StoricoNew;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public final class AxisLabelFormatter extends ValueFormatter {
    /**
     * A FoodNewFragment, a List of strings, a Home2Game, a SalaryCalendarFragment or a SalaryNew
     * for values 0–4; a StoricoNew for any other value.
     */
    public final Object source;
    public final int value;

    public AxisLabelFormatter(Object source, int value) {
        this.value = value;
        this.source = source;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float axisValue) {
        switch (this.value) {
            case 0:
                FoodNewFragment foodNewFragment = (FoodNewFragment) this.source;
                // Labels appear only when there are more than two records; with two or fewer,
                // every position gives "".
                if (foodNewFragment.records.size() > 2) {
                    try {
                        new Date();
                        new Date();
                        // Position 0 is excluded, so the first record never gets a label; a value
                        // of 2.7 truncates to record 2.
                        if (axisValue > 0.0f && axisValue < foodNewFragment.records.size()) {
                            return foodNewFragment.shortDateFormat.format(foodNewFragment.dateTimeFormat.parse(((GpsPoint) foodNewFragment.records.get((int) axisValue)).timezone));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return "";
            case 1:
                // Rounds rather than truncates: 1.6 becomes 2, and a result outside the list gives
                // "".
                int position = Math.round(axisValue);
                List list = (List) this.source;
                return (position < 0 || position >= list.size()) ? "" : (String) list.get(position);
            case 2:
                // Maps the value to one of five range labels, each 200 wide
                int level = Math.round(axisValue);
                // Traced: 350 gives the low label, 1000 or more gives "", and a negative value
                // matches none of the checks and falls through to the very low label, like 0–199.
                if (level < 0 || level >= 200) {
                    if (200 <= level && level < 400) {
                        return ((Home2Game) this.source).getContext().getResources().getString(R.string.level_low);
                    }
                    if (400 <= level && level < 600) {
                        return ((Home2Game) this.source).getContext().getResources().getString(R.string.level_medium);
                    }
                    if (600 <= level && level < 800) {
                        return ((Home2Game) this.source).getContext().getResources().getString(R.string.level_high);
                    }
                    if (800 <= level && level < 1000) {
                        return ((Home2Game) this.source).getContext().getResources().getString(R.string.level_very_high);
                    }
                    if (800 <= level && level >= 1000) {
                        return "";
                    }
                }
                return ((Home2Game) this.source).getContext().getResources().getString(R.string.level_very_low);
            case 3:
                SalaryCalendarFragment salaryCalendarFragment = (SalaryCalendarFragment) this.source;
                try {
                    new Date();
                    new Date();
                    // X values start at 1: x 1.0 maps to entry 0, while x 0.5 truncates to index
                    // −1 and gives "".
                    int index = ((int) axisValue) - 1;
                    if (index >= 0 && index < salaryCalendarFragment.chartEntries.size()) {
                        return salaryCalendarFragment.sdf_date.format(salaryCalendarFragment.sdf.parse(((ChartEntry) salaryCalendarFragment.chartEntries.get(index)).label));
                    }
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }
                return "";
            case 4:
                SalaryNew salaryNew = (SalaryNew) this.source;
                try {
                    new Date();
                    new Date();
                    int index = ((int) axisValue) - 1;
                    // Same lookup as case 3, except a parse failure returns "" directly from the
                    // catch block.
                    return (index < 0 || index >= salaryNew.items.size()) ? "" : salaryNew.dateFormat2.format(salaryNew.dateFormat.parse(((ChartEntry) salaryNew.items.get(index)).label));
                } catch (ParseException e3) {
                    e3.printStackTrace();
                    return "";
                }
            default:
                StoricoNew storicoNew = (StoricoNew) this.source;
                try {
                    new Date();
                    new Date();
                    int index = ((int) axisValue) - 1;
                    // Same one-based lookup, with the history screen's day-month format.
                    return (index < 0 || index >= storicoNew.entries.size()) ? "" : storicoNew.dayMonthFormat.format(storicoNew.dateTimeFormat.parse(((ChartEntry) storicoNew.entries.get(index)).label));
                } catch (ParseException e4) {
                    e4.printStackTrace();
                    return "";
                }
        }
    }
}
