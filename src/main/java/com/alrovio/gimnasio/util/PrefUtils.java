/*
 * Thin wrapper over the app's default SharedPreferences. Strings are written and read under the
 * key constants declared here, and the Context given at construction selects the preferences.
 */
package com.alrovio.gimnasio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtils {

    public static final String PREFS_AUTH_TOKEN_KEY = "__UBAUTH__";
    public static final String PREFS_QUALITY_TOKEN_KEY = "__UBQUALITY__";
    public static final String PREFS_FULLSTATS_FILTER = "__UBFSTATSFILTER__";
    public static final String PREFS_FULLSTATS_EVOL = "__UBFSTATSEVOL__";
    public static final String PREFS_FULLSTATS_AREA = "__UBFSTATSAREA__";
    public static final String PREFS_LAST_PERFORMANCE = "__UBLAST_PERF__";
    public static final String PREFS_LAST_ASSETS_VERSION = "__UBLAST_ASSETS_VERSION__";
    public static final String PREFS_MOSTRAR_RENDIMIENTO = "__UBMOSTRAR_REND__";

    protected Context context;

    public PrefUtils(Context ctx) {
        this.context = ctx;
    }

    public void saveToPrefs(String key, String value) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        // commit() writes synchronously and blocks the calling thread until storage finishes; its
        // boolean result is ignored.
        editor.commit();
    }

    /**
     * defValue is returned both when the key is absent and when the read fails.
     */
    public String getFromPrefs(String key, String defValue) {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        try {
            // getString throws ClassCastException if the key holds a non-string value; the catch
            // then falls through to return defValue.
            return sharedPrefs.getString(key, defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defValue;
    }
  }
