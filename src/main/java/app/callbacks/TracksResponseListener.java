/*
 * Serves two roles chosen by constructor. Built with a Mobility, an editor and a start time, it
 * handles a tracks-upload response; built with no arguments, it is a small name-and-colour holder
 * whose toString prints MemberData. On a successful upload it runs a QueryCallable, records the
 * round-trip time, computes a metabolic figure from stored body data and posts a daily summary
 * through Mobility's request queue.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.android.volley.Response.Listener;
import app.tracking2.MultiTypeHandler;

import com.branotec.movecoin2.ui.Mobility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TracksResponseListener implements Listener {
    public final int mode;
    /**
     * These hold a SharedPreferences.Editor and a Mobility in mode 0, or the name and colour
     * strings in mode 1.
     */
    public Object editor;
    public Object mobility;
    /**
     * Start time in milliseconds in mode 0, used to measure elapsed time; ChatObserver sets it in
     * seconds in mode 1.
     */
    public long time;

    public TracksResponseListener(Mobility obj, SharedPreferences.Editor obj2, long j) {
        this.mode = 0;
        this.mobility = obj;
        this.editor = obj2;
        this.time = j;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.editor;
        Mobility mobility = (Mobility) this.mobility;
        try {
            // The sending flag is cleared before parsing, so it ends up off on every path. That
            // includes a missing "error" or "inserite" key, which throws and is caught below.
            editor.putBoolean("sendingtracks", false);
            editor.apply();
            int i = jSONObject.getInt("error");
            jSONObject.getInt("inserite");
            long j = this.time;
            // A negative error stores the elapsed milliseconds; for example, start 1000 and now
            // 4500 give 3500. A positive error returns having only cleared the flag.
            if (i != 0) {
                if (i < 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    String.valueOf(currentTimeMillis - j);
                    editor.putLong("millivolley", currentTimeMillis - j);
                    editor.apply();
                    editor.putBoolean("sendingtracks", false);
                    editor.apply();
                    return;
                }
                return;
            }
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            Future<?> submit = newSingleThreadExecutor.submit(new QueryCallable(3, jSONObject.getInt("inserite")));
            // wait until the background task has finished
            while (!submit.isDone()) {
            }
            newSingleThreadExecutor.shutdown();
            SharedPreferences.Editor edit = mobility.prefs.edit();
            // Elapsed time is written through a new editor from mobility.prefs, not through the
            // stored one.
            long currentTimeMillis2 = System.currentTimeMillis() - j;
            String.valueOf(currentTimeMillis2);
            edit.putLong("millivolley", currentTimeMillis2);
            edit.apply();
            mobility.userWeight = mobility.prefs.getInt("userweight", 70);
            mobility.birthYear = mobility.prefs.getInt("birthyear", 1970);
            int i2 = mobility.prefs.getInt("userheight", 170);
            int i3 = mobility.prefs.getInt("gender", 1);
            // Calendar field 1 is YEAR, so age is the current year minus birthYear.
            int i4 = Calendar.getInstance().get(1) - mobility.birthYear;
            int i5 = mobility.prefs.getInt("kcalburned", 0);
            // basal metabolic rate from height, weight, age and gender
            int i6 = (int) (i3 == 1
                    ? i2 * 6.25d + mobility.userWeight * 10 - i4 * 5 + 5.0d
                    : i2 * 6.25d + mobility.userWeight * 10 - i4 * 5 - 161.0d);

            ArrayList arrayList = new ArrayList();
            HashMap hashMap = new HashMap();
            hashMap.put("id_user", mobility.userToken);
            hashMap.put("dayrif", "2020-05-05");
            // Example with the default height 170 and weight 70, age 40 and gender 1: 1062.5 + 700
            // - 200 + 5 = 1567.5, cast to 1567, then 1567 * 1.1 = 1723.7, which sends "1723".
            hashMap.put("metab", String.valueOf((int) (i6 * 1.1d)));
            hashMap.put("weight", String.valueOf(mobility.userWeight));
            hashMap.put("kcaltot", String.valueOf(i5));
            arrayList.add(hashMap);
            JSONArray jSONArray = new JSONArray(arrayList);
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put("rou654", jSONArray);
            } catch (Exception e) {
            }
            // The summary is queued with a MultiTypeHandler tagged 3 that wraps this listener.
            mobility.requestQueue.enqueueBearerRequest(mobility.getActivity(), jSONObject2, "https://api.backend.example/upday.php", new MultiTypeHandler(this, 3));
        } catch (JSONException e) {
            editor.putBoolean("sendingtracks", false);
            editor.apply();
        }
    }

    public TracksResponseListener() {
        this.mode = 1;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                // For example, editor "" and mobility "#082158" give MemberData{name='',
                // color='#082158'}.
                return new StringBuilder("MemberData{name='")
                        .append((String) this.editor).append("', color='").append((String) this.mobility).append("'}").toString();
            default:
                return super.toString();
        }
    }
}
