package app.tracking;

/**
 * Library internals removed from DrawerToggleListener when it was pointed at the public API
 * (DrawerArrowDrawable.setVerticalMirror of appcompat): the body of setVerticalMirror on the
 * drawable's private flag, once inlined in setArrowProgress. Kept here unchanged, out of the build
 * (GUIDE rule 5).
 */
public final class DrawerToggleListenerLibraryParts {
    public j.f_2 arrow;

    public final void setArrowProgress(float progress) {
        j.f_2 arrow = this.arrow;
        // arrow.i is set only at exactly 1 and cleared only at exactly 0. In between it keeps its
        // last value. The drawable is invalidated only when the flag changes.
        if (progress == 1) {
            if (!arrow.i) {
                arrow.i = true;
                arrow.invalidateSelf();
            }
        } else if (progress == 0) {
            if (arrow.i) {
                arrow.i = false;
                arrow.invalidateSelf();
            }
        }
        arrow.setProgress(progress);
    }
}
