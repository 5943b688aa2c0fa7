/*
 * Observes a LiveData for a community statistics fragment and updates that fragment's views, with
 * the integer mode choosing how each changed value is read. Mode 0 takes a StatsSnapshot and
 * writes its balance, in two-decimal form, into the message text of the summary layout. Mode 1
 * takes a station list, stores it on the fragment and refreshes the statistics. Every other mode
 * takes a list of route points and, once the map exists, either fills a horizontal route list or
 * hides the route selector, depending on the search field.
 */
package app.callbacks;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PhotoListAdapter;
import app.tracking2.StatsSnapshot;
import layouts.EmptyStateBinding;

import com.branotec.movecoin2.ui.Statistics_community;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class StatisticsObserver implements Observer {
   /**
    * Set once in the constructor and never changed, so an instance always reads the same value
    * type.
    */
   public final int mode;
   public final Statistics_community fragment;

   public StatisticsObserver(Statistics_community fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.mode) {
         case 0: {
            // Mode 0 has no null check, so a null emission throws NullPointerException at the
            // balance read.
            StatsSnapshot snapshot = (StatsSnapshot)value;
            double distance = snapshot.balance;
            Statistics_community fragment = this.fragment;
            String text = fragment.twoDecimalFormat.format(distance);
            ((TextView)((EmptyStateBinding)fragment.binding.summaryLayout).message).setText(text);
            double points = snapshot.points;
            fragment.integerFormat.format(points);
            int chat = snapshot.chat;
            fragment.integerFormat.format(chat);
            return;
         }
         case 1: {
            List stations = (List)value;
            Statistics_community fragment = this.fragment;
            // A null list leaves the previous stations in place and skips the refresh. The
            // progress bar is hidden (8 is View.GONE) on both paths, because the call after the if
            // also runs.
            if (stations != null) {
               stations.size();
               fragment.stations = stations;
               ((ProgressBar)fragment.binding.pbProgressBar).setVisibility(8);
               Statistics_community.updateStats(fragment, false);
            }

            ((ProgressBar)fragment.binding.pbProgressBar).setVisibility(8);
            return;
         }
         default: {
            List points = (List)value;
            Statistics_community fragment = this.fragment;
            // The points are stored before the checks, so a null list, or an update that arrives
            // before the map is ready, still replaces the fragment's previous points.
            fragment.dataPoints = points;
            if (fragment.googleMap != null && points != null) {
               // Non-empty search text shows the route selector with a list of the points, while
               // empty text hides it. Nothing on screen changes until googleMap is set.
               if (((EditText)fragment.binding.etRouteSearch).length() > 0) {
                  ((ConstraintLayout)fragment.binding.layoutRouteSelector).setVisibility(0);
                  fragment.dataPoints.size();
                  List items = fragment.dataPoints;
                  items.size();
                  fragment.getActivity();
                  UserSelectionListener listener = new UserSelectionListener(fragment);
                  PhotoListAdapter adapter = new PhotoListAdapter(1);
                  adapter.formatter = listener;
                  adapter.items = items;
                  // formatters built together with the adapter; they are not used further here
                  Locale locale = Locale.ITALY;
                  new SimpleDateFormat("dd MMM HH:mm");
                  new SimpleDateFormat("HH:mm:ss");
                  new SimpleDateFormat("dd");
                  new SimpleDateFormat("dd MMM");
                  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                  NumberFormat noDecimals = NumberFormat.getInstance(locale);
                  noDecimals.setMaximumFractionDigits(0);
                  noDecimals.setMinimumFractionDigits(0);
                  NumberFormat oneDecimal = NumberFormat.getInstance(locale);
                  oneDecimal.setMaximumFractionDigits(1);
                  oneDecimal.setMinimumFractionDigits(1);
                  NumberFormat twoDecimals = NumberFormat.getInstance(locale);
                  twoDecimals.setMaximumFractionDigits(2);
                  twoDecimals.setMinimumFractionDigits(2);
                  NumberFormat threeDecimals = NumberFormat.getInstance(locale);
                  threeDecimals.setMaximumFractionDigits(3);
                  threeDecimals.setMinimumFractionDigits(3);
                  NumberFormat fourDecimals = NumberFormat.getInstance(locale);
                  fourDecimals.setMaximumFractionDigits(4);
                  fourDecimals.setMinimumFractionDigits(4);
                  // The adapter is kept on the fragment and set on the recycler, which gets a
                  // horizontal LinearLayoutManager (orientation 0, not reversed).
                  // notifyDataSetChanged then redraws the list with the new items.
                  fragment.stationClusterData = adapter;
                  ((RecyclerView)fragment.binding.recycler).setAdapter(adapter);
                  RecyclerView recycler = (RecyclerView)fragment.binding.recycler;
                  fragment.getActivity();
                  recycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), 0, false));
                  RecyclerView.Adapter current = fragment.stationClusterData;
                  if (current != null) {
                     current.notifyDataSetChanged();
                  }
               } else {
                  ((ConstraintLayout)fragment.binding.layoutRouteSelector).setVisibility(8);
                  fragment.dataPoints.size();
               }
            }

            return;
         }
      }
   }
}
