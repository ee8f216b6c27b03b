/*
 * Large widget variant. It draws a header with date, time and place name, one main forecast with
 * symbol, period and temperature, and a row of the next three forecasts with separators. It builds
 * from widget_large and pushes to WidgetProviderLarge.
 */
package no.renrolor.yr.widget;

import android.view.View;
import android.widget.RemoteViews;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastPlace;

// large widget
public class WidgetServiceLarge extends WidgetService {

    @Override
    void updatePlace(ForecastPlace place) {
        RemoteViews remoteViews = getRemoteViews();

        if (place != null) {
            // set place name as widget header
            remoteViews.setTextViewText(R.id.name, place.placeName);

            // With fewer than four entries only the name is drawn; subList(1, 4) takes entries 1,
            // 2 and 3 because the end index is exclusive.
            if (place.weatherDataList.size() >= 4) {
                setForecastForMainView(remoteViews, place.weatherDataList.get(0));       // set main forecast
                appendForecastViews(remoteViews, place.weatherDataList.subList(1, 4), true);
            }
        }

        // Pushed even for a null place, which replaces the widget with a header that has no name.
        pushRemoteViews(remoteViews);
    }

    private void setForecastForMainView(RemoteViews remoteViews, ForecastData forecastData) {
        // symbol
        remoteViews.setImageViewBitmap(R.id.mainForecastItemSymbol, getSymbolImage(forecastData));
        remoteViews.setViewVisibility(R.id.mainForecastItemSymbol, View.VISIBLE);

        // period
        remoteViews.setTextViewText(R.id.mainForecastItemPeriod, getPeriodText(forecastData));

        // temperature
        remoteViews.setTextViewText(R.id.mainForecastItemTemperature, getTemperatureText(forecastData));
    }

    @Override
    int getForecastItemLayout() {
        return R.layout.widget_forecast_item;
    }

    @Override
    public RemoteViews getRemoteViews() {

        // Date and time are stamped on every build, which is how the minute tick keeps the clock
        // current.
        RemoteViews remoteViews = super.getRemoteViewsForWidget(R.layout.widget_large);

        //set date
        remoteViews.setTextViewText(R.id.date, getCurrentDate("EEE dd. MMM"));

        //set time
        remoteViews.setTextViewText(R.id.time, getCurrentTime("HH:mm"));

        return remoteViews;
    }

    @Override
    public void pushRemoteViews(RemoteViews remoteViews) {
        super.pushRemoteViewsToWidget(remoteViews, WidgetProviderLarge.class);
    }
}
