/*
 * Lifecycle Observer for ChatnewFragment whose mode decides how the value is read. Mode 0 shows a
 * StatsSnapshot balance in the header, mode 1 toasts a TripSummary label, and any other mode takes
 * a list of FeedEntry voice messages. The list branch fills the chat only while the fragment's
 * messages list is empty. It turns each entry into a DownloadItem added through AddMessageTask,
 * then refreshes the adapter once.
 */
package app.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import toolbar.EmptyStateBinding;
import model.FeedEntry;
import app.tracking2.StatsSnapshot;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.ui.ChatnewFragment;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public final class ChatObserver implements androidx.lifecycle.Observer {
    public final int mode;
    public final com.branotec.movecoin2.ui.ChatnewFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                StatsSnapshot statsSnapshot = (StatsSnapshot) obj;
                double d = statsSnapshot.balance;
                ChatnewFragment chatnewFragment = this.fragment;
                ((TextView) ((EmptyStateBinding) chatnewFragment.binding.header).valueText).setText(chatnewFragment.decimalFormat.format(d));
                chatnewFragment.integerFormat.format(statsSnapshot.points);
                chatnewFragment.integerFormat.format(statsSnapshot.chat);
                break;
            case 1:
                TripSummary tripSummary = (TripSummary) obj;
                tripSummary.getClass();
                // An id of 0 means no toast.
                if (tripSummary.id != 0) {
                    Toast.makeText(this.fragment.getActivity(), tripSummary.label, 1).show();
                    break;
                }
                break;
            default:
                List<FeedEntry> list = (List) obj;
                list.size();
                ChatnewFragment chatnewFragment2 = this.fragment;
                // The list is always stored and the progress bar hidden, even when no messages are
                // built below.
                chatnewFragment2.pendingItems = list;
                ((ProgressBar) chatnewFragment2.binding.progressBar).setVisibility(8);
                chatnewFragment2.entries.size();
                // Once messages holds anything, later lists are stored but not turned into chat
                // items here.
                if (chatnewFragment2.messages.size() == 0) {
                    new Date();
                    chatnewFragment2.pendingItems.size();
                    for (int i = 0; i < chatnewFragment2.pendingItems.size(); i++) {
                        try {
                            // TracksResponseListener in its no-argument form serves as member
                            // data: mobility holds the colour, editor the empty name, and time the
                            // message time in seconds.
                            TracksResponseListener tracksResponseListener = new TracksResponseListener();
                            tracksResponseListener.mobility = "#082158";
                            tracksResponseListener.editor = "";
                            // If date does not parse, only that message is skipped; the loop
                            // goes on with the next index.
                            Date parse = chatnewFragment2.fullDateFormat.parse(((FeedEntry) chatnewFragment2.pendingItems.get(i)).date);
                            tracksResponseListener.time = parse.getTime() / 1000;
                            parse.getTime();
                            // The item text packs duration and file name, so duration 12 with
                            // vocalName "abRec.3gp" gives "^/12|]abRec.3gp". The flag is true when
                            // source is non-zero.
                            chatnewFragment2.getActivity().runOnUiThread(new AddMessageTask(chatnewFragment2, ((FeedEntry) chatnewFragment2.pendingItems.get(i)).date, new DownloadItem("^/".concat(String.valueOf(((FeedEntry) chatnewFragment2.pendingItems.get(i)).duration)).concat("|]").concat(((FeedEntry) chatnewFragment2.pendingItems.get(i)).vocalName), tracksResponseListener, ((FeedEntry) chatnewFragment2.pendingItems.get(i)).source != 0, 1, 0, ((FeedEntry) chatnewFragment2.pendingItems.get(i)).duration)));
                            chatnewFragment2.dateFormat.format(parse);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // runOnUiThread runs a task at once when called on the UI thread, so in that
                    // case every item is added before this single refresh.
                    chatnewFragment2.adapter.notifyDataSetChanged();
                    chatnewFragment2.recyclerView.getLayoutManager().scrollToPosition(chatnewFragment2.adapter.messages.size() - 1);
                    return;
                }
                return;
        }
    }

    public ChatObserver(ChatnewFragment chatnewFragment, int i) {
        this.mode = i;
        this.fragment = chatnewFragment;
    }
}
