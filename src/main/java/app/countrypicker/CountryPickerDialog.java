package app.countrypicker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branotec.movecoin2.ui.SigninFragment;

import app.country.CountryAdapter;

/**
 * The country list dialog of the sign-up screen. A tap on a country (ActionClickListener kind 5)
 * passes it to listener and dismisses the dialog.
 */
public final class CountryPickerDialog extends DialogFragment {
    public SigninFragment listener;
    public CountryPicker picker;
    /** The countries matching the search text (TextChangeWatcher kind 5) and the list's adapter. */
    public java.util.ArrayList<app.country.Country> filteredItems;
    public CountryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        RecyclerView countryList = new RecyclerView(context);
        countryList.setLayoutManager(new LinearLayoutManager(context));
        countryList.setAdapter(new CountryAdapter(this, picker.countries));
        return countryList;
    }
}
