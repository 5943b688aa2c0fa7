/*
 * Supplies the rows of the country list dialog from a list of countries kept by reference, not
 * copied. Each row is a plain padded full-width TextView built in code with no layout inflation;
 * binding writes the country's name and dial code into it and attaches a new click listener that
 * carries this adapter and the country.
 */
package app.country;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.ActionClickListener;
import app.countrypicker.CountryPickerDialog;

/**
 * Rows of the country list dialog: each shows a country's name and dial code, and a tap on it
 * runs ActionClickListener kind 5 with the country.
 */
public final class CountryAdapter extends RecyclerView.Adapter {
    public final CountryPickerDialog dialog;
    public final List<Country> countries;

    public CountryAdapter(CountryPickerDialog dialog, List<Country> countries) {
        this.dialog = dialog;
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16 density-independent pixels to pixels and truncates, so at density 2.75 the
        // padding is 44 px on every side.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Country country = countries.get(position);
        ((TextView) holder.itemView).setText(country.name + " (" + country.dialCode + ")");
        // The listener is replaced on every bind, so a recycled row reports the country it now
        // shows rather than the one it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener(5, this, country));
    }
}
