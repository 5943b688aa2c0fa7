// Stand-in for play-services-fitness (not served by any registry): only the members this app calls.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Goal;

import java.util.List;

/** The goals a read returned, with its status. */
public final class GoalsResult {
    public final Status status;
    public final List<Goal> goals;

    public GoalsResult(Status status, List<Goal> goals) {
        this.status = status;
        this.goals = goals;
    }
}
