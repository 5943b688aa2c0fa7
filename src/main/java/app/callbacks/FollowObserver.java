/*
 * Applies LiveData updates to the follow screen, with the int given at construction telling which
 * kind of data arrives. Code 0 receives the follower list and first hides the progress bar. A null
 * list fills the info panel with a notice, and an empty list only marks the panel. Any other list
 * becomes a TransactionAdapter attached to the fragment's RecyclerView. Any other code receives a
 * StatsSnapshot, writes its balance into the header and copies its fantasator value into the
 * fragment's selectedIndex.
 */
package app.callbacks;

import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TransactionAdapter;
import app.tracking2.MultiTypeHandler;
import app.tracking2.StatsSnapshot;

import com.branotec.movecoin2.ui.FollowNewFragment;

import imaging.AvatarLoader;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class FollowObserver implements Observer {

    public final int action;
    public final FollowNewFragment fragment;

    public FollowObserver(FollowNewFragment targetFragment, int updateType) {
        this.action = updateType;
        this.fragment = targetFragment;
    }

    @Override
    public final void onChanged(Object data) {
        // The data is cast without checks, so the code passed in must match the stream this
        // observer is registered on; a StatsSnapshot arriving under code 0 throws
        // ClassCastException.
        switch (action) {
            case 0:
                List userProfileRef = (List) data;
                             // The progress bar is hidden before any branch, so it disappears for
                             // null, empty and filled lists alike.
                             ProgressBar progress = fragment.binding.progressBar;
                             if (progress != null) {
                                 progress.setVisibility(View.GONE);
                             }
                             // A null list shows the panel: three resource strings joined with no
                             // separator become the message, and a fourth becomes the detail text.
                             if (userProfileRef == null) {
                                 String userfield;
                                 fragment.getResources().getString(2132018187);
                                 // Tag "1" makes FollowClickListener treat the panel as slid out,
                                 // so the next tap on the panel control animates it to
                                 // translationX 0.
                                 fragment.binding.infoPanel.panel.setTag("1");
                                 fragment.binding.infoPanel.panel.setVisibility(View.VISIBLE);
                                 fragment.binding.infoPanel.detailText.setVisibility(View.VISIBLE);
                                 fragment.getResources().getString(2132017250);
                                 userfield = fragment.getResources().getString(2132017251);
                                 String txt2field = fragment.getResources().getString(2132017252);
                                 String txt3field = fragment.getResources().getString(2132017253);
                                 String txt4field = fragment.getResources().getString(2132017249);

                                 String follocontest = userfield + txt2field + txt3field;
                                 fragment.binding.infoPanel.messageText.setText(follocontest);
                                 fragment.binding.infoPanel.detailText.setText(txt4field);
                             } else {
                                 // The list is stored on the fragment before the size check, so it
                                 // is kept even when empty.
                                 fragment.followerList = userProfileRef;
                                 // An empty list only sets the tag; no adapter is built, so an
                                 // adapter attached by an earlier update stays in place with its
                                 // old rows.
                                 if (fragment.followerList.size() == 0) {
                                     fragment.binding.infoPanel.panel.setTag("1");
                                 } else {
                                     List followers = fragment.followerList;
                                     FragmentActivity activity = fragment.getActivity();
                                     int sType = fragment.comingFrom;
                                     // Row events go to a MultiTypeHandler built on the fragment
                                     // with code 2, and viewMode is copied from
                                     // fragment.comingFrom.
                                     MultiTypeHandler myTransactListener = new MultiTypeHandler<>(fragment,2);
                                            TransactionAdapter adapter = new TransactionAdapter();
                                             adapter.listener = myTransactListener;
                                             adapter.items = followers;
                                             // items and allItems start as the same List
                                             // instance.
                                             adapter.allItems = followers;
                                             adapter.viewMode = sType;
                                             adapter.context = activity;
                                             final Locale currentLocale = Locale.ITALY;

// Date/time formatters (created but not kept)
                                            new SimpleDateFormat("HH:mm:ss");
                                            new SimpleDateFormat("HH:mm:ss");
                                            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

// Make sure the avatar loader singleton exists
                                             if (AvatarLoader.instance == null) {
                                                 // The null check is repeated inside the lock so two
                                                 // threads that both saw null still create one
                                                 // AvatarLoader; it is built from this activity, so
                                                 // the first screen to arrive here supplies its
                                                 // context.
                                                 synchronized (AvatarLoader.class) {
                                                     if (AvatarLoader.instance == null) {
                                                         AvatarLoader.instance = new AvatarLoader(activity);
                                                     }
                                                 }
                                             }

// Amount formatter: whole numbers
NumberFormat amountFmt = NumberFormat.getInstance(currentLocale);
// The adapter gets the formatter before its digits are set, but it holds the same object, so the
// settings below still apply; with Locale.ITALY, 2500 prints as 2.500.
adapter.amountFormat = amountFmt;
amountFmt.setMaximumFractionDigits(0);
amountFmt.setMinimumFractionDigits(0);

// Currency formatter: one decimal
NumberFormat currencyFmt = NumberFormat.getInstance(currentLocale);
// One fixed decimal with a comma separator: 12.34 prints as 12,3 and 7 as 7,0.
adapter.currencyFormat = currencyFmt;
currencyFmt.setMaximumFractionDigits(1);
currencyFmt.setMinimumFractionDigits(1);

// Two, three and four decimal formatters (not handed to the adapter)
NumberFormat balanceFmt = NumberFormat.getInstance(currentLocale);
balanceFmt.setMaximumFractionDigits(2);
balanceFmt.setMinimumFractionDigits(2);

NumberFormat distanceFmt = NumberFormat.getInstance(currentLocale);
distanceFmt.setMaximumFractionDigits(3);
distanceFmt.setMinimumFractionDigits(3);

NumberFormat percentFmt = NumberFormat.getInstance(currentLocale);
percentFmt.setMaximumFractionDigits(4);
percentFmt.setMinimumFractionDigits(4);
                                             
                                             // The adapter is kept in fragment.audioHelper before
                                             // it is attached, so later code on the fragment
                                             // reaches the same instance to refresh it.
                                             fragment.audioHelper = adapter;
                                             ((RecyclerView) fragment.binding.recyclerView).setAdapter(fragment.audioHelper);
                                             ((RecyclerView) fragment.binding.recyclerView).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                                             // The adapter just attached already draws its rows;
                                             // this call asks it to rebind all of them once more.
                                             if (fragment.audioHelper != null) {
                                                 fragment.audioHelper.notifyDataSetChanged();
                                             }
                                         
                                 }
                             }
                             break;
            default:
                // Data must be a non-null StatsSnapshot here, or reading balance throws.
                StatsSnapshot myProfile = (StatsSnapshot) data;
                             double score = myProfile.balance;
                             // The header score uses the fragment's own decimalFormat, not the
                             // formatters built in case 0.
                             String formattedScore = fragment.decimalFormat.format(score);
                             fragment.binding.header.scoreText.setText(formattedScore);
                             // selectedIndex takes fantasator unchanged.
                             fragment.selectedIndex = myProfile.fantasator;
                             String formattedPage = fragment.integerFormat.format(myProfile.fantasator);
                             int amounte=myProfile.chat;
                             String formattedAvailable = fragment.integerFormat.format(amounte);
                             break;
        }
    }
}
