package com.branotec.movecoin2.ui;

import res.ThemeHolder;

/**
 * Library internals removed from FoodNewFragment when it was pointed at the public API
 * (ResourcesCompat.getDrawable of androidx.core): the read of ResourcesCompat's typed-value cache
 * that its class setup does, once inlined before the tab backgrounds are set. Kept here unchanged,
 * out of the build (GUIDE rule 5).
 */
public final class FoodNewFragmentLibraryParts {

    // From onCreateView, the tab setup.
    public final void tabBackgrounds() {
        ThreadLocal typedValues = ThemeHolder.typedValues;
    }
}
