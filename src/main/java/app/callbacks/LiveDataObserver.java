/*
 * Observes LiveData for the profile fragment, with mode choosing how the value is read. Mode 0
 * formats a snapshot's balance into the balance text. Mode 1 writes the fragment's username into
 * its label once a non-null profile arrives. Modes 2 to 4 read a TripSummary whose id is a status
 * and whose label is a message. Modes 3 and 4 follow AccountActionListener's logout and deletion
 * requests, and both end in a fragment-level sign-out whatever the status.
 */
package app.callbacks;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import app.tracking2.StatsSnapshot;
import app.tracking2.TripSummary;
import app.tracking2.UserProfile;
import com.branotec.movecoin2.ui.ProfiloFrag;

import java.util.Objects;

public final class LiveDataObserver implements Observer {
    /**
     * Must match the type carried by the observed LiveData: StatsSnapshot for 0, UserProfile for 1
     * and TripSummary for the rest, or the cast throws.
     */
    public final int mode;
    public final ProfiloFrag fragment;

    public LiveDataObserver(ProfiloFrag profiloFrag, int mode) {
        this.mode = mode;
        this.fragment = profiloFrag;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                StatsSnapshot statsSnapshot = (StatsSnapshot) obj;
                // The shown value is the snapshot's balance, formatted with the fragment's decimal
                // format; the points and chat values are formatted but not shown.
                double distance = statsSnapshot.balance;
                ProfiloFrag profiloFrag = this.fragment;
                ((TextView) profiloFrag.binding.statsLayout.balanceText).setText(profiloFrag.decimalFormat.format(distance));
                profiloFrag.integerFormat.format(statsSnapshot.points);
                profiloFrag.integerFormat.format(statsSnapshot.chat);
                return;
            case 1:
                UserProfile userProfile = (UserProfile) obj;
                Objects.toString(userProfile);
                if (userProfile != null) {
                    ProfiloFrag profiloFrag2 = this.fragment;
                    // The text comes from the fragment's username field, not from the profile
                    // received; the profile only decides whether the update happens.
                    profiloFrag2.binding.usernameText.setText(profiloFrag2.username);
                    return;
                }
                return;
            case 2:
                TripSummary tripSummary = (TripSummary) obj;
                int status = tripSummary.id;
                ProfiloFrag profiloFrag3 = this.fragment;
                String string;
                Context context;
                // Status 0 shows a fixed string resource using the fragment's context; any other
                // status shows the server label using the activity.
                if (status == 0) {
                    string = profiloFrag3.getResources().getString(2132018703);
                    context = profiloFrag3.getContext();
                } else {
                    context = profiloFrag3.getActivity();
                    string = tripSummary.label;
                }
                Toast.makeText(context, string, 1).show();
                return;
            case 3:
                TripSummary tripSummary2 = (TripSummary) obj;
                int logoutStatus = tripSummary2.id;
                ProfiloFrag profiloFrag4 = this.fragment;
                // Status 0 skips the toast, but ProfiloFrag.logout runs for every status.
                if (logoutStatus != 0) {
                    Toast.makeText(profiloFrag4.getActivity(), tripSummary2.label, 1).show();
                }
                ProfiloFrag.logout(profiloFrag4);
                return;
            default:
                TripSummary tripSummary3 = (TripSummary) obj;
                int deleteStatus = tripSummary3.id;
                ProfiloFrag profiloFrag5 = this.fragment;
                if (deleteStatus != 0) {
                    Toast.makeText(profiloFrag5.getActivity(), tripSummary3.label, 1).show();
                }
                // Unlike mode 3, this ends with logoutAndClear.
                ProfiloFrag.logoutAndClear(profiloFrag5);
                return;
        }
    }
}
