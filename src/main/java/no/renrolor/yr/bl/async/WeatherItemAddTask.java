/*
 * Saves one place to the place database and loads its forecast in the background. It publishes a
 * downloadinprogress placeholder so the place can be shown at once, then the fully loaded
 * WeatherItem from WeatherItemManager. Database, network, parsing and URI failures are returned as
 * the task result.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;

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

public class WeatherItemAddTask extends AsyncTask<Place, WeatherItem, Exception> {

    public WeatherItemAddTask() {
    }

    @Override
    protected Exception doInBackground(Place... params) {
        Exception result = null;

        // Anything other than exactly one non-null place yields an Exception result and no
        // progress.
        if (params.length == 1 && params[0] != null) {
            Place place = params[0];

            WeatherItem weatherItem = new WeatherItem();

            try {
                if (!isCancelled()) {
                    weatherItem.place = place;
                }
                if (!isCancelled()) {
                    PlacesDbConnector.getInstance().addPlace(place);
                }
                //loading
                weatherItem.state = WeatherItemLoadState.downloadinprogress;

                // The placeholder is sent after the database insert, so a failing insert ends the
                // task before any progress is published.
                publishProgress(weatherItem);

                if (!isCancelled()) {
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
