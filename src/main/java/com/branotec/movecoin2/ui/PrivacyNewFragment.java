/*
 * Builds a static privacy page from string resources: the title is data_notice and the body is
 * data_notice2, a blank line, then data_notice1, joined in that order.
 */
package com.branotec.movecoin2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.callbacks.MultiClickListener;

import com.branotec.movecoin2.R;

/**
 * Privacy screen: shows the data notice (the same texts as the sign-in data notice dialog) and a
 * back button, which goes back through MultiClickListener kind 2.
 */
public class PrivacyNewFragment extends Fragment {
    public NavController bindings;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        ((TextView) view.findViewById(R.id.titleText)).setText(getResources().getString(R.string.data_notice));
        ((TextView) view.findViewById(R.id.privacyText)).setText(getResources().getString(R.string.data_notice2)
                + "\n\n" + getResources().getString(R.string.data_notice1));
        // The listener receives this fragment, whose bindings field is still null at this point
        // and is filled only in onViewCreated.
        view.findViewById(R.id.backButton).setOnClickListener(new MultiClickListener(this, 2));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned after super.onViewCreated, once the view exists inside the navigation host;
        // until then bindings is null.
        bindings = NavHostFragment.findNavController(this);
    }
}
