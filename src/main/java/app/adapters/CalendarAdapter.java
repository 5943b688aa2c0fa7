/*
 * Fills a grid of calendar cells, one per Date in days, from GpsPoint events. For each cell the
 * date is formatted as yyyy-MM-dd, and the event list is scanned for the first point with the same
 * day string. mode then decides what that point shows: in mode 0, a background chosen from
 * latitude, longitude and speed, plus the altitude; in mode 2, a figure derived from precision; in
 * mode 1, nothing. The day-of-month text is dimmed when the date falls outside month. Taps on the
 * day or amount text go through DayClickListener to the DaySelectionListener with the cell
 * position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking2.GpsPoint;
import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CalendarAdapter extends RecyclerView.Adapter {

    /**
     * Cell dates in display order. Binding casts the list to ArrayList and each entry to Date, so
     * it must be an ArrayList of Date.
     */
    public final List days;
    /**
     * Receives taps from DayClickListener, which calls it without a null check, so it must be set
     * before a cell can be tapped.
     */
    public final DaySelectionListener listener;
    /**
     * GpsPoint entries in any order; when null, the event scan is skipped for every cell.
     */
    public final List events;
    public final Context context;
    /**
     * Italian locale with no decimals, e.g. 16.05 → "16" and 1234.6 → "1.235".
     */
    public final NumberFormat amountFormat;
    /**
     * Compared with Calendar.MONTH, so it is zero-based: 0 is January.
     */
    public final int month;
    /**
     * For a matched event, 0 shows a background and the altitude, 2 shows a precision-derived
     * amount, and 1 or any other value shows nothing.
     */
    public final int mode;
    // String formatter van utilizzato in [overriding] onbindviewholder()
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CalendarAdapter(@NonNull Context context, @NonNull List days, @Nullable List events, int month, int mode, @Nullable DaySelectionListener listener) {
        this.listener = listener;
        LayoutInflater.from(context);
        this.days = days;
        this.events = events;
        this.context = context;
        this.month = month;
        this.mode = mode;

        this.amountFormat = NumberFormat.getInstance(Locale.ITALY);
        this.amountFormat.setMaximumFractionDigits(0);
        this.amountFormat.setMinimumFractionDigits(0);

        NumberFormat precisionFormat = NumberFormat.getInstance(Locale.ITALY);
        precisionFormat.setMaximumFractionDigits(2);
        precisionFormat.setMinimumFractionDigits(2);
    }




    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps every view lookup, so binding needs no findViewById calls.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bike, parent, false);
        RecyclerView.ViewHolder holder = new DayViewHolder(v);
        ((DayViewHolder)holder).amountText = v.findViewById(R.id.alertText);
        ((DayViewHolder)holder).dayText = v.findViewById(R.id.deviceText);
        ((DayViewHolder)holder).starIcon = v.findViewById(R.id.deviceTemp);
        ((DayViewHolder)holder).background = v.findViewById(R.id.alertIcon);
        ((DayViewHolder)holder).alertIcon = v.findViewById(R.id.bikeIcon);
        ((DayViewHolder)holder).trendIcon = v.findViewById(R.id.iconTemp);
        ((DayViewHolder)holder).flagIcon = v.findViewById(R.id.iconFav);
        ((DayViewHolder)holder).dotIcon = v.findViewById(R.id.iconRpm);
        ((DayViewHolder)holder).badgeIcon = v.findViewById(R.id.bleIcon);
        return holder;
    }

    @SuppressWarnings({"rawtypes", "unused"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        final DayViewHolder holder = (DayViewHolder) viewHolder;
        // The adapter position indexes days and is also given to both click listeners.
        final int day = viewHolder.getAdapterPosition();

        // Holders are reused for other days, so the icons are hidden and the background cleared
        // before this day is applied.
        holder.badgeIcon.setVisibility(View.GONE);
        holder.dotIcon.setVisibility(View.GONE);
        holder.flagIcon.setVisibility(View.GONE);
        holder.trendIcon.setVisibility(View.GONE);
        holder.alertIcon.setVisibility(View.GONE);
        holder.background.setVisibility(View.VISIBLE);
        holder.background.setBackground(null);

        // Cache riferimenti
        final ArrayList<?> daysList = (ArrayList<?>) this.days;
        final Date currentDate = (Date) daysList.get(day);
        final TextView amountTextView = holder.amountText;
        final TextView dayTextView = holder.dayText;

        List<?> events = (List<?>) this.events;

        // Logica principale eventi
        if (events != null) {
            // Points from any time on this calendar day format to the same string, so string
            // equality means same day.
            final String dataString = dayFormat.format(currentDate);

            amountTextView.setVisibility(View.VISIBLE);
            amountTextView.setText("");
            holder.starIcon.setVisibility(View.VISIBLE);

            final int eventsSize = events.size();
            // Scans in list order, and only the first point on this day is used, since the break
            // after the mode switch leaves the loop.
            for (int l = 0; l < eventsSize; l++) {
                final String eventDay = dayFormat.format(((GpsPoint) events.get(l)).timestamp);

                if (dataString.equals(eventDay)) {
                    // Operazioni specifiche per mode
                    final double latitude = ((GpsPoint) events.get(l)).latitude;
                    final double longitude = ((GpsPoint) events.get(l)).longitude;
                    final double speed = ((GpsPoint) events.get(l)).speed;
                    final double eventPrecision = ((GpsPoint) events.get(l)).precision;

                    double sw;
                    switch (mode) {
                        case 0: // Set background a icone individuali
                            // The largest of the three wins, with ties going to latitude, then
                            // longitude; e.g. latitude 2, longitude 5, speed 5 gives 2.
                            if (latitude >= longitude && latitude >= speed)
                                sw = 1;
                            else if (longitude >= latitude && longitude >= speed)
                                sw = 2;
                            else
                                sw = 3;
                            switch ((int) sw) {
                                case 1:
                                    holder.background.setBackground(context.getResources().getDrawable(R.drawable.images97, null));
                                    break;
                                case 2:
                                    holder.background.setBackground(context.getResources().getDrawable(R.drawable.images96, null));
                                    break;
                                case 3:
                                    holder.background.setBackground(context.getResources().getDrawable(R.drawable.images8, null));
                                    break;
                            }

                            // Stampa altitude
                            if (((GpsPoint) events.get(l)).altitude > 0) {
                                double altitude = ((GpsPoint) events.get(l)).altitude;
                                amountTextView.setVisibility(View.VISIBLE);
                                amountTextView.setVisibility(View.VISIBLE);
                                amountTextView.setText(String.valueOf((int) ((GpsPoint) events.get(l)).altitude));
                            }
                            break;

                        case 1:
                            break;

                        case 2:
                            // Zero precision leaves the text empty; otherwise, e.g., 100 / 6.23 =
                            // 16.05 is shown as "16".
                            if (((GpsPoint) events.get(l)).precision != 0) {
                                double precision = ((GpsPoint) events.get(l)).precision;
                                dayTextView.setVisibility(View.VISIBLE);
                                double distanza = ((GpsPoint) events.get(l)).precision / 6.23;
                                amountTextView.setText(this.amountFormat.format(distanza));
                            }
                            break;
                    }
                    break;
                }
            }
        }

        // Gestione testo giorno
        if (daysList.get(day) != null) {
            dayTextView.setText((String) android.text.format.DateFormat.format("d", currentDate));

            // Cache Calendar instance per opacity
            final java.util.Calendar cal = java.util.Calendar.getInstance();
            cal.setTime(currentDate);
            // Dates from neighbouring months are drawn at 40% opacity, and those in month fully
            // opaque.
            dayTextView.setAlpha(cal.get(java.util.Calendar.MONTH) == this.month ? 1.0f : 0.4f);
        }

        // Both texts report the same position; the third argument only sets the listener's mode.
        dayTextView.setOnClickListener(new DayClickListener(this, day, 0));
        amountTextView.setOnClickListener(new DayClickListener(this, day, 1));
    }

    @Override
    public int getItemCount() {
        // One cell per entry of days.
        return this.days.size();
    }


}
