// Stand-in for com.rilixtech CountryCodePicker (not served by any registry): only the members this app calls.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * A country code picker: a text showing the selected country's ISO code; a click opens a list
 * of the countries known to java.util.Locale, and the chosen one becomes the selection.
 */
public class CountryCodePicker extends RelativeLayout {
    private final TextView selectedText;
    private AlertDialog countryCodeDialog;
    private String selectedIso = Locale.getDefault().getCountry();

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedText = new TextView(context);
        selectedText.setText(selectedIso);
        addView(selectedText);
        setOnClickListener(v -> {
            if (isClickable()) {
                showCountryCodePickerDialog();
            }
        });
    }

    /** Builds the country list dialog on first use and shows it. */
    public void showCountryCodePickerDialog() {
        if (countryCodeDialog == null) {
            final ArrayList<String> isoCodes = new ArrayList<>();
            Collections.addAll(isoCodes, Locale.getISOCountries());
            final String[] names = new String[isoCodes.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = new Locale("", isoCodes.get(i)).getDisplayCountry() + " (" + isoCodes.get(i) + ")";
            }
            countryCodeDialog = new AlertDialog.Builder(getContext())
                    .setItems(names, (dialog, which) -> {
                        selectedIso = isoCodes.get(which);
                        selectedText.setText(selectedIso);
                    })
                    .create();
        }
        countryCodeDialog.show();
    }
}
