/*
 * Updates the TransactionsNew screen from two kinds of delivery. Kind 0 takes a StatsSnapshot and
 * writes its balance, formatted with twoDecimalFormat, into the empty-state text. Any other kind
 * takes a list of EventRecord items, stores it on the screen as transactions and makes the
 * RecordAdapter show that same list.
 */
package app.history;


import androidx.lifecycle.Observer;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.history.TransactionsNew;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import app.adapters.RecordAdapter;
import app.tracking2.AppLog;
import app.tracking2.EventRecord;
import app.tracking2.StatsSnapshot;

public final class TransactionsObserver implements Observer {
    public final int kind;
    public final TransactionsNew screen;

    public TransactionsObserver(TransactionsNew transactionsNew, int i) {
        this.kind = i;
        this.screen = transactionsNew;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                StatsSnapshot statsSnapshot = (StatsSnapshot) value;
                String balanceText = screen.twoDecimalFormat.format(statsSnapshot.balance);
                screen.binding.emptyState.emptyText.setText(balanceText);
                screen.wholeNumberFormat.format(statsSnapshot.points);
                screen.wholeNumberFormat.format(statsSnapshot.chat);
                return;
            default:
                List list = (List) value;
                list.size();
                TransactionsNew transactionsNew = screen;
                // The screen's transactions is set before the adapter reads it below, so the
                // adapter always gets the list from this delivery.
                transactionsNew.transactions = list;
                // Reads the first record when there is one. An empty list skips the date text
                // and still reaches the adapter below.
                String firstDay = list.isEmpty() ? null : ((EventRecord) list.get(0)).day;
                new Date();
                String dateLabel = transactionsNew.getResources().getString(R.string.msg_data_consumo);
                try {
                    // firstDay is parsed with dateTimeFormat and reformatted with timeFormat. A
                    // day that does not parse throws ParseException, which is printed and does not
                    // stop the adapter update.
                    if (firstDay != null) {
                        dateLabel.concat(transactionsNew.timeFormat.format(transactionsNew.dateTimeFormat.parse(firstDay)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                RecordAdapter recordAdapter = transactionsNew.adapter;
                recordAdapter.items = transactionsNew.transactions;
                // The log line records how many items the adapter now holds.
                AppLog.log("clasadp1", 4, "clas:" + recordAdapter.items.size());
                recordAdapter.notifyDataSetChanged();
                return;
        }
    }
}
