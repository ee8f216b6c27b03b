/*
 * Activity whose whole content is SearchActivityFragment.
 */
package no.renrolor.yr.view.search;

import android.os.Bundle;

import no.renrolor.yr.view.BaseActivity;

/**
 * The Dagger-2 version's search screen (NavigationUtil.launchSearchActivity): hosts SearchActivityFragment.
 */
public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the manager restores the fragment, and adding
        // it again would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SearchActivityFragment()).commit();
        }
    }
}
