/*
 * Keeps a TrackRepository built from the application, exposed through the public repository field.
 * The constructor also gets the database through BettDatabase.getInstance and asks it for its bet
 * and track DAOs. It reads the app preferences twice and builds an Italian-locale formatter with
 * no fraction digits, all as local steps.
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.prefs.PreferencesHelper;

import com.branotec.movecoin2.utils.BettDatabase;

import java.text.NumberFormat;
import java.util.Locale;

import app.repository.TrackRepository;

public final class BalanceViewModel extends AndroidViewModel {

    // Repository member
    public final TrackRepository repository;



    public BalanceViewModel(Application application) {
        super(application);
        repository = new TrackRepository(application);
        new MutableLiveData();

        BettDatabase db = BettDatabase.getInstance(application);
        db.betDao();
        db.trackDao();

        SharedPreferences prefs = PreferencesHelper.getPreferences(application);

        // Locale.ITALY groups with dots and uses a comma for decimals, and zero fraction digits
        // round to whole numbers, so 1234.6 would print as 1.235.
        NumberFormat num = NumberFormat.getInstance(Locale.ITALY);
        num.setMaximumFractionDigits(0);
        num.setMinimumFractionDigits(0);





        SharedPreferences prefss = PreferencesHelper.getPreferences(application);
    }


}
