/*
 * A ViewModel whose constructor sets up a PremiRepository with the database's bettDao, the
 * application context and a CallbackHandler of size 16 aimed at the shared preferences, and also
 * creates a LocationHelper. The constructor does not set its other public fields, so they start
 * null.
 */
package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import app.dialog.CallbackHandler;
import com.branotec.movecoin2.utils.BettDatabase;
import app.location.LocationHelper;
import app.prefs.PreferencesHelper;
import app.repository.PremiRepository;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.text.SimpleDateFormat;

public final class TrackViewModel2 extends androidx.lifecycle.AndroidViewModel {
   public final PremiRepository repository;
   public final Application application;
   public MutableLiveData tripLiveData;
   public CallbackHandler lruCache;
   public String label;
   public SharedPreferences prefs;
   public final LocationHelper settingsHelper;
   public MutableLiveData statusLiveData;
   // The chat screen's state: the insertchat answer (friendsData), the notification rows and what
   // the notifications request needs.
   public MutableLiveData friendsData;
   public MutableLiveData notifications;
   public CallbackHandler requestHandler;
   public SharedPreferences preferences;
   public String token;

   public TrackViewModel2(Application application) {
      super(application);

      this.application = application;
      settingsHelper = new LocationHelper(application);
      repository = new PremiRepository();

      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

      repository.client = BettDatabase.getInstance(application).bettDao();

      // This local variable shadows the lruCache field, so the handler goes only to the repository
      // and the field stays null.
      CallbackHandler lruCache = new CallbackHandler(16);
      lruCache.target = PreferencesHelper.getPreferences(application);

      repository.lruCache = lruCache;
      repository.context = application;
   }

}
