/*
 * A ConstraintLayout helper that can copy its own visibility and elevation onto the views it
 * references. readAttributes decides which of the two to copy. onAttachedToWindow applies them
 * once the helper sits in a ConstraintLayout. Later calls to setVisibility or setElevation rerun
 * applyLayoutFeatures on that parent so the changes reach the views. Subclasses supply
 * measureHelper.
 */
package app.layout.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.layout.solver.LayoutSolver;

public abstract class ReferenceHelper extends HelperBase {
    /**
     * Both start false and are set only from XML attributes, so nothing is copied unless the
     * layout asks for it.
     */
    public boolean applyVisibility, applyElevation;

    public ReferenceHelper(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    public final void applyToLayout(ConstraintLayout layout) {
        applyLayoutFeatures(layout);
    }

    @Override
    public void readAttributes(AttributeSet attrSet) {
        super.readAttributes(attrSet);

        // With no attribute set, the flags stay false and no TypedArray is obtained.
        if (attrSet == null) return;

        TypedArray array = getContext().obtainStyledAttributes(attrSet, AttrIds.HELPER_ATTRS);

        // getIndexCount covers only the attributes actually present, so absent ones never set a
        // flag.
        for (int i = 0, count = array.getIndexCount(); i < count; i++) {
            int index = array.getIndex(i);

            // Positions of the visibility and elevation attributes in HELPER_ATTRS.
            if (index == 6) {
                applyVisibility = true;
            } else if (index == 22) {
                applyElevation = true;
            }
        }

        // Recycling must follow the loop, because the array cannot be read after it is returned.
        array.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skips the parent lookup when neither property is to be copied.
        if (!applyVisibility && !applyElevation) return;

        ViewParent parent = getParent();

        if (!(parent instanceof ConstraintLayout)) return;

        ConstraintLayout container = (ConstraintLayout) parent;

        int visibility = getVisibility();
        float elevation = getElevation();

        // Carry this helper's visibility and elevation over to the referenced views.
        for (int i = 0; i < idCount; i++) {
            int id = ids[i];
            View child = container.getViewById(id);

            // Ids that match no view in the container are skipped rather than failing.
            if (child == null) continue;

            if (applyVisibility) {
                child.setVisibility(visibility);
            }

            // Elevation is added to the child's existing translationZ. For example, a helper
            // elevation of 4 on a child with translationZ 2 gives 6. A zero or negative elevation
            // leaves it unchanged.
            if (applyElevation && elevation > 0f) {
                child.setTranslationZ(child.getTranslationZ() + elevation);
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        ViewParent parent = this.getParent();
        // Before attachment there is no parent. Only a ConstraintLayout parent is updated.
        if (parent == null || !(parent instanceof ConstraintLayout)) return;

        applyLayoutFeatures((ConstraintLayout) parent);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        ViewParent parent = this.getParent();
        if (parent == null || !(parent instanceof ConstraintLayout)) return;

        applyLayoutFeatures((ConstraintLayout) parent);
    }

    public abstract void measureHelper(LayoutSolver solver, int widthMode, int heightMode);
}
