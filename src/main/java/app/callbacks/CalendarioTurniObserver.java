/*
 * Observes live data for a calendar fragment and routes each emitted value by the kind fixed at
 * construction. Kind 0 takes a stats snapshot and writes its formatted balance into the
 * empty-state value text. Kind 1 takes a list, hides the progress bar, builds a fresh list adapter
 * over it, installs that adapter on both the fragment and its recycler view, and picks a layout
 * manager by screen orientation. Any other kind takes a trip summary; when its id is nonzero, it
 * shows the label in a long toast and hides the progress bar.
 */
package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiViewAdapter;
import widgets.EmptyStateBinding;
import app.misc.CalendarHolder;
import app.tracking2.StatsSnapshot;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.ui.CalendarioTurniFragment;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class CalendarioTurniObserver implements Observer {
    /**
     * Selects which branch of onChanged runs, and so the type each emitted value must have; a
     * mismatch throws ClassCastException at the cast.
     */
    public final int kind;
    public final CalendarioTurniFragment fragment;

    public CalendarioTurniObserver(CalendarioTurniFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                StatsSnapshot stats = (StatsSnapshot) obj;
                // The digits shown follow however the fragment configured its decimal format.
                String kmFmt = this.fragment.decimalFormat.format(stats.balance);
                ((TextView) ((EmptyStateBinding) this.fragment.viewHolder.emptyState).valueText).setText(kmFmt);
                double duration = stats.points;
                NumberFormat durFmt = this.fragment.integerFormat;
                durFmt.format(duration);
                int count = stats.chat;
                NumberFormat countFmt = this.fragment.integerFormat;
                countFmt.format(count);
                break;
            case 1:
                List tripList = (List) obj;
                CalendarioTurniFragment frag = this.fragment;
                        ((ProgressBar) frag.viewHolder.progressBar).setVisibility(View.GONE);
                        tripList.size();
                        FragmentActivity ctx = frag.getActivity();
                        // The holder gets the same list instance as the adapter, so both see the
                        // same items.
                        CalendarHolder handler = new CalendarHolder(frag, tripList);
                        // A new adapter is built on every list emission instead of updating the
                        // previous one; the 1 is passed to the adapter unchanged.
                        MultiViewAdapter adapter = new MultiViewAdapter(1);
                        adapter.state = handler;
                        adapter.items = tripList;
                        adapter.context = ctx;
                        Locale localeItaly = Locale.ITALY;
                        // No locale is passed, so the date formats use the device default; only
                        // the number formats below are bound to Italian.
                        adapter.displayFormat = new SimpleDateFormat("dd MMM HH:mm");
                        new SimpleDateFormat("HH:mm:ss");
                        new SimpleDateFormat("dd");
                        new SimpleDateFormat("dd MMM");
                        // Parses timestamps in 24-hour form (HH), with a space between date and
                        // time.
                        adapter.parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // Italian grouping uses a dot and the fraction digits are pinned to zero,
                        // so 1234.6 renders as 1.235.
                        NumberFormat nf0 = NumberFormat.getInstance(localeItaly);
                        adapter.numberFormat = nf0;
                        nf0.setMaximumFractionDigits(0);
                        nf0.setMinimumFractionDigits(0);
                        NumberFormat nf1 = NumberFormat.getInstance(localeItaly);
                        nf1.setMaximumFractionDigits(1);
                        nf1.setMinimumFractionDigits(1);
                        NumberFormat nf2 = NumberFormat.getInstance(localeItaly);
                        nf2.setMaximumFractionDigits(2);
                        nf2.setMinimumFractionDigits(2);
                        NumberFormat nf3 = NumberFormat.getInstance(localeItaly);
                        nf3.setMaximumFractionDigits(3);
                        nf3.setMinimumFractionDigits(3);
                        NumberFormat nf4 = NumberFormat.getInstance(localeItaly);
                        nf4.setMaximumFractionDigits(4);
                        nf4.setMinimumFractionDigits(4);
                        // The adapter is stored on the fragment before the layout step so that the
                        // notify call below reads this new adapter.
                        frag.adapter = adapter;
                        ((RecyclerView) frag.viewHolder.recyclerView).setAdapter(adapter);

                        // vertical list in portrait, horizontal otherwise
                        RecyclerView listView;
                        LinearLayoutManager contentLayout;
                        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; in the
                        // LinearLayoutManager constructor, 1 means VERTICAL and 0 means
                        // HORIZONTAL, and false means not reversed.
                        if (frag.getResources().getConfiguration().orientation == 1) {
                            listView = (RecyclerView) frag.viewHolder.recyclerView;
                            frag.getActivity();
                            contentLayout = new LinearLayoutManager(frag.getActivity(), 1, false);
                        } else {
                            listView = (RecyclerView) frag.viewHolder.recyclerView;
                            frag.getActivity();
                            contentLayout = new LinearLayoutManager(frag.getActivity(), 0, false);
                        }
                        listView.setLayoutManager(contentLayout);
                        RecyclerView.Adapter adpt = frag.adapter;
                        // The field was assigned just above, so this redraws the list with the new
                        // items.
                        if (adpt != null) {
                            adpt.notifyDataSetChanged();
                        }
                break;
            // Any kind other than 0 and 1 lands here.
            default:
                TripSummary summary = (TripSummary) obj;
                // Id 0 counts as success: no toast is shown and the progress bar keeps whatever
                // visibility it had.
                if (summary.id != 0) {
                    Toast.makeText(this.fragment.getActivity(), summary.label,
                            Toast.LENGTH_LONG).show();
                    ((ProgressBar) this.fragment.viewHolder.progressBar).setVisibility(View.GONE);
                    break;
                }
        }
    }
}
