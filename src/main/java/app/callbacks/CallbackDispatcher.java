/*
 * Relays ViewPager2 page-change events according to a fixed type. For types 0 and 1 each event is
 * dropped. Otherwise the dispatcher walks the ArrayList of callbacks held in target and forwards
 * the same arguments to each callback in list order. The list is shared by reference, so whoever
 * holds it can add or remove callbacks, but only between events and never during one.
 */
package app.callbacks;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

import androidx.viewpager2.widget.ViewPager2;

// type 2 forwards every event to the callbacks held in the list
public final class CallbackDispatcher extends ViewPager2.OnPageChangeCallback {
    /**
     * Type chooses the behaviour. With 0 or 1 every event is ignored. Any other value fans
     * events out to a list.
     */
    public final int type;
    /**
     * Held as Object and cast at each event; for the forwarding types it must be an ArrayList of
     * OnPageChangeCallback.
     */
    public final Object target;

    /**
     * Starts in forwarding mode with an empty list of capacity 3, so events reach no one until
     * callbacks are added to target.
     */
    public CallbackDispatcher() {
        this.type = 2;
        this.target = new ArrayList<ViewPager2.OnPageChangeCallback>(3);
    }

    private final void notifySelected(int n) {
    }

    private final void notifyScrolled(float f, int n2, int n3) {
    }

    @Override // PageChangeCallback
    public final void onPageScrollStateChanged(int n) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                break;
            default:
                // ArrayList's iterator fails fast when the list is structurally changed mid-loop,
                // for example when a callback registers or unregisters another; that failure is
                // rethrown as an IllegalStateException carrying the original cause.
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrollStateChanged(n);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    @Override // PageChangeCallback
    public void onPageScrolled(int n1, float n2, int n3) {
        switch (this.type) {
            // Unlike the other two events, scroll progress is forwarded only when type is exactly
            // 2; any other type, including 3 and above, ends at the default break.
            case 2:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageScrolled(n1, n2, n3);
                    }
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
            case 0:
            default:
                break;
        }
    }

    @Override // PageChangeCallback
    public final void onPageSelected(int n) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                try {
                    for (ViewPager2.OnPageChangeCallback callback : (ArrayList<ViewPager2.OnPageChangeCallback>) this.target) {
                        callback.onPageSelected(n);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
        }
    }

    /**
     * target must match the type: a list of callbacks for 2. Otherwise the first event throws
     * ClassCastException.
     */
    public CallbackDispatcher(Object obj, int i2) {
        this.type = i2;
        this.target = obj;
    }
}
