package app.callbacks;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import suggestion.SuggestionPanel;

/**
 * Library internals removed from TextChangeWatcher when it was pointed at the public API
 * (SearchView.setQuery of appcompat; the country code picker's own dialog search): SearchView's
 * query-text watcher body on its private fields (query, submit, voice and close buttons) and the
 * country code picker's search filter, once inlined in kinds 6 and the default kind of
 * onTextChanged. Kept here unchanged, out of the build (GUIDE rule 5).
 */
public final class TextChangeWatcherLibraryParts implements TextWatcher {
    public final int mode;
    public final Object target;

    public TextChangeWatcherLibraryParts(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 6:
                SearchView view = (SearchView) this.target;
                boolean hasText = !TextUtils.isEmpty(view.l0 = view.C.getText());
                view.x(hasText);
                int visibility = View.GONE;
                if (view.k0 && !view.d0 && !hasText) {
                    view.H.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                view.J.setVisibility(visibility);
                view.t();
                view.w();
                s.toString();
                break;
            default:
                SuggestionPanel suggestionPanel = (SuggestionPanel) this.target;
                // Hidden first so an empty state from an earlier query doesn't linger.
                suggestionPanel.emptyView.setVisibility(View.GONE);
                String lower = s.toString().toLowerCase();
                // A single leading '+' is ignored, so "+39" filters the same as "39".
                if (lower.length() > 0 && lower.charAt(0) == '+') {
                    lower = lower.substring(1);
                }
                if ((suggestionPanel.results = suggestionPanel.filter(lower)).size() == 0) {
                    suggestionPanel.emptyView.setVisibility(View.VISIBLE);
                }
                suggestionPanel.adapter.notifyDataSetChanged();
                break;
        }
    }
}
