/*
 * Turns a click on a TransactionAdapter row into a call to the adapter's listener, a
 * MultiTypeHandler. The call passes the row position and a constant, which a small selector code
 * stored at construction chooses.
 */
package app.adapters;

import android.view.View;

import app.tracking2.MultiTypeHandler;

public final class DurationClickListener implements View.OnClickListener {
    public final TransactionAdapter owner;
    public final int durationMinutes;
    public final int position;

    public DurationClickListener(TransactionAdapter adapter, int position, int durationMinutes) {
        this.durationMinutes = durationMinutes;
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // durationMinutes is used here as a selector, not as a minute count. Values 0 and 1 both
        // pass 15, 2 passes 60, and any other value, negatives included, passes 30. Each branch
        // reads owner.listener at click time, so the listener present at the click is the one
        // called.
        switch (this.durationMinutes) {
            case 0:
                TransactionAdapter adapter0 = this.owner;
                MultiTypeHandler boardingHandler = adapter0.listener;
                int offsetSeconds = 15;
                boardingHandler.scheduleAction(this.position, offsetSeconds);
                break;
            case 1:
                TransactionAdapter adapter1 = this.owner;
                MultiTypeHandler routeHandler = adapter1.listener;
                int offsetMinutes = 15;
                routeHandler.scheduleAction(this.position, offsetMinutes);
                break;
            case 2:
                TransactionAdapter adapter2 = this.owner;
                MultiTypeHandler sessionHandler = adapter2.listener;
                int idleMinutes = 60;
                sessionHandler.scheduleAction(this.position, idleMinutes);
                break;
            default:
                TransactionAdapter adapter3 = this.owner;
                MultiTypeHandler driveHandler = adapter3.listener;
                int flightMinutes = 30;
                driveHandler.scheduleAction(this.position, flightMinutes);
                break;
        }
    }
}
