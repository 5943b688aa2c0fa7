/*
 * Binds a RecyclerView list in one of two layouts, fixed at construction. The activity constructor
 * sets mode 0, which shows TrackSummary rows in DetailViewHolder2 (id, speed, type, a duration and
 * a time of day) and sends note and row taps to ItemActionClickListener. The no-argument
 * constructor sets mode 1, which shows EventRecord rows in EntryViewHolder (time, date, amount and
 * labels). Every callback switches on mode, and items, secondaryFormat and extraFormat hold
 * different types in each mode, so the list contents must match the mode.
 */
package app.adapters;

import android.content.Context;
import com.branotec.movecoin2.R;
import android.content.SharedPreferences;
import app.prefs.PreferencesHelper;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking2.EventRecord;
import app.tracking2.TrackSummary;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import com.branotec.movecoin2.R;

@SuppressWarnings("ALL")
public final class RecordAdapter extends RecyclerView.Adapter {

    /**
     * 0 for track summaries, 1 for event records; fixed by the constructor and read by every
     * adapter callback.
     */
    public final int mode;

    /**
     * Mode 1 sets no other field. items, context, numberFormat, dateTimeFormat, timeFormat,
     * secondaryFormat (a SimpleDateFormat) and extraFormat (a String array) must all be assigned
     * before the first bind.
     */
    public RecordAdapter() {
        this.mode = 1;
    }

    @SuppressWarnings("unchecked")
    public RecordAdapter(@NonNull FragmentActivity activity, @Nullable ItemActionListener listener) {
        this.mode = 0;
        ArrayList list = new ArrayList<>();
        // Parses the TrackSummary.timezone strings in mode 0; mode 1 binding also parses
        // EventRecord.day with this field.
        this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Output keeps only the time of day.
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");

        // Starts empty, so getItemCount is 0 until the public list is filled or replaced from
        // outside.
        this.items = new ArrayList<>();
        this.secondaryFormat = listener;
        list.clear();

        this.context = activity;
        new SimpleDateFormat("MMM yyyy");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // No decimals, Italian grouping with dots: 12345.6 → "12.346". Used for ids, types,
        // durations and amounts.
        this.numberFormat = NumberFormat.getInstance(Locale.ITALY);
        this.numberFormat.setMaximumFractionDigits(0);
        this.numberFormat.setMinimumFractionDigits(0);

        NumberFormat numberFormat1 = NumberFormat.getInstance(Locale.ITALY);
        numberFormat1.setMaximumFractionDigits(1);
        numberFormat1.setMinimumFractionDigits(1);

        NumberFormat numberFormat2 = NumberFormat.getInstance(Locale.ITALY);
        // Stored as extraFormat, which mode-0 binding casts back to NumberFormat for the speed,
        // e.g. 3.5 → "3,50".
        this.extraFormat = numberFormat2;
        numberFormat2.setMaximumFractionDigits(2);
        numberFormat2.setMinimumFractionDigits(2);

        NumberFormat numberFormat3 = NumberFormat.getInstance(Locale.ITALY);
        numberFormat3.setMaximumFractionDigits(3);
        numberFormat3.setMinimumFractionDigits(3);

        // NumberFormat numberFormat4 per precisione 4 cifre decimali
        NumberFormat numberFormat4 = NumberFormat.getInstance(Locale.ITALY);
        numberFormat4.setMaximumFractionDigits(4);
        numberFormat4.setMinimumFractionDigits(4);

        SharedPreferences sharedPrefs = PreferencesHelper.getPreferences(activity);
        sharedPrefs.getInt("id_champ", 0);
        sharedPrefs.getString("username", "");
        sharedPrefs.getInt("scelta_ruolo", 0);

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        activity.getResources().getString(R.string.downloaded);
        activity.getResources().getString(R.string.postponed);

        activity.getResources().getString(R.string.status_9);
        activity.getResources().getString(R.string.status_11);

        activity.getResources().getString(R.string.status_2);
        activity.getResources().getString(R.string.status_4);
    }



    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the position it
     * was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on mode; viewType is ignored.
        switch (this.mode) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_utrack, parent, false);
                DetailViewHolder2 holder = new DetailViewHolder2(v);
                holder.nameText = v.findViewById(R.id.autore);
                holder.dateText = v.findViewById(R.id.data);
                holder.statusText = v.findViewById(R.id.status);
                holder.amountText = v.findViewById(R.id.dettaglio);
                holder.referenceText = v.findViewById(R.id.riferimento);
                holder.noteText = v.findViewById(R.id.clona);
                holder.container = v.findViewById(R.id.ilmio_constraint);
                return holder;
            default:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.miei_valori, parent, false);
                EntryViewHolder holder2 = new EntryViewHolder(v2);
                holder2.titleView = v2.findViewById(R.id.giorno);
                holder2.valueView = v2.findViewById(R.id.mese);
                holder2.subtitleView = v2.findViewById(R.id.detail);
                holder2.unitView = v2.findViewById(R.id.unita);
                holder2.dateView = v2.findViewById(R.id.stato);
                holder2.statusView = v2.findViewById(2131362621);
                holder2.detailView = v2.findViewById(2131362051);
                holder2.iconView = v2.findViewById(R.id.imageView);
                return holder2;
        }
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked", "SpellCheckingInspection"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        switch (this.mode) {
            case 0:
                DetailViewHolder2 viewHolder3 = (DetailViewHolder2) holder;

                // The adapter position indexes items and is passed to both click listeners.
                final int amount = holder.getAdapterPosition();
                final TrackSummary tracciato = ((List<TrackSummary>) this.items).get(amount);
                final long debito = ((List<TrackSummary>) this.items).get(amount).uid;
                final String crediti = this.numberFormat.format(debito);

                // The row title is the uid in the no-decimal format, so 12345 → "12.345".
                viewHolder3.nameText.setText(crediti);
                // Backgrounds alternate: even positions get selector_item_two and odd ones
                // selector_item_three.
                viewHolder3.container.setBackground(this.context.getResources().getDrawable((amount % 2 == 0) ? R.drawable.selector_item_two : R.drawable.selector_item_three, null));

                final int stato = tracciato.attStatus;
                // Case double "speed"
                final double carica = tracciato.speed;
                final String carica_str = ((NumberFormat)this.extraFormat).format(carica);
                // attType is printed in the no-decimal format.
                final String ordine = this.numberFormat.format(tracciato.attType);
                // Read as a millisecond count: 3,725,000 gives 1 hour, 62 − 60 = 2 minutes and
                // 3725 − 3720 = 5 seconds, shown as "1h 2min 5sec"; hours are not capped at 24.
                final long datazione = tracciato.startTime;
                // Duration as hours, minutes and seconds
                final String data_ora = this.numberFormat.format(TimeUnit.MILLISECONDS.toHours(datazione)) + "h " + this.numberFormat.format(TimeUnit.MILLISECONDS.toMinutes(datazione) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(datazione)))+ "min " + this.numberFormat.format(TimeUnit.MILLISECONDS.toSeconds(datazione) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(datazione)))+ "sec";

                viewHolder3.statusText.setText(carica_str);
                viewHolder3.referenceText.setText(ordine);
                viewHolder3.dateText.setText(data_ora);
                // The note view is shown only for the row bound with i == 0, and only when
                // attStatus is negative.
                if (stato < 0 && i == 0) {
                    viewHolder3.noteText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder3.noteText.setVisibility(View.GONE);
                }
                String timezone = tracciato.timezone;
                // A null or unparsable string leaves amountText unchanged; on success, only the
                // HH:mm:ss part is shown.
                if (!(timezone == null)) {
                    try {
                        java.util.Date data = this.dateTimeFormat.parse(timezone);
                        String ora = this.timeFormat.format(data);
                        ((DetailViewHolder2)holder).amountText.setText(ora);
                    } catch (ParseException e) {
                        // Print code line where error is
                        e.printStackTrace();
                    }
                }

                // The note view sends code 0 and the row container code 1, each with this
                // TrackSummary and its position.
                viewHolder3.noteText.setOnClickListener(new ItemActionClickListener(this, tracciato, amount, 0));
                viewHolder3.container.setOnClickListener(new ItemActionClickListener(this, tracciato, amount, 1));
                break;
            default:
                EntryViewHolder viewHolder = (EntryViewHolder) holder;

                // EventRecord.day ("yyyy-MM-dd HH:mm:ss") is parsed with dateTimeFormat. The title
                // shows its time through timeFormat and the value its date through secondaryFormat.
                final SimpleDateFormat simpleDateFormat = this.dateTimeFormat;
                // Mode 1 indexes items by layout position.
                final int position = viewHolder.getLayoutPosition();
                final EventRecord clienti = ((List<EventRecord>) this.items).get(position);
                // Raw date string
                final String data = ((List<EventRecord>) this.items).get(position).day;

                Date oggi = new Date();
                // Stays empty if the parse fails, so the title is then blank.
                String ok = "";
                try {
                    Date order = simpleDateFormat.parse(data);
                    ok = this.timeFormat.format(order);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                viewHolder.titleView.setText(ok);

                // Same string and format as above, so this parse fails only when the first one
                // did, and the value text is then blank too.
                try {
                    Date order = simpleDateFormat.parse(data);
                    ok = ((SimpleDateFormat) this.secondaryFormat).format(order);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                viewHolder.valueView.setText(ok);
                // Amount in the no-decimal format, e.g. 12.7 → "13".
                final double punti = ((List<EventRecord>) this.items).get(position).amount;
                final String punti_str = this.numberFormat.format(punti);
                viewHolder.detailView.setText(punti_str);
                // Field to string
                final String campo = String.valueOf(((List<EventRecord>) this.items).get(position).transactionType);
                // Temporary: the subtitle is replaced below by the description or the kind label.
                viewHolder.subtitleView.setText(campo);

                // Label for the record kind
                final int tipo = ((List<EventRecord>) this.items).get(position).descriptionCode;
                // In mode 1, extraFormat holds the label array; it needs at least six entries,
                // since index 5 is read for code 50.
                final String[] tipi = (String[]) this.extraFormat;
                String local = "";
                // Codes map to labels: 0→[0], 1→[3], 25→[1], 49→[2], 70→[4], 50→[5]. Any other
                // code gives an empty label.
                switch (tipo) {
                    case 0:
                        local = tipi[0];
                        break;
                    case 1:
                        local = tipi[3];
                            break;
                    case 25:
                        local = tipi[1];
                        break;
                    case 49:
                        local = tipi[2];
                        break;
                    case 70:
                        local = tipi[4];
                        break;
                    case 50:
                        local = tipi[5];
                        break;
                }
                // A non-empty description takes priority over the kind label. description,
                // tournament and plBou must be non-null, since length() is called on each.
                if (((List<EventRecord>) this.items).get(position).description.length() > 0) {
                    viewHolder.subtitleView.setText(((List<EventRecord>) this.items).get(position).description);
                } else {
                    viewHolder.subtitleView.setText(local);
                }

                final String descrizione = ((List<EventRecord>) this.items).get(position).tournament;
                // Empty strings still set the text, so a value from an earlier bind of this holder
                // is cleared.
                if (descrizione.length() > 0) {
                    viewHolder.dateView.setText(descrizione);
                } else {
                    viewHolder.dateView.setText("");
                }

                final String nomedevice = ((List<EventRecord>) this.items).get(position).plBou;
                if (nomedevice.length() > 0) {
                    viewHolder.statusView.setText(nomedevice);
                } else {
                    viewHolder.statusView.setText("");
                }

                final int ip = ((List<EventRecord>) this.items).get(position).transactionType;
                // Only positive transaction types are shown, e.g. 3 → "3"; zero or below clears
                // the unit text.
                if (ip > 0) {
                    viewHolder.unitView.setText(String.valueOf(ip));
                } else {
                    viewHolder.unitView.setText("");
                }

                // The icon tint alternates by position: even rows get the light colour and odd
                // rows the dark one.
                viewHolder.iconView.setBackgroundTintList(ColorStateList.valueOf(this.context.getResources().getColor((position % 2 == 0) ? R.color.TA_Background_Secondary_Light : R.color.TA_Background_Secondary_Dark)));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count the same list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * TrackSummary rows in mode 0, EventRecord rows in mode 1; binding casts each entry to that
     * type.
     */
    public List items;
    /**
     * Source of drawables and colours while binding.
     */
    public Context context;
    /**
     * No-decimal Italian format shared by the numeric texts of both modes.
     */
    public NumberFormat numberFormat;
    /**
     * yyyy-MM-dd HH:mm:ss input format for the date strings of both modes.
     */
    public SimpleDateFormat dateTimeFormat;
    /**
     * Turns parsed dates into HH:mm:ss.
     */
    public SimpleDateFormat timeFormat;
    // Mode 0: the item action listener; mode 1: a date format
    public Object secondaryFormat;
    // Mode 0: a two-decimal number format; mode 1: the kind labels
    public Object extraFormat;
}
