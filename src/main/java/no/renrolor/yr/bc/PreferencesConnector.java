/*
 * Reads and writes string values in the app's private shared preferences file YrNoSharedPrefs
 * through a lazily created singleton. Each public call runs init first, so the SharedPreferences
 * handle is fetched from the application context on first use and reused afterwards.
 */
package no.renrolor.yr.bc;

import android.content.Context;
import android.content.SharedPreferences;

import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.util.ApplicationObject;
import no.renrolor.yr.util.Log;

public class PreferencesConnector {

    private SharedPreferences mSharedPrefs;
    private static PreferencesConnector instance;
    
    public static PreferencesConnector getInstance(){
        if(instance == null){
            instance = new PreferencesConnector();
        }
        return instance;
    }
    
    private void init() {
        // ApplicationObject.mApplicationContext must be set before the first getValue or setValue
        // call.
        if (mSharedPrefs == null) {
            mSharedPrefs = ApplicationObject.mApplicationContext.getSharedPreferences(
                    "YrNoSharedPrefs", Context.MODE_PRIVATE);
        }
    }

    /*
     * Throws a PreferencesException if no value is stored for the given key.
     */
    public String getValue(String key) throws PreferencesException {
        Log.m("PreferencesConnector", "GetValue", key);

        init();
        // Checking contains first makes a missing key raise an exception instead of returning the
        // null default.
        if(mSharedPrefs.contains(key)){
            return mSharedPrefs.getString(key, null); 
        }else{
            throw new PreferencesException("key not found in preferences" + key);
        }
    }

    public void setValue(String key, String value) throws PreferencesException {
        Log.m("PreferencesConnector", "SetValue", key, value);

        init();
        // commit writes synchronously and returns false on failure, which is turned into a
        // PreferencesException.
        boolean success = mSharedPrefs.edit().putString(key, value).commit();
        if (!success) {
            throw new PreferencesException("insert failed into shared prefs with"
                    + " key: " + key + " and value:" + value);
        }
    }
}
