/*
 * Inflates the fragment's layout, whose root must be a ConstraintLayout, and asks for the
 * activity's preferences while building the view. Once the view exists, it fetches a
 * CommunityViewModel scoped to this fragment.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import androidx.lifecycle.ViewModelProvider;
import app.prefs.PreferencesHelper;

public class HostFragment
extends Fragment
{
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached to the container here, because the fragment manager attaches
        // the returned view itself.
        View view = inflater.inflate(2131558685, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        PreferencesHelper.getPreferences(this.getActivity());
        return layout;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        CommunityViewModel viewModel = (CommunityViewModel) new ViewModelProvider((ViewModelStoreOwner) this).get(CommunityViewModel.class);
    }
}
