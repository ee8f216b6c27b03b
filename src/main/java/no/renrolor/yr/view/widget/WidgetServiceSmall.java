/*
 * Renders the small widget with the current date, the location name and the first three forecast
 * items, and has no nowcast chart. onUpdateForecast ignores the nowcast data, builds the views
 * through getRemoteViews and pushes them to WidgetProviderSmall widgets.
 */
package no.renrolor.yr.view.widget;

import android.widget.RemoteViews;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.nowcast.NowcastDataDto;
import no.renrolor.yr.model.dto.weather.WeatherDataDto;
import no.renrolor.yr.view.util.WeatherUtil;

import org.joda.time.DateTime;

import timber.log.Timber;

public class WidgetServiceSmall extends WidgetService {

    public static final int NUMBER_OF_ITEMS = 3;

    @Override
    int numberOfWeatherItemsToShow() {
        return NUMBER_OF_ITEMS;
    }

    @Override
    int getForecastItemLayout() {
        return R.layout.widget_forecast_item;
    }

    @Override
    public RemoteViews getRemoteViews() {
        RemoteViews rv = super.getRemoteViewsForWidget(R.layout.widget_small);
        // The date is stamped with the current time each time the views are built, so every push
        // refreshes it.
        rv.setTextViewText(R.id.date, WeatherUtil.getFormattedDate(getApplicationContext(), new DateTime()));
        return rv;
    }

    @Override
    public void pushRemoteViews(RemoteViews remoteViews) {
        super.pushRemoteViewsToWidget(remoteViews, WidgetProviderSmall.class);
    }

    @Override
    void onUpdateForecast(NowcastDataDto nowcastDataModel, WeatherDataDto weatherModel) {
        Timber.d("onUpdateForecast small");

        // A null model pushes nothing. A list with fewer than three items pushes only the name and
        // date.
        if (weatherModel != null) {
            RemoteViews remoteViews = getRemoteViews();
            remoteViews.setTextViewText(R.id.name, weatherModel.getLocation().getName());
            if (weatherModel.getForecast().getForecastWeatherList().size() >= NUMBER_OF_ITEMS) {
                // subList(0, 3) takes indices 0, 1 and 2; with five items, items 3 and 4 are not
                // shown.
                appendForecastViews(remoteViews, weatherModel.getForecast().getForecastWeatherList().subList(0, 3), false);
            }
            pushRemoteViews(remoteViews);
        }

    }
}
