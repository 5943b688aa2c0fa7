/*
 * Applies LiveData updates to PremiNewFragment, with the code given at construction naming the
 * kind of data. Code 0 takes a list and wraps it in a PhotoListAdapter with an Italian
 * whole-number formatter. That adapter is then attached to the fragment's RecyclerView. Any other
 * code takes a StatsSnapshot and shows its balance in the header.
 */
package app.callbacks;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PhotoListAdapter;
import app.tracking2.StatsSnapshot;

import com.branotec.movecoin2.ui.PremiNewFragment;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class PremiObserver implements Observer {

    public final int action;
    public final PremiNewFragment fragment;

    public PremiObserver(PremiNewFragment targetFragment, int updateType) {
        this.action = updateType;
        this.fragment = targetFragment;
    }

     @Override
    public final void onChanged(Object data) {
        // The data is cast without checks, so the code must match the stream this observer is
        // registered on.
        switch (action) {
            case 0:
                // The list must be non-null, since size() is called on it at once.
                List items = (List) data;
                int listsize = items.size();
                                   Context context = fragment.getActivity();
                // Create the adapter instance
                PhotoListAdapter adapter = new PhotoListAdapter(0);

// Set the list of items
adapter.items = items;

// Define the locale
final Locale currentLocale = Locale.ITALY;

// Amount formatter: whole numbers
NumberFormat amountFmt = NumberFormat.getInstance(currentLocale);
// The adapter holds this same formatter object, so the digits set after the assignment still
// apply; 15000 prints as 15.000.
adapter.formatter = amountFmt;
amountFmt.setMaximumFractionDigits(0);
amountFmt.setMinimumFractionDigits(0);

// One to four decimal formatters (not handed to the adapter)
NumberFormat currencyFmt = NumberFormat.getInstance(currentLocale);
currencyFmt.setMaximumFractionDigits(1);
currencyFmt.setMinimumFractionDigits(1);

NumberFormat balanceFmt = NumberFormat.getInstance(currentLocale);
balanceFmt.setMaximumFractionDigits(2);
balanceFmt.setMinimumFractionDigits(2);

NumberFormat distanceFmt = NumberFormat.getInstance(currentLocale);
distanceFmt.setMaximumFractionDigits(3);
distanceFmt.setMinimumFractionDigits(3);

NumberFormat percentFmt = NumberFormat.getInstance(currentLocale);
percentFmt.setMaximumFractionDigits(4);
percentFmt.setMinimumFractionDigits(4);

// Now assign the fully configured adapter
                                    fragment.adapter = adapter;
                                    ((RecyclerView) fragment.binding.recyclerView).setAdapter(fragment.adapter);
                                    ((RecyclerView) fragment.binding.recyclerView).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                                    if (fragment.adapter != null) {
                                        fragment.adapter.notifyDataSetChanged();
                                    }
                break;
            default:
                StatsSnapshot myProfile = (StatsSnapshot) data;
                    double score = myProfile.balance;
                    // The header balance uses the fragment's decimalNumberFormat.
                    String formattedScore = fragment.decimalNumberFormat.format(score);
                    fragment.binding.header.scoreText.setText(formattedScore);
                    fragment.wholeNumberFormat.format(myProfile.fantasator);
                   
                    int amounte=myProfile.chat;
                    fragment.wholeNumberFormat.format(amounte);
                   
                break;
        }
    }
}
