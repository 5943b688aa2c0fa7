/*
 * Pages are made through newInstance, which stores the page's position in the fragment arguments;
 * onCreateView reads it back and picks the matching title and text by index.
 */
package com.branotec.movecoin2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.branotec.movecoin2.R;

/**
 * One page of the welcome pager: the title and text at its position in the welcome_titles and
 * welcome_texts arrays.
 */
public class WelcomePageFragment extends Fragment {
    /**
     * The position goes in the arguments rather than a field because arguments are restored when
     * the system recreates the fragment.
     */
    public static WelcomePageFragment newInstance(int position) {
        WelcomePageFragment page = new WelcomePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_page, container, false);
        int position = requireArguments().getInt("position", 0);
        String[] titles = getResources().getStringArray(R.array.welcome_titles);
        // Each array is indexed modulo its own length, so positions past the end wrap around: with
        // three titles, position 4 shows titles[1].
        String[] texts = getResources().getStringArray(R.array.welcome_texts);
        ((TextView) view.findViewById(R.id.welcomeTitle)).setText(titles[position % titles.length]);
        ((TextView) view.findViewById(R.id.welcomeText)).setText(texts[position % texts.length]);
        return view;
    }
}
