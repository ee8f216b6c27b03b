/*
 * Activity whose whole content is SettingsFragment, put in by the framework fragment manager.
 */
package no.renrolor.yr.view.settings;

import android.os.Bundle;

import no.renrolor.yr.view.BaseActivity;

/**
 * The Dagger-2 version's settings screen (NavigationUtil.launchSettingsActivity): hosts SettingsFragment.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // getFragmentManager() takes framework fragments, so SettingsFragment must be one;
            // added only on first creation.
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
