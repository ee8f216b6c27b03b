/*
 * Resolves a latitude and longitude pair into a Place through one shared instance that is created
 * on first use. It builds a GPS lookup URL with UrlBuilder and hands that URL to a new
 * PlaceXmlConnector.
 */
package no.renrolor.yr.bl;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import no.renrolor.yr.bc.PlaceXmlConnector;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.util.Log;

import org.xml.sax.SAXException;

public class CurrentPlaceManager {
    private static CurrentPlaceManager instance;

    public static CurrentPlaceManager getInstance() {
        if (instance == null) {
            instance = new CurrentPlaceManager();
        }
        return instance;
    }


    public Place getPlaceByCoordinates(double latitude, double longitude) throws IOException, SAXException, URISyntaxException {

        Log.m("CurrentPlaceManager", "getPlaceByCoordinates");

        URL url = UrlBuilder.getGpsUrl(latitude, longitude);
        // A new connector is made for each call, so this class keeps no state between lookups. IO,
        // SAX and URI failures reach the caller unchanged.
        Place result = new PlaceXmlConnector().getPlace(url);

        return result;
    }
}
