/*
 * Refreshes the forecast for one place in the background. It publishes a downloadinprogress
 * placeholder, writes the place back to the database unless it is the GPS place, then fetches the
 * full WeatherItem through WeatherItemManager and publishes it. Failures are returned as the task
 * result, and a wrong argument count yields an Exception result without progress.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

import no.renrolor.yr.bc.PlacesDbConnector;
import no.renrolor.yr.bl.WeatherItemManager;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.ex.DbException;

import org.xml.sax.SAXException;

public class WeatherItemReloadTask extends AsyncTask<Place, WeatherItem, Exception> {

    public WeatherItemReloadTask() {
    }

    @Override
    protected Exception doInBackground(Place... params) {
        Exception result = null;

        if (params.length == 1 && params[0] != null) {
            Place place = params[0];

            WeatherItem weatherItem = new WeatherItem();

            try {
                if (!isCancelled()) {
                    weatherItem.place = place;
                }
                //loading
                weatherItem.state = WeatherItemLoadState.downloadinprogress;
                if (TextUtils.isEmpty(place.name)) {
                }
                publishProgress(weatherItem);
                // The GPS place skips replacePlace, so only stored places are written. A
                // DbException from the write ends the task before the forecast is fetched.
                if (!isCancelled() && !place.isGpsLocation) {
                    PlacesDbConnector.getInstance().replacePlace(place);
                }
                if (!isCancelled()) {
                    // The forecast is fetched for the GPS place as well, using the place exactly
                    // as it was passed in.
                    WeatherItem result2 = WeatherItemManager.getInstance().getWeatherItem(place);
                    publishProgress(result2);
                }
            } catch (MalformedURLException e) {
                result = e;
            } catch (IOException | SAXException | URISyntaxException | DbException e) {
                result = e;
            }
        } else {
            result = new Exception("EXCEPTION ForecastManagerTask needs exatly one input place");
        }
        return result;
    }
}
