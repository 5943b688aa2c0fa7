package com.branotec.movecoin2;

import location.ActivityTransition;

import java.util.ArrayList;

/**
 * Library internals removed from MainActivity when it was pointed at the public API
 * (ActivityTransition.Builder of play-services-location): ActivityTransition's internal
 * constructor calls with the transition-mode check that the Builder runs, once inlined in
 * startTracking. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class MainActivityLibraryParts {
    public ArrayList transitionList;

    // From startTracking, the walking and still transitions.
    public final void buildTransitions() {
            transitionList = new ArrayList();
            // Activity type 7 = walking, 3 = still; transition 0 = enter, 1 = exit
            ActivityTransition.m(0);
            transitionList.add(new ActivityTransition(7, 0));
            ActivityTransition.m(1);
            transitionList.add(new ActivityTransition(7, 1));
            ActivityTransition.m(0);
            transitionList.add(new ActivityTransition(3, 0));
            ActivityTransition.m(1);
            transitionList.add(new ActivityTransition(3, 1));
    }
}
