package app.history;

import app.res.ThemeHolder;

/**
 * Library internals removed from SalaryClickListener when it was pointed at the public API
 * (ResourcesCompat.getDrawable of androidx.core): the read of ResourcesCompat's typed-value cache
 * that its class setup does, once inlined before each switch icon is set. Kept here unchanged, out
 * of the build (GUIDE rule 5).
 */
public final class SalaryClickListenerLibraryParts {

    // From onClick, switch icon off.
    public final void switchOff() {
                    ThreadLocal cache = ThemeHolder.cache;
    }

    // From onClick, switch icon on.
    public final void switchOn() {
                    ThreadLocal cache = ThemeHolder.cache;
    }
}
