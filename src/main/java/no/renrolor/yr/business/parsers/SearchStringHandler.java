/*
 * SAX handler that turns a place-search result document into a list of ForecastPlace entries, one
 * for each hit element that is not a region. startElement opens a place at each qualifying hit.
 * endElement fills in the name and collects the type, region1, region2 and country text while that
 * place is open. When the hit closes, those parts are joined into subPlaceName and the place is
 * added to the list. mPlace being null means children of skipped hits and text outside hits are
 * ignored.
 */
package no.renrolor.yr.business.parsers;

import java.util.ArrayList;

import no.renrolor.yr.business.data.ForecastPlace;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SearchStringHandler extends DefaultHandler {
	private String mElementString;
	private ArrayList<ForecastPlace> mPlaces;
	private ForecastPlace mPlace;

	private String mPlaceType;
	private String mPlaceRegion1;
	private String mPlaceRegion2;
	private String mPlaceCountry;

	public SearchStringHandler() {
		super();
	}

	public ArrayList<ForecastPlace> getForecastPlaces() {
		return mPlaces;
	}
	
	@Override
	public void startDocument() throws SAXException {
		mElementString = "";
		mPlaceType = "";
		mPlaceRegion1 = "";
		mPlaceRegion2 = "";
		mPlaceCountry = "";

		mPlaces = new ArrayList<ForecastPlace>();
		
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		// A hit with isRegion "1" is skipped. A hit with no isRegion attribute makes getValue
		// return null, and the equalsIgnoreCase call then throws NullPointerException.
		if (localName.equalsIgnoreCase("hit") && !attributes.getValue("isRegion").equalsIgnoreCase("1")) {
			mPlace = new ForecastPlace();
			// The path is wrapped in slashes, so "a/b" becomes "/a/b/".
			mPlace.link = "/" + attributes.getValue("path") + "/";
			// The description parts are cleared for each hit so that values from the previous hit
			// do not carry over.
			mPlaceType = "";
			mPlaceRegion1 = "";
			mPlaceRegion2 = "";
			mPlaceCountry = "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Chunks are appended because one text node can arrive in several calls.
		mElementString += new String(ch, start, length);
		super.characters(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// Without an open place, the end tag only resets the text buffer.
		if (mPlace != null) {
			if (localName.equalsIgnoreCase("name")) {
				mPlace.placeName = mElementString.trim();
			} else if (localName.equalsIgnoreCase("type")) {
				if (mElementString.trim().length() > 0) {
					StringBuilder builder = new StringBuilder(mElementString.trim());
					// Upper-cases only the first letter of the trimmed text, so " city " becomes
					// "City". Empty or blank text leaves mPlaceType unchanged.
					builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
					mPlaceType = builder.toString();
				}
			} else if (localName.equalsIgnoreCase("region1")) {
				// Appends rather than assigns, so repeated region1 elements within one hit are
				// joined with no separator.
				mPlaceRegion1 += mElementString.trim();
			} else if (localName.equalsIgnoreCase("region2")) {
				mPlaceRegion2 += mElementString.trim();
			} else if (localName.equalsIgnoreCase("country")) {
				mPlaceCountry += mElementString.trim();
			} else if (localName.equalsIgnoreCase("hit")) {
				mPlace.subPlaceName = getAggregatedDescription();
				mPlaces.add(mPlace);
				// Clearing mPlace stops later elements from writing into a place that has already
				// been stored.
				mPlace = null;
			}
		}

		// Runs for every end tag, so each field sees only the text since the previous tag.
		mElementString = "";
	}

	/**
	 * Joins the type, regions and country with commas. With type "City", region1 "R1", region2
	 * "R2" and country "C" the result is "City, R2 (R1), C". Without region2 it is "City, R1, C".
	 * With only a country it is "C".
	 */
	private String getAggregatedDescription() {
		StringBuilder builder = new StringBuilder();

		if (mPlaceType.length() > 0) {
			builder.append(mPlaceType);
		}

		if (mPlaceRegion2.length() > 0) {
			appendStringWithComma(mPlaceRegion2, builder);
			appendStringWithEnclosures(mPlaceRegion1, builder);
		} else {
			appendStringWithComma(mPlaceRegion1, builder);
		}

		appendStringWithComma(mPlaceCountry, builder);

		return builder.toString();
	}

	private void appendStringWithEnclosures(String string,
			StringBuilder builder) {
		// An empty string adds nothing, not even the brackets.
		if (string.length() != 0) {
			builder.append(" (");
			builder.append(string);
			builder.append(")");
		}
	}

	private void appendStringWithComma(String string,
			StringBuilder builder) {
		if (string.length() != 0) {
			// A comma is added only when text already exists, so the description never starts with
			// ", ".
			if (builder.length() > 0) {
				builder.append(", ");
			}
			builder.append(string);
		}
	}
}
