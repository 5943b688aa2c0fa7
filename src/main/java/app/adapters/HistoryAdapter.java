/*
 * Shows ChampionshipEntry records in RecyclerView rows built from the item_history layout.
 * onCreateViewHolder inflates a row, caches its views in a DetailViewHolder and records the
 * parent's context, which onBindViewHolder later uses to load every drawable. onBindViewHolder
 * reads one entry and fills the row: a badge from idRuolo, dates parsed with a fallback parser, a
 * points figure that depends on whether modifyAt is today, the birth date with a derived age, and
 * a click handler on the status icon. The list, the date and number formats and visibilityMode are
 * public fields that nothing here assigns, so they must be set before the first bind.
 */
package app.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.misc.CalendarHolder;
import androidx.core.content.res.ResourcesCompat;
import app.resources.ThemeHolder;
import app.tracking2.ChampionshipEntry;
import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * inputDateFormat parses both insertedAt and modifyAt. fallbackDateFormat is a second try for
     * insertedAt only, and displayDateFormat renders both results.
     */
    public SimpleDateFormat inputDateFormat;
    public SimpleDateFormat displayDateFormat;
    public SimpleDateFormat fallbackDateFormat;
    /**
     * Every element is cast to ChampionshipEntry on bind, so the list must hold only that type.
     * Its size is the row count.
     */
    public List items;
    public CalendarHolder selectionListener;
    public NumberFormat numberFormat;
    public Context context;
    public int visibilityMode;

    @Override
    public final int getItemViewType(int i) {
        // Returning the position makes each row its own view type, so RecyclerView pools holders
        // per position and reuses one only for the same index. onCreateViewHolder ignores the type
        // and always inflates the same layout.
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DetailViewHolder detailViewHolder;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        detailViewHolder = new DetailViewHolder(inflate);

        detailViewHolder.dateText = inflate.findViewById(R.id.detail_date_text);
        detailViewHolder.nameText = inflate.findViewById(R.id.name_text);
        detailViewHolder.roleText = inflate.findViewById(R.id.role_text);
        detailViewHolder.amountText = inflate.findViewById(R.id.amount_text);
        detailViewHolder.noteText = inflate.findViewById(R.id.note_text);
        detailViewHolder.statusIcon = inflate.findViewById(R.id.status_icon);
        detailViewHolder.detailText = inflate.findViewById(R.id.detail_text);
        detailViewHolder.extraText = inflate.findViewById(R.id.history_extra_text);
        ImageView endIcon = inflate.findViewById(R.id.end_icon);
        detailViewHolder.titleText = inflate.findViewById(R.id.detail_title_text);

        detailViewHolder.timeText = inflate.findViewById(R.id.time_text);
        detailViewHolder.valueText = inflate.findViewById(R.id.value_text);
        detailViewHolder.leftIcon = inflate.findViewById(R.id.left_icon);
        detailViewHolder.rightIcon = inflate.findViewById(R.id.right_icon);
        detailViewHolder.badgeIcon = inflate.findViewById(R.id.badge_icon);
        // Stored here because onBindViewHolder loads every drawable through this context.
        // RecyclerView creates a holder before binding it, so the field is set by the time of the
        // first bind.
        this.context = parent.getContext();

        return detailViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        SimpleDateFormat inputFormat = this.inputDateFormat;
        SimpleDateFormat displayFormat = this.displayDateFormat;
        List list = this.items;
        list.size();
        ChampionshipEntry entry = (ChampionshipEntry) list.get(position);
        String title = ((ChampionshipEntry) list.get(position)).nome;
        int roleId = ((ChampionshipEntry) list.get(position)).idRuolo;

        ThreadLocal themeLocal;
        // Picks the badge by idRuolo: 0, 3 and 5 show the trophy, 1 silver, 2 bronze and 4 gold.
        // Any other value leaves the drawable the holder already had.
        switch (roleId) {
            case 0:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.trophy, null));
                break;
            case 1:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.status_silver, null));
                break;
            case 2:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.badge_bronze, null));
                break;
            case 3:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.trophy, null));
                break;
            case 4:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.badge_gold, null));
                break;
            case 5:
                themeLocal = ThemeHolder.theme;
                detailViewHolder.badgeIcon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.trophy, null));
                break;
        }

        Double tokenValue = ((ChampionshipEntry) list.get(position)).gettoni;
        int formation = ((ChampionshipEntry) list.get(position)).formazione;
        int masterRole = ((ChampionshipEntry) list.get(position)).masterRole;
        if (((ChampionshipEntry) list.get(position)).formazione == 0) {
            int formationZeroRole = ((ChampionshipEntry) list.get(position)).masterRole;
        }

        // Each space becomes a line break, so a nome of "A B C" shows on three lines. nome must
        // not be null, since replace is called on it.
        title = title.replace(" ", "\n");

        TextView dateText = detailViewHolder.dateText;
        TextView titleText = detailViewHolder.titleText;
        TextView timeText = detailViewHolder.timeText;

        dateText.setText(title);

        Double tokens = ((ChampionshipEntry) list.get(position)).gettoni;
        String note = ((ChampionshipEntry) list.get(position)).nazione;
        detailViewHolder.noteText.setText(note);
        // When ruolo is null the role text is left as it was, which on a rebound holder is the
        // earlier entry's role.
        if (((ChampionshipEntry) list.get(position)).ruolo != null) {
            String role = ((ChampionshipEntry) list.get(position)).ruolo;
            detailViewHolder.roleText.setText(role);
        }
        new Date();
        // This stays at the current time if modifyAt fails to parse below. The later today check
        // therefore treats an unparsable modifyAt as today.
        Date parsedTime = new Date();
        String dateString = ((ChampionshipEntry) list.get(position)).insertedAt;

        // insertedAt is tried first with inputDateFormat and then with fallbackDateFormat, and
        // either result is rendered with displayDateFormat. If neither parses, titleText keeps its
        // earlier text.
        try {
            Date inputDate = inputFormat.parse(dateString);
            titleText.setText(displayFormat.format(inputDate));
        } catch (ParseException e) {
            try {
                SimpleDateFormat fallbackSdf = this.fallbackDateFormat;
                Date fallbackDate = fallbackSdf.parse(dateString);
                String formatted = displayFormat.format(fallbackDate);
                titleText.setText(formatted);
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }

        String timeString = ((ChampionshipEntry) list.get(position)).modifyAt;

        try {
            parsedTime = inputFormat.parse(timeString);
            String timeFormatted = displayFormat.format(parsedTime);
            timeText.setText(timeFormatted);
        } catch (ParseException e3) {
            e3.printStackTrace();
        }
        int kind = ((ChampionshipEntry) list.get(position)).formazione;
        View valueText = detailViewHolder.valueText;
        ImageView soldOutIcon = detailViewHolder.leftIcon;
        ImageView birthOnIcon = detailViewHolder.rightIcon;
        // formazione 1 shows only the left icon, with the sold-out drawable, and hides the time
        // and value views. Every other value shows the right icon, time and value and hides the
        // left icon.
        if (kind == 1) {
            birthOnIcon.setVisibility(View.GONE);
            soldOutIcon.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);
            valueText.setVisibility(View.GONE);
            themeLocal = ThemeHolder.theme;
            soldOutIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_sold_out, null));
        } else {
            birthOnIcon.setVisibility(View.VISIBLE);
            soldOutIcon.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);
            valueText.setVisibility(View.VISIBLE);
            themeLocal = ThemeHolder.theme;
            birthOnIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.ic_birth_on, null));
        }
        Double km = ((ChampionshipEntry) list.get(position)).puntiWeek;
        boolean today = DateUtils.isToday(parsedTime.getTime());
        NumberFormat formatter = this.numberFormat;
        // When modifyAt falls on today, the amount is puntiDaily plus puntiWeek; otherwise it is
        // puntiWeek alone. With puntiDaily 12.5 and puntiWeek 40, that is 52.5 today and 40 on any
        // other day. puntiWeek must be non-null, and puntiDaily too on a today row, because both
        // are unboxed.
        String formattedAmount = formatter.format(today ? ((ChampionshipEntry) list.get(position)).puntiDaily.doubleValue() + ((ChampionshipEntry) list.get(position)).puntiWeek.doubleValue() : ((ChampionshipEntry) list.get(position)).puntiWeek.doubleValue());

        TextView detailText = detailViewHolder.detailText;
        detailText.setText(formattedAmount);


        String birthDate = ((ChampionshipEntry) list.get(position)).dataNascita;
        // A missing birth date, or the literal text "null", shows "-". Otherwise only the first
        // ten characters are kept, so a value shaped yyyy-MM-ddTHH:mm:ss is cut to yyyy-MM-dd, and
        // values of ten characters or fewer pass through unchanged.
        if (birthDate == null || ((ChampionshipEntry) list.get(position)).dataNascita.equals("null")) {
            birthDate = "-";
        } else {
            String dob = ((ChampionshipEntry) list.get(position)).dataNascita;
            birthDate = dob.length() > 10 ? dob.substring(0, 10) : dob;
        }

        detailViewHolder.amountText.setText(birthDate);

        String age;
        age = "-";
        // The age is the current calendar year minus the first four characters read as a number. A
        // value starting "1990" gives the current year minus 1990, and month and day are not
        // considered. A value shorter than four characters, or whose first four characters are not
        // a number, shows "-".
        if (((ChampionshipEntry) list.get(position)).dataNascita != null) {
            if (!((ChampionshipEntry) list.get(position)).dataNascita.equals("null")) {
                try {
                    String birthYearStr = ((ChampionshipEntry) list.get(position)).dataNascita.substring(0, 4);
                    String dob = ((ChampionshipEntry) list.get(position)).dataNascita;
                    int birthYear = Integer.parseInt(birthYearStr);
                    Calendar calendar = Calendar.getInstance();
                    int currentYear = calendar.get(Calendar.YEAR);
                    age = String.valueOf(currentYear - birthYear);
                } catch (StringIndexOutOfBoundsException | NumberFormatException ex) {
                    age = "-";
                }
            } else {
                age = "-";
            }
        }
        // nameText receives the computed age, or "-" when no age could be derived.
        detailViewHolder.nameText.setText(age);
        // gettoni is formatted with the same numberFormat as the points amount and shown in
        // extraText.
        String tokensText = formatter.format(tokens);

        TextView extraText = detailViewHolder.extraText;
        extraText.setText(tokensText);

        ImageView statusIcon = detailViewHolder.statusIcon;
        int mode = this.visibilityMode;

        int drawableRes = R.drawable.ic_status_item;
        // visibilityMode 0 shows the status drawable and any other value clears the image. The
        // click listener below is attached in both cases, so the icon area stays clickable.
        if (mode == 0) {
            statusIcon.setImageDrawable(ResourcesCompat.getDrawable(this.context.getResources(), drawableRes, null));
        } else {
            statusIcon.setImageDrawable(null);
        }

        // Every bind sets a new ClickHandler built from this adapter, the position and code 0,
        // replacing any earlier listener on the icon.
        statusIcon.setOnClickListener(new ClickHandler(this, position, 0));
        return;
    }
}
