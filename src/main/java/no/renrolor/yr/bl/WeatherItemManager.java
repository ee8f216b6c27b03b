/*
 * Downloads and assembles a complete WeatherItem for one Place. It fetches the forecast XML from
 * the place's path, attaches the place, derives the map-layer input from the first forecast's
 * location, and then marks the item ready. The background tasks call it as their last loading
 * step.
 */
package no.renrolor.yr.bl;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;

import no.renrolor.yr.bc.ForecastXmlConnector;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.WeatherItemLoadState;
import no.renrolor.yr.util.Const;

import org.xml.sax.SAXException;

public class WeatherItemManager {
    private static WeatherItemManager instance;

    public static WeatherItemManager getInstance() {
        if (instance == null) {
            instance = new WeatherItemManager();
        }
        return instance;
    }

    public WeatherItem getWeatherItem(Place place) throws MalformedURLException, IOException, SAXException, URISyntaxException {
        WeatherItem weatherItem = new WeatherItem();
        weatherItem = ForecastXmlConnector.getInstance().getForecast(UrlBuilder.getForecastUrl(place.path));
        weatherItem.place = place;
        // This reads the first forecast entry, so the forecast list must hold at least one entry.
        // The location is cloned before it is stored in the map input.
        weatherItem.maplayerInput.location = weatherItem.forecastList.get(0).forecastLocation.clone();
        weatherItem.maplayerInput.projection = UrlBuilder.getProjection(weatherItem.maplayerInput.location );
        // The projection derived from the location selects the default layer type. Any other
        // projection value leaves the type as the new WeatherItem set it.
        switch(weatherItem.maplayerInput.projection){
            case europe:
                weatherItem.maplayerInput.type= Const.DEFAULT_MAPLAYER_EUROPE;
                break;
            case world:
                weatherItem.maplayerInput.type= Const.DEFAULT_MAPLAYER_WORLD;
                break;
        }

        // This is set last, so the state reads ready only after the place and map input are
        // filled.
        weatherItem.state = WeatherItemLoadState.ready;
        return weatherItem;
    }
}
