/*
 * Handles a click on one RecyclerView row for one of three adapters, picked by kind and cast from
 * adapter only when the click arrives. History rows in mode 0 open a centred two-button dialog; in
 * other modes they read the selected championship entry. Team rows and calendar-day rows each fill
 * a Bundle with the same keys and navigate through a helper held by the hosting fragment. Each
 * instance is built for one fixed position, so the adapter's list must still have an item at that
 * index when the row is tapped.
 */
package app.adapters;

import app.callbacks.DialogCancelListener;
import app.dispatch.ActionHandler;
import app.misc.CalendarHolder;
import app.tracking2.ChampionshipEntry;
import app.tracking2.DayEntry;
import app.tracking2.TeamEntry;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.ui.CalendarioTurniFragment;
import com.branotec.movecoin2.ui.MiaRosaFrag;
import com.branotec.movecoin2.ui.history.SalaryNew;

import java.util.Date;
import java.util.List;

public final class ClickHandler implements View.OnClickListener {
   // Selects the adapter type and the action: 0 history, 1 team, otherwise calendar.
   public final int kind;
   /**
    * Index of the clicked row, looked up in the adapter's list at click time rather than at
    * construction.
    */
   public final int position;
   /**
    * Must be a HistoryAdapter, TeamListAdapter or MultiViewAdapter matching kind; any other
    * pairing throws ClassCastException in onClick.
    */
   public final RecyclerView.Adapter adapter;

   public ClickHandler(RecyclerView.Adapter adapter, int position, int kind) {
      this.kind = kind;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         HistoryAdapter historyAdapter = (HistoryAdapter)this.adapter;
         if (historyAdapter.visibilityMode == 0) {
            Dialog dialog = new Dialog(historyAdapter.context);
            dialog.setContentView(2131558483);
            Window window = dialog.getWindow();
            // Orientation 1 is portrait, where the dialog spans the full width and wraps its
            // height; otherwise it takes half the screen width and 80% of the height, e.g.
            // 2400x1080 gives 1200x864.
            if (historyAdapter.context.getResources().getConfiguration().orientation == 1) {
               window.setLayout(-1, -2);
            } else {
               int width = (int)(historyAdapter.context.getResources().getDisplayMetrics().widthPixels * 0.5);
               int height = (int)(historyAdapter.context.getResources().getDisplayMetrics().heightPixels * 0.8);
               dialog.getWindow().setLayout(width, height);
            }

            // 17 is Gravity.CENTER, so the dialog sits in the middle of the screen.
            window.setGravity(17);
            dialog.show();
            ((CheckBox)dialog.findViewById(2131362342)).setVisibility(8);
            TextView cancelView = (TextView)dialog.findViewById(2131362058);
            TextView messageView = (TextView)dialog.findViewById(2131363777);
            Button confirmButton = (Button)dialog.findViewById(2131362347);
            ((TextView)dialog.findViewById(2131363729)).setText(historyAdapter.context.getResources().getString(2132017269));
            messageView.setText(historyAdapter.context.getResources().getString(2132017270));
            confirmButton.setText(historyAdapter.context.getResources().getString(2132017344));
            cancelView.setText(historyAdapter.context.getResources().getString(2132018671));
            cancelView.setVisibility(0);
            // Both buttons use the same listener class, told apart only by the codes 10 and 11.
            cancelView.setOnClickListener(new DialogCancelListener(dialog, 10));
            confirmButton.setOnClickListener(new DialogCancelListener(dialog, 11));
         } else {
            CalendarHolder holder = historyAdapter.selectionListener;
            boolean started = ((MiaRosaFrag)holder.fragment).started;
            List entries = (List)holder.items;
            int position = this.position;
            String name = ((ChampionshipEntry)entries.get(position)).username;
            int count = ((ChampionshipEntry)entries.get(position)).idUser;
         }

         return;
      }
      case 1: {
         TeamListAdapter binder = (TeamListAdapter)this.adapter;
         // Stores the tapped team on the adapter first, so summary always reflects the last
         // clicked row.
         binder.summary = (TeamEntry)binder.teams.get(this.position);
         ActionHandler handler = binder.listener;
         TeamEntry team = binder.summary;
         new Date();
         Bundle bundle = new Bundle();
         // Team navigation always marks the round as started and leaves round id, counter, dates
         // and owner at zero or empty.
         bundle.putInt("id_champ", team.idTournament);
         SalaryNew fragment = (SalaryNew)handler.target;
         bundle.putInt("id_turno", 0);
         bundle.putInt("contarosa", 0);
         bundle.putBoolean("iniziato", true);
         bundle.putString("turno", "");
         bundle.putString("initurno", "");
         bundle.putString("team", team.teamName);
         bundle.putInt("id_team", team.idTeam);
         bundle.putInt("id_owner", 0);
         bundle.putString("manager", team.manager);
         // handler.target must be the SalaryNew fragment, whose helper performs the navigation.
         fragment.helper.navigate(2131361996, bundle);
         return;
      }
      default: {
         MultiViewAdapter calendarAdapter = (MultiViewAdapter)this.adapter;
         // The adapter's state holds both the DayEntry list and the CalendarioTurniFragment that
         // supplies the championship, team and owner ids.
         CalendarHolder holder = (CalendarHolder)calendarAdapter.state;
         List entries = (List)holder.items;
         int position = this.position;
         String endDate = ((DayEntry)entries.get(position)).endDate;
         String startDate = ((DayEntry)entries.get(position)).startDate;
         int turnId = ((DayEntry)entries.get(position)).id;
         Bundle bundle = new Bundle();
         CalendarioTurniFragment fragment = (CalendarioTurniFragment)holder.fragment;
         bundle.putInt("id_champ", fragment.championId);
         bundle.putInt("id_turno", turnId);
         bundle.putInt("contarosa", 0);
         // Unlike team navigation, a day is passed as not started, with its own id and its end and
         // start dates under turno and initurno.
         bundle.putBoolean("iniziato", false);
         bundle.putString("turno", endDate);
         bundle.putString("initurno", startDate);
         bundle.putInt("id_team", fragment.teamId);
         // token must be a decimal integer string; otherwise parseInt throws
         // NumberFormatException before navigation.
         bundle.putInt("id_owner", Integer.parseInt(fragment.token));
         fragment.sessionHolder.navigate(2131361906, bundle);
         return;
      }
      }
   }
}
