/*
 * Preference screen for location use, widget transparency and a link to the licence page. The GPS
 * checkbox and the transparency list take their shown values from the app's "sharedpreferences"
 * file, and onPreferenceChange writes changes back to that file. onStop sends an update broadcast
 * to both widget providers so placed widgets can redraw with the new values.
 */
package no.renrolor.yr.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import no.renrolor.yr.R;
import no.renrolor.yr.business.managers.AnalyticsManager;
import no.renrolor.yr.widget.WidgetProviderLarge;
import no.renrolor.yr.widget.WidgetProviderSmall;

public class SettingsActivity 
    extends PreferenceActivity
    implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener
{
    private static final String CHECKBOX_GPS        = "checkbox_gps";
    private static final String LICENCES_PREFERENCE = "preference_licenses";
    private static final String WIDGET_TRANSPARENCY = "widget_transparency";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        addPreferencesFromResource(R.xml.preferences);
        
        CheckBoxPreference gpsCheckBox = (CheckBoxPreference) findPreference(CHECKBOX_GPS);
        // Shows enabled when nothing is stored yet.
        gpsCheckBox.setChecked( getGpsSetting() );
        gpsCheckBox.setOnPreferenceChangeListener(this);
        
        Preference licenceLink = findPreference(LICENCES_PREFERENCE);
        licenceLink.setOnPreferenceClickListener(this);

        Preference transparencyEntry = findPreference(WIDGET_TRANSPARENCY);
        // Shows the value stored in the shared file, falling back to 128 when none
        // is stored.
        ((ListPreference) transparencyEntry).setValue( String.valueOf(getWidgetTransparency()) );
        transparencyEntry.setOnPreferenceChangeListener(this);
    }
    
    @Override
    protected void onStop() {
    	notifyWidgetProvider(WidgetProviderSmall.class);
    	notifyWidgetProvider(WidgetProviderLarge.class);
    	super.onStop();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // Keys are compared without regard to case. Returning true lets the preference widget also
        // keep the new value.
        if ( preference.getKey().equalsIgnoreCase(CHECKBOX_GPS) ) 
        {
            Boolean gpsEnabled = Boolean.parseBoolean(newValue.toString());
            setGpsSetting( gpsEnabled );

            AnalyticsManager.trackEvent("settings_changed", "set_location_forecast");
        }
        else if ( preference.getKey().equalsIgnoreCase(WIDGET_TRANSPARENCY) )
        {
            // ListPreference values arrive as strings; for example, "128" becomes 128, and a
            // non-numeric value would throw NumberFormatException.
            int transparency = Integer.parseInt(newValue.toString());
            setWidgetTransparency( transparency );
        }
        
        return true;
    }
    
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        if ( preference.getKey().equalsIgnoreCase(LICENCES_PREFERENCE) ) 
        {
            // Open the licence view
            startActivity( new Intent(this, LicenseActivity.class ) );
        }

        return true;
    }
    
    // Called to update widget data
    private void notifyWidgetProvider(Class provider) {
    	Intent intent = new Intent(this, provider);
    	intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    	
    	int[] ids = AppWidgetManager.getInstance(getApplication())
    			.getAppWidgetIds(new ComponentName(getApplication(), provider));

    	intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    	sendBroadcast(intent);
    }

    private SharedPreferences getSharedSettings() {
        return getSharedPreferences("sharedpreferences", 0);
    }
    
    /**
     * Removes the stored favourite place in the same commit that changes the GPS flag.
     */
    private void setGpsSetting( Boolean enabled ) {
        SharedPreferences.Editor settings = getSharedSettings().edit();
        settings.putBoolean("gpsenabledpref", enabled);
        settings.remove("favoriteplacepref");
        settings.commit();
    }
    
    private Boolean getGpsSetting() {
        return getSharedSettings().getBoolean("gpsenabledpref", true);
    }

    private void setWidgetTransparency( int transparency ) {
        SharedPreferences.Editor settings = getSharedSettings().edit();
        settings.putInt("widgettransparencypref", transparency );
        settings.commit();
    }

    private int getWidgetTransparency() {
        return getSharedSettings().getInt("widgettransparencypref", 128 );
    }
}
