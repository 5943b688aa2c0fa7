package app.adapters;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.branotec.movecoin2.MainActivity;
import com.branotec.movecoin2.R;

/**
 * The drawer's entries (ExpandableListView left_drawer), grouped as the screens group themselves. A
 * tap on an entry opens its screen and closes the drawer.
 */
public final class DrawerAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    public static final int[] GROUPS = {R.string.drawer_wallet, R.string.drawer_championship, R.string.drawer_news, R.string.drawer_social};

    /**
     * Per group, one row per entry: {text, destination, myscelta}. myscelta is the map's mode
     * (30 to 32: the clusters by walk, run and bike; the server gets it less 30); other screens
     * don't read it. One more entry is one more row.
     */
    public static final int[][][] ENTRIES = {
            {{R.string.drawer_transactions, R.id.transactionsNew, 0}, {R.string.drawer_cashout, R.id.cashOutFragment, 0},
                    {R.string.drawer_store, R.id.satorStoreFragment, 0}},
            {{R.string.drawer_salary, R.id.salaryNew, 0}, {R.string.drawer_prizes, R.id.premiNewFragment, 0}},
            {{R.string.drawer_news_list, R.id.newsFragment, 0}, {R.string.drawer_notifications, R.id.notificNew, 0}},
            {{R.string.drawer_drone, R.id.droneFragment, 0}, {R.string.drawer_clusters_walk, R.id.mobility, 30},
                    {R.string.drawer_clusters_run, R.id.mobility, 31}, {R.string.drawer_clusters_bike, R.id.mobility, 32}},
    };

    public final MainActivity activity;

    public DrawerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getGroupCount() {
        return GROUPS.length;
    }

    @Override
    public int getChildrenCount(int group) {
        return ENTRIES[group].length;
    }

    @Override
    public Object getGroup(int group) {
        return activity.getString(GROUPS[group]);
    }

    @Override
    public Object getChild(int group, int child) {
        return activity.getString(ENTRIES[group][child][0]);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(group));
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_list_item_1, getChild(group, child));
    }

    private static View row(View convertView, ViewGroup parent, int layout, Object text) {
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        row.setText((String) text);
        return row;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }

    /**
     * Every entry gets the championship the screens keep in the preference id_champ (salary reads
     * it as its argument) and the map's mode myscelta; each screen reads only its own.
     */
    @Override
    public boolean onChildClick(ExpandableListView list, View view, int group, int child, long id) {
        Bundle args = new Bundle();
        args.putInt("id_champ", activity.preferences.getInt("id_champ", 0));
        args.putInt("myscelta", ENTRIES[group][child][2]);
        activity.navController.navigate(ENTRIES[group][child][1], args);
        activity.drawerLayout.closeDrawer(Gravity.END);
        return true;
    }
}
