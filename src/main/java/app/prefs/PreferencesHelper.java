package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's settings: every name below hands out the same default SharedPreferences file of the
 * package, so a value written through one name is read through any other.
 */
public final class PreferencesHelper {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getInstance(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences get(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences forContext(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences create(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences open(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences initialize(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences setup(Context context) {
        return getPreferences(context);
    }

    /**
     * The stored "bearer" value, or "" when none is stored.
     */
    public static String getAuthToken(Context context) {
        return getPreferences(context).getString("bearer", "");
    }
}
