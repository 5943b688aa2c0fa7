package app.callbacks;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.dialog.CallbackHandler;
import app.location.LocationHelper;

public final class AppViewModel2 extends AndroidViewModel {
   public final Application application;
   public final LocationHelper locationHelper;
   public final MutableLiveData messageLiveData;
   /**
    * query starts as an empty string. requestHelper and followersLiveData are not set here and stay null
    * until assigned.
    */
   public String query = "";
   public CallbackHandler requestHelper;
   public MutableLiveData followersLiveData;
   public String token;

   public AppViewModel2(Application application) {
      super(application);
      MutableLiveData messages = new MutableLiveData();
      this.messageLiveData = messages;
      this.application = application;
      this.locationHelper = new LocationHelper(application);
   }
}
