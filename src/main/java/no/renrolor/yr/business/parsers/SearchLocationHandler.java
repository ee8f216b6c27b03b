/*
 * SAX handler that builds a ForecastPlace from the first translation element that has a name
 * attribute, taking its path and name. getForecastPlace returns null if no translation element was
 * seen.
 */
package no.renrolor.yr.business.parsers;

import no.renrolor.yr.business.data.ForecastPlace;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SearchLocationHandler extends DefaultHandler {

	public static final String PATH = "path";
	public static final String NAME = "name";
	public static final String TRANSLATION = "translation";
	public ForecastPlace place;

	private boolean isFirstPlaceNotSet = true;

	public ForecastPlace getForecastPlace() {
		return place;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// The flag clears only when name is present. A translation without a name still creates a
		// place, but the next translation replaces it.
		if (localName.equalsIgnoreCase(TRANSLATION) && isFirstPlaceNotSet) {
			place = new ForecastPlace();

			if (attributes.getValue("path") != null) {
				// The path is stored exactly as given, with no slashes added.
				place.link = attributes.getValue("path");
			}

			if (attributes.getValue("name") != null) {
				place.placeName = attributes.getValue("name");
				isFirstPlaceNotSet = false;
			}
		}
	}
}
