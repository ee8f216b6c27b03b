/*
 * SAX handler that turns a forecast XML document into three lists: ForecastData for each time
 * element inside tabular, ForecastText for each time element inside location, and ForecastExtreme
 * for location time elements that carry a type attribute. The boolean flags track which section
 * the parser is in. startElement creates the current temp object and endElement adds it to its
 * list. elementString collects character data between tags and is emptied after every start and
 * end tag, so a title or body holds only its own text. startDocument creates the lists, so the
 * getters return null until a parse has begun.
 */
package no.renrolor.yr.business.parsers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.data.ForecastText;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ForecastParser extends DefaultHandler {
	private static final String LOCATION_TAG = "location";
	private static final String TABULAR_TAG = "tabular";
	private static final String FORECAST_TIME_TAG = "time";
	private static final String TITLE_TAG = "title";
	private static final String BODY_TAG = "body";

	private static final String DATE_ATTRIBUTE_FROM = "from";
	private static final String DATE_ATTRIBUTE_TO = "to";
	private static final String PERIOD_ATTRIBUTE = "period";
	private static final String SYMBOL_ATTRIBUTE = "symbol";
	private static final String NAME_ATTRIBUTE = "name";
	private static final String VAR_ATTRIBUTE = "var";
	private static final String VAR_EX_ATTRIBUTE = "varEx";
	private static final String PRECIPITATION_ATTRIBUTE = "precipitation";
	private static final String VALUE_ATTRIBUTE = "value";
	private static final String MINVALUE_ATTRIBUTE = "minvalue";
	private static final String MAXVALUE_ATTRIBUTE = "maxvalue";
	private static final String WINDDIRECTION_ATTRIBUTE = "windDirection";
	private static final String CODE_ATTRIBUTE = "code";
	private static final String DEG_ATTRIBUTE = "deg";
	private static final String WINDSPEED_ATTRIBUTE = "windSpeed";
	private static final String MPS_ATTRIBUTE = "mps";
	private static final String TEMPERATURE_ATTRIBUTE = "temperature";
	private static final String PRESSURE_ATTRIBUTE = "pressure";
	private static final String UNIT_ATTRIBUTE = "unit";
	private static final String EXTREME_TYPE_ATTRIBUTE = "type";

	private static final String FORMAT_DATE_FROM_XML = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String EXTREME_DATE_FORMAT = "dd. MMM";
	private static final String LOCATION_DATE_FORMAT = "yyyy-MM-dd";
	private static final String REMOVE_TAGS_PATTERN = "(<[^>]+>)";

	/**
	 * Position flags. isInLocation and isInTabular are set by their section start tags; isInTime
	 * marks an open time element; isInExtreme marks that the current location time has a type
	 * attribute.
	 */
	private boolean isInTime;
	private boolean isInTabular;
	private boolean isInLocation;
	private boolean isInExtreme;

	/**
	 * The tabular entry being filled. Each symbol, precipitation, wind, temperature or pressure
	 * element writes into it until its time element ends.
	 */
	private ForecastData tempWeatherData;
	/**
	 * Public result lists. startDocument replaces them with new empty lists for each document.
	 */
	public ArrayList<ForecastData> weatherDatas;

	public ArrayList<ForecastText> forecastTexts;
	public ArrayList<ForecastExtreme> extremeForecasts;

	private ForecastText tempForecastText;
	private ForecastExtreme tempExtremeForecast;

	/**
	 * Text seen since the last tag. characters appends to it, and every start and end tag resets
	 * it.
	 */
	private String elementString;

	private DateFormat xmlDateFormat;
	private DateFormat extremeDateFormat;
	private DateFormat locationDateFormat;

	private Pattern pattern;

	public ForecastParser() {
		isInTime = false;
		isInTabular = false;
		isInLocation = false;
		isInExtreme = false;

		tempExtremeForecast = new ForecastExtreme();

		xmlDateFormat = new SimpleDateFormat(FORMAT_DATE_FROM_XML);

		extremeDateFormat = new SimpleDateFormat(LOCATION_DATE_FORMAT);

		locationDateFormat = new SimpleDateFormat(LOCATION_DATE_FORMAT);

		// Matches a "<", one or more characters other than ">", then ">". For example, "<b>Sun</b>
		// later" becomes "Sun later".
		pattern = Pattern.compile(REMOVE_TAGS_PATTERN, Pattern.CASE_INSENSITIVE);
	}

	public ArrayList<ForecastData> getTimes() {
		return weatherDatas;
	}

	public ArrayList<ForecastText> getForecastTexts() {
		return forecastTexts;
	}

	/**
	 * Throws NullPointerException if called before startDocument, because weatherDatas is still
	 * null then.
	 */
	public int getWeatherDataSize() {
		return weatherDatas.size();
	}

	// EVENTS
	@Override
	public void characters(char[] chars, int start, int length) throws SAXException {
		// SAX may deliver one text node in several chunks, so each chunk is appended rather than
		// assigned.
		elementString += new String(chars, start, length);
		super.characters(chars, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Tabular tags are matched case-sensitively here, while location tags use
		// equalsIgnoreCase.
		if (localName.equals(TABULAR_TAG)) {
			isInTabular = false;
		} else if ((isInTabular) && localName.equals(FORECAST_TIME_TAG)) {
			Calendar cal = Calendar.getInstance();
			// Every tabular entry is stamped with the current time as it is stored.
			tempWeatherData.dateDownloaded = cal.getTime();
			weatherDatas.add(tempWeatherData);
			isInTime = false;
		} else if ((isInLocation) && (localName.equalsIgnoreCase(FORECAST_TIME_TAG))) {
			// End TEXTFORECAST
			if (isInExtreme) {
				// An extreme time also built a ForecastText in startElement, but only the extreme
				// is stored, with its text copied from that body.
				extremeForecasts.add(tempExtremeForecast);
			} else {
				forecastTexts.add(tempForecastText);
			}
			isInExtreme = false;
			isInTime = false;
		} else if ((isInLocation) && (isInTime) && (localName.equalsIgnoreCase(TITLE_TAG))) {
			// The title is stored untrimmed, exactly as collected.
			tempForecastText.title = elementString;

		} else if ((isInLocation) && (isInTime) && (localName.equalsIgnoreCase(BODY_TAG))) {
			// Tags are stripped from the body. For an extreme time the same cleaned text also
			// becomes the extreme's text.
			tempForecastText.body = removeHTMLTags(elementString);
			if (isInExtreme) {
				tempExtremeForecast.text = tempForecastText.body;
			}
		} else if (localName.equals(FORECAST_TIME_TAG)) {
			// Closes a time element that is in neither tabular nor location.
			isInTime = false;
		} else if (localName.equalsIgnoreCase(LOCATION_TAG)) {
			isInLocation = false;
		}

		// After an end tag, empty the string
		elementString = "";
	}

	@Override
	public void startDocument() throws SAXException {
		// The position flags are not reset here. Only the text buffer, the temp objects and the
		// lists start fresh.
		elementString = "";
		this.tempForecastText = null;
		this.tempWeatherData = null;
		weatherDatas = new ArrayList<ForecastData>();
		forecastTexts = new ArrayList<ForecastText>();
		extremeForecasts = new ArrayList<ForecastExtreme>();
		super.startDocument();

	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Location is checked before tabular. Inside location only time elements are handled, and
		// their title and body children are read in endElement.
		if (isInLocation) {
			if (localName.equalsIgnoreCase(FORECAST_TIME_TAG)) {
				// Start of a time tag, but is this an extremTime?
				if (attributes.getValue(EXTREME_TYPE_ATTRIBUTE) != null) {
					// This is an extremTime
					tempExtremeForecast = new ForecastExtreme();
					// The from and to dates of an extreme are parsed with extremeDateFormat.
					Date[] dates = getFromAndToDates(attributes.getValue(DATE_ATTRIBUTE_FROM), attributes.getValue(DATE_ATTRIBUTE_TO),
							extremeDateFormat);

					tempExtremeForecast.fromDate = dates[0];
					tempExtremeForecast.toDate = dates[1];

					tempExtremeForecast.localeCacheTimeStamp = new Date();

					tempExtremeForecast.type = attributes.getValue(EXTREME_TYPE_ATTRIBUTE);
					isInExtreme = true;
				}

				// Every location time, extreme or not, gets a ForecastText with dates parsed in
				// the yyyy-MM-dd pattern.
				isInTime = true;
				Date[] dates = getFromAndToDates(attributes.getValue(DATE_ATTRIBUTE_FROM), attributes.getValue(DATE_ATTRIBUTE_TO),
						locationDateFormat);

				tempForecastText = new ForecastText();
				tempForecastText.fromDate = dates[0];
				tempForecastText.toDate = dates[1];
			}

		} else if (isInTabular) {
			if (localName.equals(FORECAST_TIME_TAG)) {
				isInTime = true;
				Date[] dates = getFromAndToDates(attributes.getValue(DATE_ATTRIBUTE_FROM), attributes.getValue(DATE_ATTRIBUTE_TO),
						xmlDateFormat);
				// Integer.parseInt throws NumberFormatException if period is missing or not a
				// whole number, and this aborts the parse.
				tempWeatherData = new ForecastData(dates[0], dates[1], Integer.parseInt(attributes.getValue(PERIOD_ATTRIBUTE)));
			} else if (localName.equals(SYMBOL_ATTRIBUTE)) {

				// varEx is preferred, and var is used only when varEx is absent.
				String symbolNumber = attributes.getValue(VAR_EX_ATTRIBUTE);
				if (symbolNumber == null) {
					symbolNumber = attributes.getValue(VAR_ATTRIBUTE);
				}

				if (symbolNumber != null) {
					// Cut mf/ at the beginning of the string and replace dashes with underscores
					symbolNumber = symbolNumber.replace("mf/", "").replace("-", "_");
					// Cut extremecases, e.g. 01d.2x
					if (symbolNumber.contains(".")) {
						// Cuts only from the last dot, so "a.b.c" becomes "a.b" and "05_n.7"
						// becomes "05_n".
						symbolNumber = symbolNumber.substring(0, symbolNumber.lastIndexOf("."));
					}

					tempWeatherData.symbolNumber = symbolNumber;
				}

				// Set whether or not a symbol number was found, and null if the name attribute is
				// absent.
				tempWeatherData.symbolName = attributes.getValue(NAME_ATTRIBUTE);
			} else if (localName.equals(PRECIPITATION_ATTRIBUTE)) {
				String perciMinValue = null;
				String perciMaxValue = null;

				if (attributes.getValue(MINVALUE_ATTRIBUTE) != null) {
					perciMinValue = attributes.getValue(MINVALUE_ATTRIBUTE);
				}

				if (attributes.getValue(MAXVALUE_ATTRIBUTE) != null) {
					perciMaxValue = attributes.getValue(MAXVALUE_ATTRIBUTE);
				}

				// check if min and max are not the same else use normal value
				if ((perciMinValue != null) && (perciMaxValue != null) && !perciMinValue.equalsIgnoreCase(perciMaxValue)) {
					tempWeatherData.perciValue = perciMinValue + " – " + perciMaxValue;
				} else if (attributes.getValue(VALUE_ATTRIBUTE) != null) {
					tempWeatherData.perciValue = attributes.getValue(VALUE_ATTRIBUTE);
				}
			} else if (localName.equals(WINDDIRECTION_ATTRIBUTE)) {
				tempWeatherData.windDirectionCode = attributes.getValue(CODE_ATTRIBUTE);
				tempWeatherData.windDirectionDegree = attributes.getValue(DEG_ATTRIBUTE);
				tempWeatherData.windDirectionName = attributes.getValue(NAME_ATTRIBUTE);
			} else if (localName.equals(WINDSPEED_ATTRIBUTE)) {
                // The mps attribute is passed to ForecastData as a raw string.
                tempWeatherData.setWindSpeedMps(attributes.getValue(MPS_ATTRIBUTE));
				tempWeatherData.windSpeedName = attributes.getValue(NAME_ATTRIBUTE);
			} else if (localName.equals(TEMPERATURE_ATTRIBUTE)) {
				tempWeatherData.tempUnit = attributes.getValue(UNIT_ATTRIBUTE);
				// Temperature must be a whole number. A value such as "3.5" makes parseInt throw
				// NumberFormatException and stops the parse.
				tempWeatherData.tempValue = Integer.parseInt(attributes.getValue(VALUE_ATTRIBUTE));
			} else if (localName.equals(PRESSURE_ATTRIBUTE)) {
				tempWeatherData.pressUnit = attributes.getValue(UNIT_ATTRIBUTE);
				// Pressure stays a string, unlike temperature.
				tempWeatherData.pressValue = attributes.getValue(VALUE_ATTRIBUTE);
			}
		} else if (localName.equals(TABULAR_TAG)) {
			// A tabular or location section can only be entered while in neither section, because
			// the branches above take any element inside one.
			isInTabular = true;
		} else if (localName.equalsIgnoreCase(LOCATION_TAG)) {
			isInLocation = true;
		}

		// After completing a start-tag, empty the string
		elementString = "";
	}

	/**
	 * Returns a two-element array holding the from and to dates, or null if either string fails to
	 * parse with a ParseException or NumberFormatException.
	 */
	private Date[] getFromAndToDates(String fromString, String toString, DateFormat dateFormat) {
		Date[] result = null;
		try {
			result = new Date[] { dateFormat.parse(fromString), dateFormat.parse(toString) };
		} catch (ParseException pe) {
		} catch (NumberFormatException nfe) {
		}
		return result;
	}

	/**
	 * Removes the tags and keeps the text between them. Entities such as &amp; are left as they
	 * are.
	 */
	private String removeHTMLTags(String string) {
		Matcher m = pattern.matcher(string);
		return m.replaceAll("");
	}

}
