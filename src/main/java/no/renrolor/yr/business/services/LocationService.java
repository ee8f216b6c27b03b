/*
 * Looks up forecast places through the yr.no web services, either by a free-text name or by a
 * device location, and reads the XML replies with SAX handlers. Each method fills a URL template,
 * performs a GET, and parses the body only on an HTTP 200 reply. Errors are printed and swallowed:
 * a text search then returns an empty list and a coordinate search returns null. Both methods
 * share one SAXParserFactory and create a new parser on each call.
 */
package no.renrolor.yr.business.services;

import android.location.Location;

import java.net.URL;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.xml.parsers.SAXParserFactory;

import no.lanlelin.network.HttpConnection;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.parsers.ParseController;
import no.renrolor.yr.business.parsers.SearchLocationHandler;
import no.renrolor.yr.business.parsers.SearchStringHandler;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.xml.sax.InputSource;

/**
 * Service for interaction with Location-parsers. 
 * Method(s) for search string and method(s) for search gps.
 */
public class LocationService {

	/**
	 * The three %s slots are filled in order with latitude, longitude and the language code passed
	 * by the caller.
	 */
	private final String SEARCH_LOCATION_URL = "http://www.yr.no/_/websvc/latlon2p.aspx?lat=%s&lon=%s&spr=%s";
	
	private final String SEARCH_STRING_URL = "http://www.yr.no/_/websvc/soek.aspx?sted=%s&spr=%s";
	
	private SAXParserFactory saxParserFactory;
	
	public LocationService() {
		saxParserFactory = SAXParserFactory.newInstance();
	}
	
	/**
	 * Handler for using parser on the text search api on Yr.
	 * @param textSearch String to search for
	 * @return ArrayList of ForecastPlace-objects
	 */
	public ArrayList<ForecastPlace> findPlace(String textSearch) {
		
		ArrayList<ForecastPlace> places = new ArrayList<ForecastPlace>();

		try {
			// Encode the string to get ASCII only.
			String encodedString = URLEncoder.encode(textSearch, "UTF8");
			
			String language = "eng";
			// Only the ISO 3 language code "nob" switches the search language; any other default
			// locale falls back to "eng".
			if (Locale.getDefault().getISO3Language().equalsIgnoreCase("nob")) {
				language = "nob";
			}
			
			URL newUrl = new URL(String.format(SEARCH_STRING_URL, encodedString, language));
			
			// Perform network request
			HttpResponse response = HttpConnection.performGet(newUrl);
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				
				// Get parser
				SearchStringHandler stringHandler = new SearchStringHandler();
				ParseController parseController;

				parseController = new ParseController(this.saxParserFactory.newSAXParser(), stringHandler);
				parseController.xmlReader.parse(new InputSource(response.getEntity().getContent()));
				// The list is replaced only after a successful parse, so a failed or non-200
				// request returns the empty list created above, never null.
				places = stringHandler.getForecastPlaces();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return places;
	}
	
	public ForecastPlace findOnePlaceFromCoordinates(Location loc, String language) {
		
		ForecastPlace parsedData = null;
		
		try {
			// Coordinates are rounded to two decimals; for example 59.91234 becomes "59.91". Where
			// the locale writes a comma separator, the replace turns "59,91" into "59.91" for the
			// query string.
			NumberFormat nf = new DecimalFormat("#0.00");
			double lat = loc.getLatitude();
			String latitude = nf.format(lat).replaceAll(",", ".");
			double lon = loc.getLongitude();
			String longitude = nf.format(lon).replaceAll(",", ".");
			
			URL newUrl = new URL(String.format(SEARCH_LOCATION_URL, latitude, longitude, language));
			
			// Perform network request
			HttpResponse response = HttpConnection.performGet(newUrl);
			
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				
				// Get parser
				SearchLocationHandler locationHandler = new SearchLocationHandler();
				ParseController parseController;

				parseController = new ParseController(this.saxParserFactory.newSAXParser(), locationHandler);
				parseController.xmlReader.parse(new InputSource(response.getEntity().getContent()));
				parsedData = locationHandler.getForecastPlace();
			}
			
			// The GPS flag is set only when a place was parsed; a non-200 reply leaves the result
			// null.
			if (parsedData != null) {
				parsedData.isGPSPlace = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in building the URL, the request or the parsing makes the method return
			// null.
			parsedData = null;
		}

		return parsedData;
	}
}
