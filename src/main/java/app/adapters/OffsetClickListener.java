/*
 * Turns a click on a SessionAdapter row into owner.listener.handleDroneAction, passing the row
 * position and a value picked by a selector code.
 */
package app.adapters;

import android.view.View;

public final class OffsetClickListener implements View.OnClickListener {
    public final int offsetMinutes;
    public final SessionAdapter owner;
    public final int position;

    public OffsetClickListener(SessionAdapter adapter, int index, int offset) {
        this.offsetMinutes = offset;
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0, set on the row container, passes 15; 1 (durationLabel) passes 20; 2
        // (playButton) passes 40; 3 (forwardButton) and any other value pass 60.
        switch (this.offsetMinutes) {
            case 0:
                this.owner.listener.handleDroneAction(this.position, 15);
                break;
            case 1:
                this.owner.listener.handleDroneAction(this.position, 20);
                break;
            case 2:
                this.owner.listener.handleDroneAction(this.position, 40);
                break;
            default:
                this.owner.listener.handleDroneAction(this.position, 60);
                break;
        }
    }
}
