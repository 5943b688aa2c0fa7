/*
 * Relays broadcasts to MainActivity. Each recognised action starts the activity with one extra
 * that names what to open, and any other action is ignored.
 */
package com.branotec.movecoin2.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branotec.movecoin2.MainActivity;

public class MyNewsReceiver extends BroadcastReceiver {
    public MyNewsReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String key;
        Intent intentB;
        // Matched with contains rather than equals, so any action holding "follower.from"
        // qualifies, and the full action string is passed on as "shareloc". None of the other
        // three actions contains it, so at most one branch starts an activity.
        if (intent.getAction().contains("follower.from")) {
            key = intent.getAction();
            intentB = new Intent(context, MainActivity.class);
            intentB.putExtra("shareloc", key);
            // NEW_TASK is required because a receiver's Context is not an Activity.
            intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentB);
        }
        if (intent.getAction().equals("Prodotto.upd")) {
            intentB = new Intent(context, MainActivity.class);
            intentB.putExtra("titolo", "ProdottoNegozio");
            intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentB);
        }
        if(intent.getAction().equals("Auction")) {
            key = intent.getAction();
            intentB = new Intent(context, MainActivity.class);
            intentB.putExtra("Auction", key);
            intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentB);
        }
        if(intent.getAction().equals("Salary.rec")) {
            key = intent.getAction();
            intentB = new Intent(context, MainActivity.class);
            intentB.putExtra("Salary", key);
            intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentB);
        }

    }//(context, intent)

}//class Receiver
