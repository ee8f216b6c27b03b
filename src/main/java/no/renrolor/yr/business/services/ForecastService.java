package no.renrolor.yr.business.services;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import no.lanlelin.network.HttpConnection;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.parsers.ForecastParser;
import no.renrolor.yr.business.parsers.ParseController;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Controller parsing xml and fills ForecastPlace-object with parsed data.
 */
public class ForecastService {

	
	/**
	 * Parses XML returned from URL and fills the given place with the parsed forecast data
	 * @param url URL to parse
	 * @param place ForecastPlace to fill
	 * @return The filled ForecastPlace, or null if the request did not return 200
	 * @throws IOException 
	 * @throws URISyntaxException 
	 * @throws ParserConfigurationException 
	 * @throws SAXException 
	 */
	public ForecastPlace getForecastData(String url, ForecastPlace place) throws IOException, URISyntaxException, SAXException, ParserConfigurationException{
		 
		// External entities and external DTD loading are turned off, so parsing the response never
		// fetches other resources that the document names.
		SAXParserFactory saxPF = SAXParserFactory.newInstance();
		saxPF.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxPF.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		saxPF.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		ForecastParser xmlHandler = new ForecastParser();
		URL newUrl = new URL(url);
		HttpResponse response = HttpConnection.performGet(newUrl);
		// Any status other than 200 leaves the place unfilled and returns null, so callers must
		// handle a null result.
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			ParseController parseController = new ParseController(saxPF.newSAXParser(), xmlHandler);
			parseController.xmlReader.parse(new InputSource(response.getEntity().getContent()));
			// This is the same ForecastParser passed to the ParseController above, so the cast
			// always holds.
			ForecastParser data = (ForecastParser) parseController.handler;
			// These three lists replace whatever the place held before; they are not merged.
			place.weatherDataList = data.getTimes();
			place.textForecasts = data.getForecastTexts();
			place.extremeForecasts = data.extremeForecasts;
		} else {
			place = null;
		}
		return place;
	}
}
