/*
 * Hides the fragment's progress bar and passes the emitted list to renderSalaries each time the
 * observed data changes.
 */
package app.history;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ListObserver implements Observer {


    public final int  type;
    public final SalaryCalendarFragment fragment;

    public ListObserver(SalaryCalendarFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }


    @Override
    public final void onChanged(Object o) {
        // Every type value falls through to the same branch, so type does not change behaviour.
        switch (type) {
            case 0:
            default:
                ((List<?>) o).size();
                ((ProgressBar) fragment.binding.progressBar).setVisibility(View.GONE);
                // A value that is not a List fails at the cast before this line, so the progress
                // bar is left hidden only for real lists.
                fragment.renderSalaries((List) o);
                break;

        }
    }
}
