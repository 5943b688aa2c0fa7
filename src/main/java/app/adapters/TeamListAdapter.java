/*
 * Shows TeamEntry records in rows that all use one layout, and offers a TeamFilter built around
 * this adapter. onCreateViewHolder inflates a row and fills a TeamViewHolder. onBindViewHolder
 * writes the tournament name, nazione, score, team name and date, attaches a ClickHandler to the
 * icon and tints the icon by row parity. teams, context, both date formats and numberFormat are
 * public fields that nothing here assigns, so they must be set before the first bind.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ActionHandler;
import app.filters.TeamFilter;
import app.tracking2.TeamEntry;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Lists TeamEntry rows and filters them through TeamFilter. Every element of teams is cast to
 * TeamEntry on bind.
 */
public final class TeamListAdapter extends RecyclerView.Adapter implements Filterable {
    public List teams;
    public ActionHandler listener;
    public Context context;
    public TeamEntry summary;
    public SimpleDateFormat inputDateFormat;
    public SimpleDateFormat displayDateFormat;
    public NumberFormat numberFormat;

    @Override
    public final Filter getFilter() {
        // A new TeamFilter is built on each call, with this adapter passed to it.
        return new TeamFilter(this);
    }

    @Override
    public final int getItemViewType(int i) {
        // Returning the position gives every row its own view type, so holders are reused only for
        // the same index.
        return i;
    }

    @Override
    public final int getItemCount() {
        return this.teams.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TeamViewHolder teamViewHolder;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558549, parent, false);
        teamViewHolder = new TeamViewHolder(itemView);

        teamViewHolder.nameView = (TextView) itemView.findViewById(2131363887);
        teamViewHolder.teamView = (TextView) itemView.findViewById(2131363716);
        teamViewHolder.dateView = (TextView) itemView.findViewById(2131363751);
        teamViewHolder.scoreView = (TextView) itemView.findViewById(2131363480);
        teamViewHolder.typeView = (TextView) itemView.findViewById(2131362623);
        teamViewHolder.iconView = (ImageView) itemView.findViewById(2131363440);

        return teamViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        // The row index comes from getLayoutPosition, not from the position argument. Both the
        // entry lookup and the ClickHandler use it.
        int layoutPosition = teamViewHolder.getLayoutPosition();
        List list = this.teams;
        TeamEntry info = (TeamEntry) list.get(layoutPosition);
        // Spaces become line breaks, so a tournamentName of "A B" shows on two lines.
        String name = ((TeamEntry) list.get(layoutPosition)).tournamentName.replace(" ", "\n");
        TextView nameView = teamViewHolder.nameView;
        nameView.setText(name);

        String type = info.nazione;
        TextView typeView = teamViewHolder.typeView;
        typeView.setText(type);

        double score = ((TeamEntry) list.get(layoutPosition)).score;
        NumberFormat nf = this.numberFormat;
        String scoreText = nf.format(score);
        TextView scoreView = teamViewHolder.scoreView;
        scoreView.setText(scoreText);

        // teamName must not be null, because String.concat rejects a null argument.
        String teamLabel = "Team: ".concat(info.teamName);
        TextView teamView = teamViewHolder.teamView;
        teamView.setText(teamLabel);

        String dateStr = ((TeamEntry) list.get(layoutPosition)).date;
        Date date;
        // If date does not match inputDateFormat, dateView keeps its previous text and the stack
        // trace is printed.
        try {
            date = this.inputDateFormat.parse(dateStr);
            String dateFormatted = this.displayDateFormat.format(date);
            TextView dateView = teamViewHolder.dateView;
            dateView.setText(dateFormatted);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // Code 1 sets this handler apart from the one HistoryAdapter creates with code 0.
        ClickHandler clickHandler = new ClickHandler(this, layoutPosition, 1);
        ImageView iconView = teamViewHolder.iconView;
        iconView.setOnClickListener(clickHandler);
        int colorRes;

        // Alternate row tint for even and odd positions
        if (layoutPosition % 2 == 0) {
            Context ctx = this.context;
            Resources res = ctx.getResources();
            colorRes = 2131099841;
            // getColor turns the resource id into an ARGB colour int, which replaces the id in
            // colorRes. Rows 0, 2 and 4 get the first colour, and rows 1, 3 and 5 get the second.
            colorRes = res.getColor(colorRes);
        } else {
            Context ctx = this.context;
            Resources res = ctx.getResources();
            colorRes = 2131100001;
            colorRes = res.getColor(colorRes);
        }

        // The resolved colour becomes a single-colour list, so the icon background has that tint
        // in every state.
        ColorStateList colorState = ColorStateList.valueOf(colorRes);
        iconView.setBackgroundTintList(colorState);
        return;
    }
}
