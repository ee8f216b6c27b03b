package no.renrolor.yr.view.weatherwarning;

import android.os.Bundle;

import no.renrolor.yr.view.BaseActivity;

/**
 * The Dagger-2 version's warning list (NavigationUtil.launchWeatherWarningActivity): hosts WeatherWarningFragment,
 * which reads the warnings from this activity's intent.
 */
public class WeatherWarningActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new WeatherWarningFragment()).commit();
        }
    }
}
