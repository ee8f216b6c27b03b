/*
 * Small widget variant. It draws a header with the date and place name and a row of the first four
 * forecasts without separators, built from widget_small and pushed to WidgetProviderSmall.
 */
package no.renrolor.yr.widget;

import android.widget.RemoteViews;

import no.renrolor.yr.R;
import no.renrolor.yr.business.data.ForecastPlace;

// small widget
public class WidgetServiceSmall extends WidgetService {

    @Override
    void updatePlace(ForecastPlace place) {
        RemoteViews remoteViews = getRemoteViews();

        if (place != null) {
            // set place name as widget header
            remoteViews.setTextViewText(R.id.name, place.placeName);

            if (place.weatherDataList.size() >= 4) {
                // subList(0, 4) takes entries 0 to 3; with fewer than four entries only the name
                // is shown.
                appendForecastViews(remoteViews, place.weatherDataList.subList(0, 4), false);
            }
        }

        // push
        pushRemoteViews(remoteViews);
    }

    @Override
    int getForecastItemLayout() {
        return R.layout.widget_forecast_item;
    }

    @Override
    public RemoteViews getRemoteViews() {

        // No time is set here, so the minute tick refreshes only the date.
        RemoteViews remoteViews = super.getRemoteViewsForWidget(R.layout.widget_small);

        //set date
        remoteViews.setTextViewText(R.id.date, getCurrentDate("dd. MMM"));

        return remoteViews;
    }

    @Override
    public void pushRemoteViews(RemoteViews remoteViews) {
        super.pushRemoteViewsToWidget(remoteViews, WidgetProviderSmall.class);
    }
}
