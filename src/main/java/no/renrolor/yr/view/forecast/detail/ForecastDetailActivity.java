/*
 * Hosts the forecast detail screen for one ForecastPlace. After recreation the place comes from
 * the saved state, otherwise from the launching Intent, and the screen finishes at once if neither
 * supplies it. getForecastPlace exposes the place to the detail fragment and to the spoken window
 * title, and onSaveInstanceState writes it back so it survives recreation.
 */
package no.renrolor.yr.view.forecast.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.accessibility.AccessibilityEvent;

import no.renrolor.yr.R;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.view.BaseActivity;
import no.renrolor.yr.view.NavigationUtil;

public class ForecastDetailActivity extends BaseActivity {

    private ForecastPlace forecastPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the Intent, so after a rotation the place is read from
        // what onSaveInstanceState stored.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();

        if (extras != null && extras.containsKey(NavigationUtil.SEARCH_HISTORY_KEY)) {
            forecastPlace = extras.getParcelable(NavigationUtil.SEARCH_HISTORY_KEY);
            setTitle(""); //To avoid talk back repeat title when we change to the next activity
            setContentView(R.layout.activity_forecast_detail);
        } else {
            // Without a place there is nothing to show, so the screen closes without setting a
            // content view.
            finish();
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Only window-state changes get the extra text; every other accessibility event passes
        // through unchanged.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            ForecastPlace forecastPlace = getForecastPlace();
            //Instead of the blank activity title, the speech engine reads
            //the title "Forecast details for [LOCATION]"
            if (forecastPlace != null) {
                String title = getResources().getString(R.string.accessibility_forecast_details_label, forecastPlace.getName());
                event.getText().add(title);
            }
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    @Nullable
    public ForecastPlace getForecastPlace() {
        return forecastPlace;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (forecastPlace != null) {
            outState.putParcelable(NavigationUtil.SEARCH_HISTORY_KEY, forecastPlace);
        }
        super.onSaveInstanceState(outState);
    }
}
