package com.branotec.movecoin2.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.adapters.MultiViewAdapter;
import app.callbacks.FragmentDataObserver;
import app.callbacks.NotificationsViewModel;
import app.callbacks.TextChangeWatcher;
import app.databinding.NotificBinding;
import app.misc.DispatchHelper;
import app.views.ViewFinder;

/**
 * The notification list (nav_notific): the voice notes, shares and chats of the followers, with a
 * search field. NotificationsViewModel loads the list; FragmentDataObserver kind 2 puts it into
 * the adapter made here, and TextChangeWatcher kind 3 searches from 4 characters on.
 */
public class NotificNew extends Fragment {
    public NotificationsViewModel viewModel;
    public NotificBinding binding;
    public MultiViewAdapter adapter;
    public List tracers;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notific, container, false);
        int id = R.id.searchInput;
        EditText searchInput = (EditText) ViewFinder.findChildViewById(rootView, id);
        if (searchInput != null) {
            id = R.id.recycler;
            RecyclerView recycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recycler != null) {
                binding = new NotificBinding((ConstraintLayout) rootView, searchInput, recycler);
                viewModel = (NotificationsViewModel) new ViewModelProvider(this).get(NotificationsViewModel.class);

                // The adapter exists before the first list arrives; the observer only swaps its
                // items.
                tracers = new ArrayList();
                adapter = new MultiViewAdapter(0);
                adapter.items = tracers;
                adapter.context = getActivity();
                adapter.parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                adapter.displayFormat = new SimpleDateFormat("dd MMM HH:mm");
                // The row buttons hand their actions to this helper.
                adapter.numberFormat = new DispatchHelper(this, 0);
                recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                recycler.setAdapter(adapter);

                searchInput.addTextChangedListener(new TextChangeWatcher(this, 3));
                return rootView;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The first call sends the request with an empty search.
        viewModel.getNotifications().observe(getViewLifecycleOwner(), new FragmentDataObserver(this, 2));
    }
}
