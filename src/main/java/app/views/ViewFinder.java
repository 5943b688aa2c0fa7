package app.views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a child view of a binding's root by id. The screens call it under several method names,
 * all of which search the same way.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Returns the first child of rootView (at any depth) with the given id, or null when there is
     * none. rootView itself is not matched.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
