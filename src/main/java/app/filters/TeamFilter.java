package app.filters;

import android.widget.Filter;

import app.adapters.TeamListAdapter;
import app.tracking2.TeamEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filter of TeamListAdapter. It keeps the teams the adapter holds when the filter is built and
 * shows those whose team or tournament name contains the typed text (case is ignored); an empty
 * text shows them all again.
 */
public final class TeamFilter extends Filter {
    public final TeamListAdapter adapter;
    public final List allTeams;

    public TeamFilter(TeamListAdapter adapter) {
        this.adapter = adapter;
        this.allTeams = new ArrayList(adapter.teams);
    }

    @Override // android.widget.Filter
    protected final FilterResults performFiltering(CharSequence constraint) {
        List matches = new ArrayList();
        String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        for (Object item : this.allTeams) {
            TeamEntry team = (TeamEntry) item;
            if (text.isEmpty()
                    || (team.teamName != null && team.teamName.toLowerCase(Locale.ROOT).contains(text))
                    || (team.tournamentName != null && team.tournamentName.toLowerCase(Locale.ROOT).contains(text))) {
                matches.add(team);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override // android.widget.Filter
    protected final void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.teams = (List) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
