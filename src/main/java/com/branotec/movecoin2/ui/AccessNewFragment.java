/*
 * Shows a screen with a cancel button and a confirm button. onCreateView inflates the layout and
 * checks that four required views exist. It wraps the root and both buttons in a BubbleView and
 * gives each button an AccessClickListener, index 0 for the first and 1 for the second.
 * onViewCreated then stores the activity's NavController in sessionHolder.
 */
package com.branotec.movecoin2.ui;

import app.callbacks.AccessClickListener;
import app.callbacks.SessionViewModel2;
import androidx.lifecycle.ViewModelProvider;

import app.views.ViewFinder;

import bindings.BubbleView;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import com.branotec.movecoin2.R;

public class AccessNewFragment extends Fragment {
    public BubbleView binding;
    public NavController sessionHolder;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131558428, viewGroup, false);
        // i always holds the id of the view currently being checked, so when a lookup returns null
        // the exception below names the first missing view. The guideline and the image view are
        // checked but not kept.
        int i = R.id.amat_guide;
        Guideline guideline = (Guideline) ViewFinder.find(inflate, R.id.amat_guide);
        if (guideline != null) {
            i = R.id.cancel;
            Button button = (Button) ViewFinder.find(inflate, R.id.cancel);
            if (button != null) {
                i = R.id.confirm;
                Button button2 = (Button) ViewFinder.find(inflate, R.id.confirm);
                if (button2 != null) {
                    i = 2131363552;
                    ImageView imageView = (ImageView) ViewFinder.find(inflate, 2131363552);
                    if (imageView != null) {
                        this.binding = new BubbleView((ConstraintLayout) inflate, button, button2);
                        // Lets the device sensor choose the orientation; the request stays on the
                        // activity until something changes it.
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        ConstraintLayout root = (ConstraintLayout) this.binding.root;
                        ((Button) this.binding.firstButton).setOnClickListener(new AccessClickListener(this, 0));
                        ((Button) this.binding.secondButton).setOnClickListener(new AccessClickListener(this, 1));
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        SessionViewModel2 sessionViewModel = (SessionViewModel2) new ViewModelProvider((ViewModelStoreOwner) this).get(SessionViewModel2.class);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Looked up through the activity's nav_host_fragment container;
        // Navigation.findNavController throws if no NavController is found there.
        this.sessionHolder = Navigation.findNavController(getActivity(), com.branotec.movecoin2.R.id.nav_host_fragment);
    }
}
