package app.callbacks;

import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryAdapter2;
import app.tracking2.MultiTypeHandler;
import app.tracking2.TripSummary;

import com.branotec.movecoin2.R;
import com.branotec.movecoin2.ui.FollowMeNew;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Observer of the "Follow me" screen, keyed by kind: 0 the answer to sending the selection,
 * 2 the follower list. A null value changes nothing.
 */
public final class FollowMeObserver implements Observer {
    public final FollowMeNew fragment;
    public final int kind;

    public FollowMeObserver(FollowMeNew fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object data) {
        if (data == null) {
            return;
        }
        switch (kind) {
            case 0:
                // A nonzero id is the server's refusal (or a failed request): a generic error
                // string is shown and the selection stays.
                if (((TripSummary) data).id != 0) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                    break;
                }
                // The selection was sent: it is dropped, the toggle goes back to its first state
                // and the list is loaded again.
                fragment.selectedFollowers.clear();
                ((ImageView) fragment.binding.toggleButton).setTag("0");
                ((ImageView) fragment.binding.toggleButton).setImageResource(2131231663);
                fragment.followViewModel.loadFollowers("");
                break;
            default:
                // Row checks come back to the screen through a MultiTypeHandler with code 1.
                HistoryAdapter2 adapter = new HistoryAdapter2();
                adapter.context = fragment.getActivity();
                adapter.items = (List) data;
                adapter.listener = new MultiTypeHandler<>(fragment, 1);
                adapter.inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                adapter.outputDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                fragment.followerChooser = adapter;
                ((RecyclerView) fragment.binding.recycler).setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                ((RecyclerView) fragment.binding.recycler).setAdapter(adapter);
                break;
        }
    }
}
