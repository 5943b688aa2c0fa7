package com.branotec.movecoin2.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import app.prefs.PreferencesHelper;

/**
 * The birth-date picker that the profile's birth-date tap opens (destination 2131362395). It starts
 * at the stored birth date and hands the picked one to the profile's setBirthDate.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences prefs = PreferencesHelper.getPreferences(getActivity());
        return new DatePickerDialog(getActivity(), this, prefs.getInt("birthyear", 1900), prefs.getInt("birthmonth", 1), prefs.getInt("birthday", 1));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ((ProfiloFrag) getParentFragmentManager().getPrimaryNavigationFragment()).setBirthDate(year, month, dayOfMonth);
    }
}
