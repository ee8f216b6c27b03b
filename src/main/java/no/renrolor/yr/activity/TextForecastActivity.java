/*
 * Lists the text forecasts for one place, resolved the same way as in ForecastActivity: a
 * non-negative position indexes MainActivity.forecastPlacesList, and a negative one uses
 * MainActivity.favoritePlace. TextListAdapter binds each ForecastText to a reused or newly
 * inflated row, filling in the title, a from-to date range and the body.
 */
package no.renrolor.yr.activity;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.data.ForecastText;
import no.renrolor.yr.business.managers.AnalyticsManager;
import no.renrolor.yr.business.managers.StatisticsManager;

public class TextForecastActivity extends ListActivity
{
    private ForecastPlace forecastPlace;
    private TextView titleText;
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year separated by dots.
     */
    private DateFormat dayFormat = new SimpleDateFormat("dd.MM.yyyy");
    private TextListAdapter textListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_forecast_activity);
        
        // Get place information sent from MainActivity
        int placePosition = 0;
        Bundle extras = getIntent().getExtras();
        // Without the key the position stays 0, which selects the first place.
        if (extras.containsKey(ForecastActivity.PLACE_POSITION_EXTRA_KEY))
            placePosition = extras.getInt(ForecastActivity.PLACE_POSITION_EXTRA_KEY);

        if (placePosition > -1) {
            forecastPlace = MainActivity.forecastPlacesList.get(placePosition);
        } else {
            forecastPlace = MainActivity.favoritePlace;
        }

        titleText = (TextView) findViewById(R.id.text_forecast_title);
        titleText.setText(getString(R.string.text_forecast_title));

        // The place's textForecasts list is handed straight to the adapter; ForecastActivity
        // disables the menu entry when this list is null or empty.
        textListAdapter = new TextListAdapter(this, R.layout.text_forecast_item, forecastPlace.textForecasts);
        setListAdapter(textListAdapter);
    }

    @Override
    protected void onResume() {

        // Tracking is done before super.onResume is called.
        StatisticsManager.getInstance().registerAction("Main/Place/Text");
        AnalyticsManager.trackView("text");
        super.onResume();
    }

    private class TextListAdapter
            extends ArrayAdapter<ForecastText>
    {
        /**
         * The same list passed to super, kept here for indexed access in getView.
         */
        private List<ForecastText> forecastTexts;

        public TextListAdapter(Context context, int textViewResourceId, List<ForecastText> forecastTexts)
        {
            super(context, textViewResourceId, forecastTexts);
            this.forecastTexts = forecastTexts;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused, and a new one is inflated only when the list supplies
            // none.
            if(v == null)
            {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.text_forecast_item, null);
            }

            ForecastText extremeItem = forecastTexts.get(position);
            // A null entry leaves the row as it was inflated or recycled.
            if(extremeItem != null)
            {
                TextView titleText = (TextView)v.findViewById(R.id.header);
                TextView timeText = (TextView)v.findViewById(R.id.datetime);
                TextView bodyText = (TextView)v.findViewById(R.id.description);

                if(titleText != null)
                {
                    titleText.setText(extremeItem.title);
                }

                if(timeText != null)
                {
                    // The from_to format string takes the from date and then the to date.
                    timeText.setText(String.format(getString(R.string.text_forecast_from_to), dayFormat.format(extremeItem.fromDate), dayFormat.format(extremeItem.toDate)));
                }

                if(bodyText != null)
                {
                    bodyText.setText(extremeItem.body);
                }
            }

            return v;
        }
    }

}
