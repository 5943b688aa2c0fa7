/*
 * Binds TeamEntry records into rows that all use one layout. Each row shows a role label, the
 * score and bid formatted, the ranking, names and the manager, and four text views are wired to
 * DurationClickListener with codes 0 to 3 and the adapter position. Callers set context, items,
 * amountFormat and currencyFormat before the list binds, and viewMode picks the toggle label. Each
 * position reports its own view type, so holders are pooled per position while onCreateViewHolder
 * inflates the same layout for all of them.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tracking2.MultiTypeHandler;
import app.tracking2.TeamEntry;

import com.branotec.movecoin2.R;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * A value of 0 selects one toggle label and any other value selects the other; it is read on
     * each bind, so a change shows only after the rows rebind.
     */
    public int viewMode;

    public Context context;
    public NumberFormat amountFormat;
    public NumberFormat currencyFormat;
    public List<TeamEntry> items;
    public List<TeamEntry> allItems;
    public MultiTypeHandler listener;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(final int n) {
        // Returning the position makes every row its own view type, so a holder is never recycled
        // into a different position.
        return n;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        final SummaryViewHolder ownerView = (SummaryViewHolder) holder;
        // The row index comes from the holder's adapter position, and the same index is captured
        // in each DurationClickListener, so a click refers to the position as it was at bind time.
        final int adapterPosition = ownerView.getAdapterPosition();

        final List<TeamEntry> items = this.items;

        final TeamEntry routeItem = items.get(adapterPosition);


        Date dtStart = new Date();
        Date dtStop = new Date();

        String dtPeriod = "";

        // idRole values 0 to 4 each pick a label string, and values above 4 leave the label empty.
        // Negative values are replaced just below by a separate string: -1, for example, first
        // gets "" and then that string.
        switch (items.get(adapterPosition).idRole) {
            case 0:
                dtPeriod = this.context.getResources().getString(2132018402);
                break;
            case 1:
                dtPeriod = this.context.getResources().getString(2132018399);
                break;
            case 2:
                dtPeriod = this.context.getResources().getString(2132018384);
                break;
            case 3:
                dtPeriod = this.context.getResources().getString(2132018391);
                break;
            case 4:
                dtPeriod = this.context.getResources().getString(2132018386);
                break;
        }
        ownerView.periodText.setText(dtPeriod);

        if (items.get(adapterPosition).idRole < 0) {
            ownerView.periodText.setText(this.context.getResources().getString(2132018267));
        }

        // score goes through currencyFormat, while bid and ranking go through amountFormat.
        // ranking is widened to double first, so a ranking of 12 shows whatever amountFormat gives
        // for 12.0.
        double amt = items.get(adapterPosition).score;
        ownerView.amountText.setText(this.currencyFormat.format(amt));

        String username = items.get(adapterPosition).teamName;
       ownerView.usernameText.setText(username);

        String moNo = items.get(adapterPosition).tournamentName;

        ownerView.mobileText.setText(moNo);

        String accNo = items.get(adapterPosition).nazione;
        ownerView.accountText.setText(accNo);

        double kes = items.get(adapterPosition).bid;

        ownerView.commissionText.setText(this.amountFormat.format(kes));

        ownerView.quantityText.setText(this.amountFormat.format((double) items.get(adapterPosition).ranking));

        String acctBalance = items.get(adapterPosition).manager;

        ownerView.balanceText.setText(acctBalance);

        if (this.viewMode == 0)
        {
            ownerView.toggleText.setText(this.context.getResources().getString(2132018286));
        }
        else {
            ownerView.toggleText.setText(this.context.getResources().getString(2132018285));
        }

        // The four text views share DurationClickListener and differ only in the code 0 to 3
        // passed along with this adapter and the position.
        ownerView.toggleText.setOnClickListener(new DurationClickListener(this, adapterPosition, 0));
        ownerView.periodText.setOnClickListener(new DurationClickListener(this, adapterPosition, 1));

        ownerView.usernameText.setOnClickListener(new DurationClickListener(this, adapterPosition, 2));

        ownerView.quantityText.setOnClickListener(new DurationClickListener(this, adapterPosition, 3));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Every view type inflates the same layout and fills all nine text fields of the
        // SummaryViewHolder.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558538, viewGroup, false);

        SummaryViewHolder  viewType0 = new SummaryViewHolder(inflate);
        viewType0.mobileText = (TextView) inflate.findViewById(R.id.tv_longMonth);

        viewType0.usernameText = (TextView) inflate.findViewById(R.id.tv_content2);
        viewType0.periodText = (TextView) inflate.findViewById(R.id.tv_shortMonth);

        viewType0.commissionText = (TextView) inflate.findViewById(R.id.tv_status_1);

        viewType0.quantityText = (TextView) inflate.findViewById(R.id.tv_content1);

        viewType0.toggleText = (TextView) inflate.findViewById(R.id.cmd_showHide);

        viewType0.balanceText = (TextView) inflate.findViewById(R.id.tv_status_2);
        viewType0.accountText = (TextView) inflate.findViewById(R.id.tv_heading1);
        viewType0.amountText = (TextView) inflate.findViewById(R.id.tv_total);

        return viewType0;
    }


}
