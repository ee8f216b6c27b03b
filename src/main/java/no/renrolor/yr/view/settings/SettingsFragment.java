/*
 * Settings screen built from the preferences XML resource. onCreate loads the preference tree,
 * fills the version summary, injects the services, registers this fragment as a shared-preference
 * listener and attaches handlers to single preferences. ListPreference summaries show the selected
 * entry: onResume refreshes them for the screen, and onSharedPreferenceChanged refreshes one key
 * whenever a stored value changes. A language change is not saved directly but goes through a
 * confirmation dialog that stores the value, clears cached data and restarts the app. The listener
 * registered in onCreate is removed in onDestroy.
 */
package no.renrolor.yr.view.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.view.View;

import javax.inject.Inject;

import no.renrolor.yr.R;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.injector.components.DaggerSettingsFragmentComponent;
import no.renrolor.yr.injector.modules.ContextModule;
import no.renrolor.yr.service.ForecastService;
import no.renrolor.yr.service.db.XmlService;
import no.renrolor.yr.service.log.AnalyticsLogger;
import no.renrolor.yr.view.NavigationUtil;

import timber.log.Timber;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Inject
    ForecastService forecastService;
    /**
     * Used only in the language confirmation handler, together with analyticsLogger; both are set
     * by inject() before any handler can run.
     */
    @Inject
    XmlService xmlService;
    @Inject
    AnalyticsLogger analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        setVersionName();
        // Injection runs before the listeners are attached, so xmlService and analyticsLogger are
        // already set when the language dialog uses them.
        inject();
        // From here every stored value change calls onSharedPreferenceChanged, which keeps list
        // summaries in step with saved values.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        addPreferenceListeners();
    }

    private void addPreferenceListeners() {
        findPreference(getResources().getString(R.string.preference_language)).setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    showNewLanguageAlertDialog(preference, newValue);
                    // Returning false rejects the change, so the ListPreference keeps its old
                    // value; only the dialog's positive button writes the new one.
                    return false;
                }
        );
        findPreference(getResources().getString(R.string.preference_widget_transparency)).setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // This callback runs before the new value is stored; returning true lets the
                // preference save it.
                broadcastToWidget();
                return true;

            }

            private void broadcastToWidget() {
                Intent intent = new Intent();
                // Receivers must register for exactly this action string to hear about
                // transparency changes.
                intent.setAction("no.renrolor.yr.view.settings.TRANSPARENCY_CHANGED");
                getActivity().sendBroadcast(intent);
            }
        });
        findPreference(getResources().getString(R.string.preference_licenses_third_party)).setOnPreferenceClickListener(
                preference -> {
                    showThirdPartyDialog();
                    // Returning false leaves the click unconsumed, so the preference's default
                    // click handling still runs.
                    return false;
                }
        );
    }

    protected void showThirdPartyDialog() {
        View messageView = getActivity().getLayoutInflater().inflate(R.layout.layout_third_party, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(getString(R.string.third_party_libs));
        alertDialogBuilder.setView(messageView);

        alertDialogBuilder.setPositiveButton(
                getResources().getString(R.string.close),
                (dialog, whichButton) -> dialog.dismiss());


        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    private void inject() {
        YrApplication app = (YrApplication) getActivity().getApplication();
        DaggerSettingsFragmentComponent.builder()
                .contextModule(new ContextModule(getActivity()))
                .appComponent(app.getAppComponent())
                .build().inject(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Only top-level preferences and the direct children of a top-level PreferenceGroup are
        // visited; preferences nested deeper get their summary only when their value changes.
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = getPreferenceScreen().getPreference(i);
            if (preference instanceof PreferenceGroup) {
                PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
                for (int j = 0; j < preferenceGroup.getPreferenceCount(); j++) {
                    updatePreference(preferenceGroup.getPreference(j));
                }
            } else {
                updatePreference(preference);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    private void setVersionName() {
        String versionName;
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to "-" so the version preference still gets a summary when the package
            // lookup fails.
            versionName = "-";
            Timber.e(e, "Could not find package info: versionName");
            e.printStackTrace();
        }
        findPreference(getResources().getString(R.string.preference_version_name)).setSummary(versionName);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // findPreference returns null for a key not on this screen; updatePreference then does
        // nothing, because null fails the instanceof check.
        Preference preference = findPreference(key);
        updatePreference(preference);
    }

    private void showNewLanguageAlertDialog(final Preference preference, final Object newValue) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.restart_app))
                .setMessage(getResources().getString(R.string.new_language_warning_dialog_text))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getResources().getString(R.string.yes), (dialog, whichButton) -> {
                    // commit writes synchronously, so the new language is stored before restartApp
                    // runs; the commit also triggers onSharedPreferenceChanged, which updates the
                    // summary.
                    SharedPreferences.Editor editor = getPreferenceScreen().getSharedPreferences().edit();
                    editor.putString(preference.getKey(), newValue.toString());
                    analyticsLogger.setLanguage();
                    xmlService.deleteCachedData();
                    editor.commit();
                    NavigationUtil.restartApp(getActivity());
                })
                .setNegativeButton(getResources().getString(R.string.no), null).show();
    }

    private void updatePreference(Preference preference) {
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            // getEntry gives the label paired with the current value, or null if the value matches
            // no entry; for a value at index 1 of the entry values, the summary becomes the entry
            // at index 1.
            listPreference.setSummary(listPreference.getEntry());
        }
    }
}
