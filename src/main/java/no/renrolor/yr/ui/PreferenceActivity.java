/*
 * Settings screen built from a preferences XML resource, with a language list, a timezone list and
 * About and license dialogs added on top. onCreate fills the lists and click handlers once.
 * onResume registers the activity as a shared-preference listener and onPause removes it, so
 * summaries and the stored language are updated only while the screen is in the foreground.
 * updateSummary reads the languages and timezone fields, so both must be assigned in onCreate
 * before any change arrives.
 */
package no.renrolor.yr.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import no.renrolor.yr.R;
import no.renrolor.yr.bl.PreferencesManager;
import no.renrolor.yr.ex.PreferencesException;
import no.renrolor.yr.util.Log;

public class PreferenceActivity extends SherlockPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{
	/**
	 * Assigned in every branch of onCreate, including when the preference is removed from the
	 * screen, so updateSummary always finds a reference.
	 */
	private ListPreference languages;
	private ListPreference timezone;
	/**
	 * Holds the first TimeZone seen for each distinct display name, in getAvailableIDs order;
	 * initTimezoneValues searches it to find the default zone.
	 */
	private List<TimeZone> filteredTimezoneList = new ArrayList<TimeZone>();
	
	@SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		setContentView(R.layout.preferencelayout);
        addPreferencesFromResource(R.xml.preferences);  
        
        try 
        {
			// The language list is hidden only when the stored language is "english" and logging
			// is off; in every other case its entries are filled in.
			if (((PreferencesManager.getInstance().getLanguage()).equals("english")) && (Log.IS_LOG_ENABLED==false))
			{
		        //remove language value setter
				languages = (ListPreference) this.findPreference("language");
				this.getPreferenceScreen().removePreference(languages);
			}
			else
			{
				initLanguageValues();
			}
		} 
        catch (PreferencesException e) 
		{
			e.printStackTrace();
			// On a preferences failure the list is still looked up, so languages is not null, but
			// its entries and summary are left uninitialised.
			languages = (ListPreference) this.findPreference("language");
		}
		
        // These run whichever language branch was taken, including after a caught exception.
        initTimezoneValues();
        initAbout();
        initLicenses();
	}

	private void initAbout()
	{
		Preference about  = findPreference("about");
	    about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
	    {
			@Override
			public boolean onPreferenceClick(Preference preference) 
			{
				 showAboutDialog();
				 // Returning false reports the click as not consumed.
				 return false;
			}
		}); 
	}
	
	private void initLicenses()
	{
		Preference about  = findPreference("license");
	    about.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
	    {
			@Override
			public boolean onPreferenceClick(Preference preference) 
			{
		            // 1. Instantiate an AlertDialog.Builder with its constructor
		            AlertDialog.Builder builder = new AlertDialog.Builder(PreferenceActivity.this);
		            builder.setTitle(R.string.about_licenses);
		            // 2. Chain together various setter methods to set the dialog characteristics
		            builder.setNegativeButton(R.string.about_close, new DialogInterface.OnClickListener() 
		            {
		                @Override
		                public void onClick(DialogInterface dialog, int which) {
		                    dialog.dismiss();
		                }
		            });
		            
		            // The view is inflated with a null parent because the dialog supplies its own
		            // container through setView.
		            View v = getLayoutInflater().inflate(R.layout.about_licenses, null);
		            
		            builder.setView(v);
		            Dialog dialog = builder.create();

		            //Linkify
		            dialog.show();		    
		            
		            // The dialog is shown first because an AlertDialog's content views are only
		            // attached once it is shown; looking the text up before show could return
		            // null.
		            TextView tv = (TextView)dialog.findViewById(R.id.license_textView1);
		            tv.setMovementMethod(LinkMovementMethod.getInstance());
		            // Linkify.ALL turns web, email, phone and map text into links, and the
		            // LinkMovementMethod set above makes them clickable.
		            Linkify.addLinks(tv, Linkify.ALL);
		            
		            return false;
			}
			}); 
	}
	
	/**
	 * Builds the about dialog from a custom layout whose three images each open an external page
	 * through loadUrl; the close button only dismisses it.
	 */
	private void showAboutDialog()
	{
		//Create dialog with custom view
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.about_title);
        
        // Add the buttons
        builder.setNegativeButton(R.string.about_close, new DialogInterface.OnClickListener() {
            @Override
			public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        
        View v = getLayoutInflater().inflate(R.layout.aboutdialog, null);
        builder.setView(v);
        
        // The images are found in the inflated view v rather than the dialog, so the lookup works
        // before the dialog is shown.
        ImageView nrk = (ImageView) v.findViewById(R.id.about_ImageView_nrk);
        ImageView apps = (ImageView) v.findViewById(R.id.about_ImageView_apps);
        ImageView met = (ImageView) v.findViewById(R.id.about_ImageView_met);
        
        nrk.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				loadUrl("http://broadcaster.example");
			}
        }); 
        
        apps.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				loadUrl("http://developer.example");
			}
        }); 
        
        met.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View v) 
			{
				loadUrl("http://met.no");
			}
        }); 
        
        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        
        dialog.show();		
	}
    /**
     * Logs the URL and hands it to whichever activity handles ACTION_VIEW; if no activity handles
     * it, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    private void loadUrl(String url)
    {
    	Log.m("AboutFragment","loadUrl",new String[]{url});
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		updateSummary(sharedPreferences, key);
		
	}

    @Override
	protected void onResume() 
    {
        // Registering here and unregistering in onPause keeps the two calls paired, so no listener
        // stays registered after the screen leaves the foreground.
        this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		super.onResume();
	}

    @Override
	protected void onPause() 
    {
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}
	
	private void updateSummary(SharedPreferences sharedPreferences, String key) 
	{	
		Log.m("PreferenceActivity","onSharedPreferenceChanged",new String [] {key});
		
		// Only the language and timezone keys are acted on; changes to any other key are ignored.
		if (key.equals("language"))
		{	
			String value = sharedPreferences.getString(key, "");
		    this.languages.setSummary(value);
		    try {
				// A failure to store the language is only printed, and the toast below is shown
				// either way.
				PreferencesManager.getInstance().setLanguage(value);
			} catch (PreferencesException e) {
				e.printStackTrace();
			}
		    Toast.makeText(this, getString(R.string.settings_language_set_to), Toast.LENGTH_SHORT).show();
		}
		else if (key.equals("timezone"))
		{
			// Entry values are display names, so the stored string can be shown directly as the
			// summary.
			this.timezone.setSummary(sharedPreferences.getString(key, ""));
		}		
	}
	
	
	private void initLanguageValues() throws PreferencesException
	{
		String nynorsk 	= getString(R.string.settings_language_nynorsk);
	    String norsk   	= getString(R.string.settings_language_norsk);     
	         
	    // Entries and entry values are the same localized strings, so the saved preference value
	    // is display text rather than a code.
	    String[] settingsItems = {nynorsk, norsk};
	        
	    languages = (ListPreference) findPreference("language");
	    languages.setEntryValues(settingsItems);
	    languages.setEntries(settingsItems);

	    // getEntry returns null when the stored value matches no entry, so the summary stays empty
	    // until the default below sets it.
	    languages.setSummary(languages.getEntry());
	    
	    //Verify that a default language is set if value not yet set
	    if (TextUtils.isEmpty(languages.getValue()))
	    {
	    	Log.d("Settings up default language value");
	    	String setLanguage = PreferencesManager.getInstance().getLanguage();
	    	if (setLanguage.equals("Bokm\u00e5l"))
	    	{
	    		languages.setSummary(norsk);
	    		// setValue also persists the choice; onCreate runs before onResume registers the
	    		// listener, so updateSummary is not triggered by it.
	    		languages.setValue(norsk);
	    	}
	    	else if (setLanguage.equals("Nynorsk"))
	    	{
	    		languages.setSummary(nynorsk);
	    		languages.setValue(nynorsk);
	    	}
	    }
	    
	}
	
	
	private void initTimezoneValues()
	{
		//get available timezones
		String[] zoneIds = TimeZone.getAvailableIDs();
		ArrayList<String> timezoneDisplayList = new ArrayList<String>();

		//Filter list on displayname
		for (int i =0 ;i< zoneIds.length;i++)
		{
			if (!timezoneDisplayList.contains(TimeZone.getTimeZone(zoneIds[i]).getDisplayName()))
			{
				timezoneDisplayList.add(TimeZone.getTimeZone(zoneIds[i]).getDisplayName());
				filteredTimezoneList.add(TimeZone.getTimeZone(zoneIds[i]));
			}
		}
		
		//Turn list into array
		String[] array = timezoneDisplayList.toArray(new String[]{});
		
		//Sort array
		Arrays.sort(array);
		
		timezone = (ListPreference) findPreference("timezone");
		// The stored timezone value is a sorted display name, not a zone ID; filteredTimezoneList
		// keeps ID order and is not sorted with the array.
		timezone.setEntryValues(array);
		timezone.setEntries(array);

		timezone.setSummary(timezone.getEntry());
		
	    //Verify that a default timezone is set if value not yet set
	    if (TextUtils.isEmpty(timezone.getValue()))
	    {
	    	Log.d("Settings up default timezone value");
	    	
	    	TimeZone tz = TimeZone.getDefault();
	    	// getDisplayName() gives the long standard-time name in the default locale, so the
	    	// name does not change with daylight saving and does match entries built the same way
	    	// above.
	    	String tzId = tz.getDisplayName();
	    	for (TimeZone tzTmp: filteredTimezoneList)
	    	{
	    		if (tzTmp.getDisplayName().equals(tzId))
	    		{
	    			timezone.setSummary(tz.getDisplayName());	    			
	    			break;
	    		}
	    	}
	    }
	}

}
