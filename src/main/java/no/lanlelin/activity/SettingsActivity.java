package no.lanlelin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

import no.lanlelin.utilities.R;

/**
 * This class extends PreferenceActivity to present Settings/Preferences to a user.
 */
public class SettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {
	
	/**
	 * Main preference screen.
	 */
	private PreferenceScreen mainPreferenceScreen;
	
	/**
	 * License preference set by user.
	 */
	private Preference licensePreference;
	
	/**
	 * Tracking preference set by user.
	 */
	private Preference trackingPreference;
	
	/**
	 * The flag is static, so all instances share it. It starts as true until the tracking
	 * preference changes it.
	 */
	private static boolean tracking = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the lookups below, because both preferences are found by key in
		// this resource.
		addPreferencesFromResource(R.xml.preferences);
		this.mainPreferenceScreen = getPreferenceScreen();
		this.getSettingPreferences();
		this.setPreferenceListeners();
	}

	/**
	 * This method uses preference keys to initialize preferences used for Settings.
	 */
	private void getSettingPreferences() {
		// The null checks mean each preference is looked up only once per instance.
		if (this.licensePreference == null) {
			this.licensePreference = this.findPreference(this.getString(R.string.PreferenceLicenseKey));
		}
		if (this.trackingPreference == null) {
			this.trackingPreference = this.findPreference(this.getString(R.string.PreferenceTrackingKey));
		}
	}
	
	/**
	 * This method registers this activity as change listener of the settings preferences.
	 */
	private void setPreferenceListeners() {
		// Both keys must exist in the preferences resource; otherwise a lookup returns null and
		// this call throws.
		this.licensePreference.setOnPreferenceChangeListener(this);
		this.trackingPreference.setOnPreferenceChangeListener(this);
	}

	/**
	 * This method is called from OnPreferenceChangeListener when the value of a preferences is changed.
	 */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Only the tracking preference updates the flag; a change to the license preference is
		// accepted unchanged.
		if (!preference.getKey().equalsIgnoreCase(this.getString(R.string.PreferenceLicenseKey))
				&& preference.getKey().equalsIgnoreCase(this.getString(R.string.PreferenceTrackingKey))) {
			CheckBoxPreference checkbox = (CheckBoxPreference)preference;
			tracking = (Boolean) newValue;
		}
		// Returning true always lets the new value be stored.
		return true;
	}
	
	/**
	 * This method adds new preferences to the current preference list, keeping the Apps preference last.
	 * 
	 * @param frontPreference		Preference category to place in front of the other preferences.
	 * @param preferenceArray       Array with preferences to be added to the Settings.
	 */
	public void addNewPreferences(PreferenceCategory frontPreference, ArrayList<Preference> preferenceArray) {
		// The Apps entries are removed first and added again at the end, so they stay below any
		// added preferences. Call this only after onCreate, because mainPreferenceScreen is set
		// there.
		this.removeAppsPreference();
		this.mainPreferenceScreen.addPreference(frontPreference);
		for (Preference preference : preferenceArray) {
			this.getPreferenceScreen().addPreference(preference);
		}
		this.addAppsPreference();
	}
	
	/**
	 * This method removes an Apps Preference from the current list of preferences.
	 */
	private void removeAppsPreference() {
		PreferenceCategory categoryPreferenceScreen = (PreferenceCategory)this.findPreference(this.getString(R.string.PreferenceAppsCategoryKey));
		Preference appsPreference = this.findPreference(this.getString(R.string.PreferenceAppsScreenKey));
		// Each removal is skipped when that entry is absent, as on the first call.
		if (categoryPreferenceScreen != null) {
			this.mainPreferenceScreen.removePreference(categoryPreferenceScreen);
		}
		if (appsPreference  != null) {
			this.mainPreferenceScreen.removePreference(appsPreference);
		}
	}
	
	/**
	 * This method add an Apps Preference to the preferences.
	 */
	private void addAppsPreference() {
		PreferenceCategory categoryPreferenceScreen = new PreferenceCategory(this);
		categoryPreferenceScreen.setKey(this.getString(R.string.PreferenceAppsCategoryKey));
		categoryPreferenceScreen.setTitle(R.string.PreferencesCategoryAboutDeveloper);
		Preference appsPreference = new Preference(this);
		appsPreference.setKey(this.getString(R.string.PreferenceAppsScreenKey));
		appsPreference.setTitle(R.string.CommonAppsName);
		appsPreference.setSummary(R.string.PreferencesDescriptionAboutApps);
		// The widget layout is set only on API levels above 7.
		if (this.getAppVersion() > 7) {
			appsPreference.setWidgetLayoutResource(R.layout.settings_about_application);
		}
		Intent appsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.developer.example"));
		appsPreference.setIntent(appsIntent);
		this.mainPreferenceScreen.addPreference(categoryPreferenceScreen);
		this.mainPreferenceScreen.addPreference(appsPreference);
	}
	
	/**
	 * This method returns the Android API system version. Methods used only in later SDKs were not 
	 * available at previous android versions and errors would be caused if they were not included in
	 * a version verification.
	 * 
	 * @return System Version Number.
	 */
	private int getAppVersion() {
		// This is the device's platform API level, not the application's version.
		return Build.VERSION.SDK_INT;
	}
}
