package app.callbacks;

import app.history.SalaryCalendarFragment;
import app.tracking2.ChartEntry;
import app.tracking2.GpsPoint;
import com.branotec.movecoin2.ui.FoodNewFragment;
import com.branotec.movecoin2.ui.Home2Game;
import com.branotec.movecoin2.ui.history.SalaryNew;
import com.branotec.movecoin2.ui.history.StoricoNew;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public final class AxisLabelFormatter extends ValueFormatter {
    public final Object source;
    public final int value;

    public AxisLabelFormatter(Object obj, int i) {
        this.value = i;
        this.source = obj;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float f) {
        switch (this.value) {
            case 0:
                FoodNewFragment foodNewFragment = (FoodNewFragment) this.source;
                if (foodNewFragment.records.size() > 2) {
                    try {
                        new Date();
                        new Date();
                        if (f > 0.0f && f < foodNewFragment.records.size()) {
                            return foodNewFragment.shortDateFormat.format(foodNewFragment.dateTimeFormat.parse(((GpsPoint) foodNewFragment.records.get((int) f)).timezone));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                return "";
            case 1:
                int round = Math.round(f);
                List list = (List) this.source;
                return (round < 0 || round >= list.size()) ? "" : (String) list.get(round);
            case 2:
                // Maps the value to one of five range labels, each 200 wide
                int round2 = Math.round(f);
                if (round2 < 0 || round2 >= 200) {
                    if (200 <= round2 && round2 < 400) {
                        return ((Home2Game) this.source).getContext().getResources().getString(2132018311);
                    }
                    if (400 <= round2 && round2 < 600) {
                        return ((Home2Game) this.source).getContext().getResources().getString(2132018314);
                    }
                    if (600 <= round2 && round2 < 800) {
                        return ((Home2Game) this.source).getContext().getResources().getString(2132018317);
                    }
                    if (800 <= round2 && round2 < 1000) {
                        return ((Home2Game) this.source).getContext().getResources().getString(2132018309);
                    }
                    if (800 <= round2 && round2 >= 1000) {
                        return "";
                    }
                }
                return ((Home2Game) this.source).getContext().getResources().getString(2132018319);
            case 3:
                SalaryCalendarFragment salaryCalendarFragment = (SalaryCalendarFragment) this.source;
                try {
                    new Date();
                    new Date();
                    int i = ((int) f) - 1;
                    if (i >= 0 && i < salaryCalendarFragment.chartEntries.size()) {
                        return salaryCalendarFragment.sdf_date.format(salaryCalendarFragment.sdf.parse(((ChartEntry) salaryCalendarFragment.chartEntries.get(i)).label));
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
                    int i2 = ((int) f) - 1;
                    return (i2 < 0 || i2 >= salaryNew.items.size()) ? "" : salaryNew.dateFormat2.format(salaryNew.dateFormat.parse(((ChartEntry) salaryNew.items.get(i2)).label));
                } catch (ParseException e3) {
                    e3.printStackTrace();
                    return "";
                }
            default:
                StoricoNew storicoNew = (StoricoNew) this.source;
                try {
                    new Date();
                    new Date();
                    int i3 = ((int) f) - 1;
                    return (i3 < 0 || i3 >= storicoNew.entries.size()) ? "" : storicoNew.dayMonthFormat.format(storicoNew.dateTimeFormat.parse(((ChartEntry) storicoNew.entries.get(i3)).label));
                } catch (ParseException e4) {
                    e4.printStackTrace();
                    return "";
                }
        }
    }
}
