package app.callbacks;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.branotec.movecoin2.utils.BettDatabase;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.MultiHandler;
import app.prefs.PreferencesHelper;
import app.location.LocationHelper;
import app.tracking2.LocationSample;
import app.tracking2.TrackPoint;
import app.dialog.CallbackHandler;
import app.repository.PremiRepository;
import app.repository.TrackRepository;

/**
 * Builds the upload payload for a recorded track from its points and sensor samples, then sends it
 * through the repository's request handler.
 */
public final class TrackViewModel extends AndroidViewModel {

    public MutableLiveData trackLiveData;
    public final TrackRepository session;
    public final LocationHelper storage;
    public final PremiRepository apiRequest;

    /**
     * Creating this ViewModel clears the stored points in BettDatabase, so any points saved before
     * construction are gone from there.
     */
    public TrackViewModel(Application application) {
        super(application);
        session=new TrackRepository(application);
        BettDatabase r = BettDatabase.getInstance(application);
        r.clearPoints();
        storage=new LocationHelper(application);
        PremiRepository repository=new PremiRepository();
        BettDatabase database = BettDatabase.getInstance(application);
        database.counterDao();
        database.energyDao();
        repository.application=application;
        repository.context=application;
        CallbackHandler handler=new CallbackHandler(16);
        handler.target=PreferencesHelper.getPreferences(application);
        repository.requestHandler=handler;
        NumberFormat format=NumberFormat.getInstance(Locale.ITALY);
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        apiRequest=repository;
    }

    /**
     * Each call replaces session.result with a new LiveData and returns it, so observers of an
     * earlier call's LiveData won't see this call's result.
     */
    public final MutableLiveData computeTracks(List punti, List registros) {
        if (trackLiveData == null) {
            trackLiveData = new MutableLiveData();//creo contenitore risultato x UI
        }
        TrackRepository s=session;
        s.result = new MutableLiveData();

        List listMap=new ArrayList<>();//creo lista di hashmap
        List listaattividafinale=new ArrayList<>();//creo lista per attività finale
        List tempoinizuso=new ArrayList<>();//creo lista contenente inizio SLOT
        List tempofinuso=new ArrayList<>();//creo lista contenente fine SLOT
        List listausosmartphone =new ArrayList<>();//creo lista contenente uso smartphone
        // s.index is 0 only for the first point and 1 afterwards. From the second point on, the
        // "averages" below are just that point's own values.
        s.index=0;
        int ultimoindice=0;
        long lastdata=0;
        for (int j = 0; j< punti.size(); j++){//loop analisi uso smartphone con punti

            lastdata=((TrackPoint)punti.get(j)).time;
            double kmoretemp = 0 + (((TrackPoint) punti.get(j)).speed);
            int atti = ((TrackPoint) punti.get(j)).attTipo;
            int mobilita = ((TrackPoint) punti.get(j)).idTrack;
            double passiloop = (((TrackPoint) punti.get(j)).parziale);
            long tempoloop = ((TrackPoint) punti.get(j)).time;
            double kmoreloopturn=kmoretemp/s.index;//km orari
            double attiloopturn=(0.0+atti)/s.index;//promedio attività
            double mobilitaloopturn=(0.0+mobilita)/s.index;//promedio mobilità GPS
            boolean usosmart=false;
            int attivitàsmartphone = 0;
            // A point counts as phone use when its activity is in (2.5, 3.5) or below 1.5 and
            // moveability is above 60. Speed below 7 gives code 4, and speed strictly between 7
            // and 14 gives code 5. A speed of exactly 7 matches neither.
            if(attiloopturn>2.5&&attiloopturn<3.5){
                if(kmoreloopturn<7&&mobilitaloopturn>60){//velocità<7km/h e mobilità>60
                    usosmart=true;//usa smartphone
                    attivitàsmartphone=4;
                }
                if(kmoreloopturn>7&&kmoreloopturn<14&&mobilitaloopturn>60){//velocità tra 7 e 14 km/h e mobilità>60
                    usosmart=true;//usa smartphone
                    attivitàsmartphone=5;
                }
            }
            if(attiloopturn<1.5){
                if(kmoreloopturn<7&&mobilitaloopturn>60){//velocità<7km/h e mobilità>60
                    usosmart=true;//usa smartphone
                    attivitàsmartphone=4;
                }
                if(kmoreloopturn>7&&kmoreloopturn<14&&mobilitaloopturn>60){//velocità tra 7 e 14 km/h e mobilità>60
                    usosmart=true;//usa smartphone
                    attivitàsmartphone=5;
                }
            }

            // Each flagged point becomes its own slot with start equal to end, its `distance`
            // value. Slots are appended in point order.
            if(usosmart==true){//il tempo di uso analizzato è preso in considerazione
                tempoinizuso.add(tempoloop);//inizio uso
                tempofinuso.add(tempoloop);//fine uso
                listausosmartphone.add(usosmart);//true
                listaattividafinale.add(attivitàsmartphone);
            }


            s.index=1;
            ultimoindice=j;
        }
        s.index=0;
        if(ultimoindice<punti.size()-1){
            double kmoreloop=0;
            double attiloop=0;
            double mobilitàloop=0;
            double passiloop = 0;
            for (int j = ultimoindice; j < punti.size(); j++){
                if(passiloop==0) {
                    lastdata=((TrackPoint) punti.get(j)).time;//prendo l'inizio dell'uso smart
                }
                double kmoretemp = 0 + (((TrackPoint) punti.get(j)).speed);
                int atti = ((TrackPoint) punti.get(j)).attTipo;
                int mobilita = ((TrackPoint) punti.get(j)).idTrack;
                long tempoloop = ((TrackPoint) punti.get(j)).time;
                kmoreloop=kmoreloop+kmoretemp;
                attiloop=attiloop+atti;
                mobilitàloop=mobilitàloop+mobilita;
                passiloop=passiloop+(((TrackPoint) punti.get(j)).parziale);
                tempoloop = ((TrackPoint) punti.get(j)).time;
                if(j==punti.size()-1){
                    double kmoreloopturn=kmoreloop/s.index;//km orari
                    double attiloopturn=attiloop/s.index;//promedio attività
                    double mobilitaloopturn=mobilitàloop/s.index;//promedio mobilità GPS
                    boolean usosmart=false;
                    int attivitàsmartphone = 0;
                    if(attiloopturn>2.5&&attiloopturn<3.5){
                        if(kmoreloopturn<7&&mobilitaloopturn>60){//velocità<7km/h e mobilità>60
                            usosmart=true;//usa smartphone
                            attivitàsmartphone=4;
                        }
                        if(kmoreloopturn>7&&kmoreloopturn<13&&mobilitaloopturn>60){//velocità tra 7 e 13 km/h e mobilità>60
                            usosmart=true;//usa smartphone
                            attivitàsmartphone=5;
                        }
                    }
                    if(attiloopturn<1.5){
                        if(kmoreloopturn<7&&mobilitaloopturn>60){//velocità<7km/h e mobilità>60
                            usosmart=true;//usa smartphone
                            attivitàsmartphone=4;
                        }
                        if(kmoreloopturn>7&&kmoreloopturn<13&&mobilitaloopturn>60){//velocità tra 7 e 13 km/h e mobilità>60
                            usosmart=true;//usa smartphone
                            attivitàsmartphone=5;
                        }
                    }


                    if(usosmart==true) {//il tempo di uso analizzato è preso in considerazione
                        tempoinizuso.add(lastdata);//inizio uso
                        tempofinuso.add(tempoloop);//fine uso
                        listausosmartphone.add(usosmart);//true
                        listaattividafinale.add(attivitàsmartphone);

                    }

                }
                s.index++;
            }
        }
        // Reset so the merge below walks the slots from the first one.
        s.index=0;
        boolean conval=false;
        if(listausosmartphone.size()>0){
            conval=true;//è stato trovato almeno uno slot di uso smartphone
        }

        // Turns each point into one map with a fixed set of keys, in input order.
        for (int j = 0; j< punti.size(); j++){
            HashMap listhashmap = new HashMap();//creo hashmap livello 1

            HashMap parentObj = new HashMap<>();

            long tempodaesaminare=((TrackPoint) punti.get(j)).time;

            /*  UTILIZZO SMARTPHONE */
            if(conval==true) {
                // The slot index moves forward at most one slot per point and never past the last
                // slot. This relies on points and slots sharing the same `distance` ordering.
                // Points that fall between slots keep their own activity.
                if (tempodaesaminare > (long) tempofinuso.get(s.index) && s.index < (tempoinizuso.size() - 1)) {//siamo dopo lo slot corrente
                    s.index= s.index+1;//prendo dato successivo
                }
                // The override has to happen before "atti" is read below, so the payload carries
                // code 4 or 5 instead of the recorded activity.
                if (tempodaesaminare >= (long) tempoinizuso.get(s.index) && tempodaesaminare <= (long) tempofinuso.get(s.index)) {//tempoinizuso<=tempoloop<=tempofinuso
                    ((TrackPoint) punti.get(j)).attTipo = (int) listaattividafinale.get(s.index);
                }
            }

            listhashmap.put("timezone", ((TrackPoint) punti.get(j)).timezone);//la aggiungo all'hashmap
            listhashmap.put("created_at", ((TrackPoint) punti.get(j)).timestamp);
            listhashmap.put("distance", ((TrackPoint) punti.get(j)).time);
            listhashmap.put("lat", ((TrackPoint) punti.get(j)).latitude);
            listhashmap.put("lng", ((TrackPoint) punti.get(j)).longitude);
            listhashmap.put("precision", ((TrackPoint) punti.get(j)).precision);
            listhashmap.put("alt", ((TrackPoint) punti.get(j)).altitude);
            listhashmap.put("step", ((TrackPoint) punti.get(j)).parziale);

            int atti = ((TrackPoint) punti.get(j)).attTipo;
            int chgatti = ((TrackPoint) punti.get(j)).chgAtt;
            listhashmap.put("atti", atti);//la aggiungo all'hashmap
            listhashmap.put("chg_atti", chgatti);
            listhashmap.put("velocity", ((TrackPoint) punti.get(j)).speed);
            listhashmap.put("moveability", ((TrackPoint) punti.get(j)).idTrack);
            listhashmap.put("completed", ((TrackPoint) punti.get(j)).attStatus);

            listMap.add(listhashmap);//la aggiungo alla lista
        }
        SharedPreferences smPrefs = s.prefs;
        // Totals start from zero on each call and add up every sample of a type. A type with no
        // sample stays at zero.
        s.kcalBike=0;
        s.kcalRun=0;
        s.kcalWalk=0;
        for (int j = 0; j< registros.size(); j++) {



            if (((LocationSample) registros.get(j)).activityType == 2) {//kcal bici
                // Duration is in milliseconds. For example, 1,200,000 ms gives 1200 s, and value 5
                // then gives 5 * 1000 / 1200 ≈ 4.17.
                double passitime = (double) ((LocationSample) registros.get(j)).duration / 1000;//in secondi
                double passitime2 = (((LocationSample) registros.get(j)).total) * 1000 / passitime;
                // Falls back to 75 when "userweight" is unset. Ten is then added to the weight.
                double peso = smPrefs.getInt("userweight", 75);
                double pesototale = peso + 10;
                // atan(0) is 0, so the cos term is 1 and the sin term drops out, and
                // (passitime/60)*60 is passitime. With a weight of 85 and a speed of 5: (5.835 +
                // 4.961) * 5 / 0.955 ≈ 56.5, then * 1200 / 4.18 / 0.24 / 1000 ≈ 67.6.
                if (passitime != 0) {
                    s.kcalBike+=(Math.cos(Math.atan(0))*9.80655*pesototale*0.007+Math.sin(Math.atan(0))*9.80655*pesototale+Math.pow(passitime2+0,2)*0.19845000000000002)*passitime2/0.955*(passitime/60)*60/4.18/0.24/1000;
                }

            }
            if (((LocationSample) registros.get(j)).activityType == 5) {//kcal corsa
                // Linear in the sample value: 68.4 per unit for running and 38.0 per unit for
                // walking.
                s.kcalRun+=((LocationSample) registros.get(j)).total*68.4;

            }

            if (((LocationSample) registros.get(j)).activityType == 4) {//kcal camminata
                s.kcalWalk+=((LocationSample) registros.get(j)).total*38.0;
            }

        }
        // Missing preferences fall back to 0, or to an empty string for "token".
        int toph=smPrefs.getInt("tracknr", 0);
        String tokku=smPrefs.getString("token", "");
        double kmbike = (double) smPrefs.getFloat("km_bike", 0);
        double kmrun = (double) smPrefs.getFloat("km_run", 0);
        double kmglob = (double) smPrefs.getFloat("km_glob", 0);
        double kmwalk = (double) smPrefs.getFloat("km_walk", 0);
        double kmstill = (double) smPrefs.getFloat("km_still", 0);
        double kmdrive = (double) smPrefs.getFloat("km_drive", 0);
        double kmeldrive = (double) smPrefs.getFloat("km_edrive", 0);
        long timebike = smPrefs.getLong("time_bike", 0);
        long timerun = smPrefs.getLong("time_run", 0);
        long timeglob = smPrefs.getLong("time_glob", 0);
        long timewalk = smPrefs.getLong("time_walk", 0);
        long timestill = smPrefs.getLong("time_still", 0);
        long timedrive = smPrefs.getLong("time_drive", 0);
        long timeeldrive = smPrefs.getLong("time_edrive", 0);
        JSONArray jsonArray = new JSONArray(listMap);//prendo json array che contiene tutti rami
        JSONObject jsonObject = new JSONObject();//creo json object che conterrà l'array
        try {
            jsonObject.put("tracknr",toph);
            jsonObject.put("iduser",tokku);
        } catch (Exception eccezione) {

        }
        // JSONObject.put throws on NaN or infinite doubles. The catch then skips every later key
        // in this block, including "lotrack258". Bike samples with zero duration are left out of kcalBike.
        try {
            jsonObject.put("kcalbike",s.kcalBike);
            jsonObject.put("kcalwalk",s.kcalWalk);
            jsonObject.put("kcalrun",s.kcalRun);
            jsonObject.put("kcalassunto", 0);
            jsonObject.put("gainup",0);
            jsonObject.put("dist_run",kmrun);
            jsonObject.put("dist_bike",kmbike);
            jsonObject.put("dist_walk",kmwalk);
            jsonObject.put("dist_drive",kmdrive);
            jsonObject.put("dist_still",kmstill);
            jsonObject.put("time_bike",timebike);
            jsonObject.put("time_run",timerun);
            jsonObject.put("time_walk",timewalk);
            jsonObject.put("time_drive",timedrive);
            jsonObject.put("time_edrive",timeeldrive);
            jsonObject.put("time_still",timestill);
            jsonObject.put("lotrack258",jsonArray);//inserisco array con le date con le coordinate, passi,etc.
        } catch (Exception eccezione) {

        }
        try {
            int bytess=(jsonArray.toString().getBytes(StandardCharsets.UTF_8).length);
        }
        catch (Exception eccezione) {

        }

        long num=smPrefs.getLong("contarecord", 0);
        long ora=System.currentTimeMillis();




        // This method writes nothing to the editor. It is handed uncommitted to MultiHandler.
        SharedPreferences.Editor editor = smPrefs.edit();//utilizzo editor x scrivere su variabili sharedpreferences

        jsonObject.toString();
        jsonObject.toString();
        s.requestHandler.sendRequest(s.application,jsonObject, "https://api.tracker.example/insertrackOneShot.php",new MultiHandler(s,editor));//creo nuova classe x avviare richiesta API

        // trackLiveData is repointed to this call's result, so the UI must observe the returned
        // instance.
        return trackLiveData = s.result;
    }

}
