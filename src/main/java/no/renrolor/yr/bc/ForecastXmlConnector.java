/*
 * Downloads a forecast XML document and turns its first few time periods into a WeatherItem using
 * Android SAX element listeners. getForecast rebuilds the listener tree on each call: the time
 * element's start creates a fresh Forecast in a shared field, the child element listeners fill
 * that object, and the time element's end decides whether to keep it. The location read from
 * weatherdata/location/location is attached to each kept forecast. Once more than three forecasts
 * are kept, the end listener throws an exception that getForecast catches to stop reading the rest
 * of the document.
 */
package no.renrolor.yr.bc;

import android.annotation.SuppressLint;
import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.text.format.DateFormat;
import android.util.Xml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import no.renrolor.yr.bo.WeatherItem;
import no.renrolor.yr.bo.forecast.Forecast;
import no.renrolor.yr.bo.forecast.ForecastLocation;
import no.renrolor.yr.ex.ParseFinishedEception;
import no.renrolor.yr.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ForecastXmlConnector {

	static final String WIND_DIRECTION_NAME = "name";
	static final String WIND_DIRECTION_CODE = "code";
	static final String WIND_DIRECTION_DEG = "deg";
	static final String WIND_SPEED_NAME = "name";
	static final String WIND_SPEED_MPS = "mps";
	static final String WIND_SPEED = "windSpeed";
	static final String WIND_DIRECTION = "windDirection";
	static final String PRESSURE_UNIT = "unit";
	static final String PRESSURE_VALUE = "value";
	static final String PRESSURE = "pressure";
	static final String TEMPERATURE_UNIT = "unit";
	static final String TEMPERATURE_VALUE = "value";
	static final String TEMPERATURE = "temperature";
	static final String PRECIPITATION_MAX_VALUE = "maxvalue";
	static final String PRECIPITATION_MIN_VALUE = "minvalue";
	static final String PRECIPITATION_VALUE = "value";
	static final String PRECIPITATION = "precipitation";
	static final String SYMBOL_VAR = "var";
	static final String SYMBOL_NUMBER = "number";
	static final String SYMBOL_NAME = "name";
	static final String SYMBOL = "symbol";
	static final String TIME_TO = "to";
	static final String TIME_FROM = "from";
	static final String TIME_PERIOD = "period";
	static final String TIME = "time";
	static final String TABULAR = "tabular";
	static final String FORECAST = "forecast";
	static final String LINK_URL = "url";
	static final String LINK_ID = "id";
	static final String LINK = "link";
	static final String LINKS = "links";
	static final String LINK_XMLSOURCEBYHOUR = "xmlSourceHourByHour";
	static final String LINK_XMLSOURCE = "xmlSource";
	static final String LINK_HOURBYHOUR = "hourByHour";
	static final String LINK_LONGTERMFORECAST = "longTermForecast";
	static final String LINK_OVERVIEW = "overview";
	static final String LOCATION = "location";
	static final String LOCATION_GEOBASE = "geobase";
	static final String LOCATION_GEOBASEID = "geobaseid";
	static final String LOCATION_LAT = "latitude";
	static final String LOCATION_LONG = "longitude";
	static final String OUTER_TAG_WEATHERDATA = "weatherdata";
	
	/**
	 * Parses from and to attributes that carry no zone designator, so they are read in the default
	 * time zone; one instance serves every element.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat format = null;
	/**
	 * result, forecast and forecastLocation are shared between getForecast and the anonymous
	 * listeners; each listener writes into whatever objects these hold when its element fires.
	 */
	WeatherItem result;
	Forecast forecast;
	ForecastLocation forecastLocation;
	/**
	 * Reset at the start of getForecast; it counts forecasts added to result, and isParsingDone is
	 * read through continueParse to decide whether child elements are recorded.
	 */
	private int numberOfItemsParsed;
	private boolean isParsingDone;
	
	private static ForecastXmlConnector instance;
	
	public static ForecastXmlConnector getInstance()
	{
		if (instance==null)
			instance = new ForecastXmlConnector();
		return instance;
	}
	
	public ForecastXmlConnector() 
	{
		format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		forecast = new Forecast();
	}
	
	/**
	 * This function gets a forecast from the url and returns a weatheritem containing a list of forecasts 
	 * @param url this is the url to be used to parse
	 * @return a WeatherItem containing a list of forecasts parsed from the url
	 * @throws IOException 
	 * @throws URISyntaxException 
	 * @throws SAXException 
	 */
	public WeatherItem getForecast(URL url) throws IOException, SAXException, URISyntaxException
	{
		Log.m("ForecastXmlConnector","getForecast",url.toString());
		// Resetting these here lets the singleton be reused; a second call starts with an empty
		// result instead of appending to the previous one.
		result = new WeatherItem();
		numberOfItemsParsed=0;
		isParsingDone=false;
		// Define roots and elements to parse
		/**
		 * data structure
		 * weatherdata
		 *   location
		 *   links
		 *   forecast
		 */
		RootElement rootWeatherdata = new RootElement(ForecastXmlConnector.OUTER_TAG_WEATHERDATA);
		Element inner_location_item = rootWeatherdata.getChild(ForecastXmlConnector.LOCATION).getChild(ForecastXmlConnector.LOCATION);
		// Only weatherdata/forecast/tabular/time elements are matched; time elements elsewhere in
		// the document have no listener.
		Element time_item = rootWeatherdata.getChild(ForecastXmlConnector.FORECAST).getChild(ForecastXmlConnector.TABULAR).getChild(ForecastXmlConnector.TIME);
		Element time_item_symbol = time_item.getChild(ForecastXmlConnector.SYMBOL);
		Element time_item_precipitation = time_item.getChild(ForecastXmlConnector.PRECIPITATION);
		Element time_item_wind_direction = time_item.getChild(ForecastXmlConnector.WIND_DIRECTION);
		Element time_item_wind_speed = time_item.getChild(ForecastXmlConnector.WIND_SPEED);
		Element time_item_temperature = time_item.getChild(ForecastXmlConnector.TEMPERATURE);
		Element time_item_pressure = time_item.getChild(ForecastXmlConnector.PRESSURE);
		
		// Parse root getStartElementListener
		rootWeatherdata.setStartElementListener(new StartElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    }
		});
		
		rootWeatherdata.setEndElementListener(new EndElementListener() 
		{
		    public void end() 
		    {
		    	
		    }
			});
		
		inner_location_item.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	forecastLocation = new ForecastLocation();
		    	forecastLocation.latitude = attributes.getValue(ForecastXmlConnector.LOCATION_LAT); 
		    	forecastLocation.longitude = attributes.getValue(ForecastXmlConnector.LOCATION_LONG); 
		    	forecastLocation.geobase = attributes.getValue(ForecastXmlConnector.LOCATION_GEOBASE); 
		    	forecastLocation.geobaseId = attributes.getValue(ForecastXmlConnector.LOCATION_GEOBASEID); 
		    }
		    public void end(){}
		});
	
		
		time_item.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    		// A new Forecast is created for every time element, so child listeners never
		    		// write into an object already added to result.
		    		forecast = new Forecast();
		    	if (isParsingDone)
		    	{
		    		// do nothing
		    	}
		    	else
		    	{
		    		try{
						// A missing or non-numeric period is logged and leaves the period at its
						// default, and the dates are then skipped because they sit in the same try
						// block; a bad date is logged separately.
						forecast.forecastTime.period = Integer.parseInt(attributes.getValue(ForecastXmlConnector.TIME_PERIOD));
						try 
						{
							forecast.forecastTime.from = format.parse(attributes.getValue(ForecastXmlConnector.TIME_FROM));
							forecast.forecastTime.to = format.parse(attributes.getValue(ForecastXmlConnector.TIME_TO));
						} 
						catch (ParseException e) 
						{
							Log.e(e);
						}
					}
					catch(NumberFormatException ex)
					{
						Log.e(ex);
					}
		    	}
		    }
			@Override
			public void end() 
			{
				// A period is kept only when its period is 2 or the list is still empty, and then
				// only if its from date falls on a different calendar day than the first forecast
				// in the list. With the first entry on day 1, a later period-2 entry from day 1 is
				// dropped and one from day 2 is added.
				if (forecast.forecastTime.period==2 || result.forecastList.size()==0)
				{
					forecast.forecastLocation = forecastLocation;
					Forecast oldTime = null;
					boolean isNextForecastDifferentDayThanLast = false;
					if (result.forecastList.size()>0)
					{
						oldTime = result.forecastList.get(0);
					}
					if (oldTime!=null)
					{
						 // Both dates become year.month.day text before comparing, so only the
						 // calendar day counts, not the time of day.
						 isNextForecastDifferentDayThanLast = !DateFormat.format("yyyy.MM.dd",oldTime.forecastTime.from).toString().equalsIgnoreCase(
								DateFormat.format("yyyy.MM.dd", forecast.forecastTime.from).toString());
					}
					if (oldTime==null || isNextForecastDifferentDayThanLast)
					{
						result.forecastList.add(forecast);
						numberOfItemsParsed++;
					}
				}
				// The fourth added forecast brings the counter to 4, and the exception stops the
				// SAX parse so later elements are never read.
				if (numberOfItemsParsed > 3)
				{
					throw new ParseFinishedEception("parsing done");
				}			
			}
		});
		
		time_item_symbol.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	// Child listeners write into the forecast created by the enclosing time element's
		    	// start, so they rely on that start having run first.
		    	if (continueParse())
		    	{
			    	forecast.forecastSymbol.name =  attributes.getValue(ForecastXmlConnector.SYMBOL_NAME) ;
			    	forecast.forecastSymbol.number =  Integer.parseInt(attributes.getValue(ForecastXmlConnector.SYMBOL_NUMBER)) ;
			    	String symbolresult = attributes.getValue(ForecastXmlConnector.SYMBOL_VAR);
			    	// The var value loses its mf/ prefix and is cut at its first dot, so
			    	// mf/abc.def is stored as abc.
			    	symbolresult = symbolresult.replace("mf/", "");
			    	if (symbolresult.contains("."))
			    	{
			    		symbolresult = symbolresult.split("\\.")[0];
			    	}
			    	forecast.forecastSymbol.var = symbolresult;
		    	}
		    }
		    public void end(){}
		});
		
		time_item_precipitation.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	if (continueParse())
		    	{
			    	forecast.precipitation =  attributes.getValue(ForecastXmlConnector.PRECIPITATION_VALUE) ;
			    	forecast.precipitationMin =  attributes.getValue(ForecastXmlConnector.PRECIPITATION_MIN_VALUE) ;
			    	forecast.precipitationMax =  attributes.getValue(ForecastXmlConnector.PRECIPITATION_MAX_VALUE) ;
		    	}
		    }
		    public void end(){}
		});

		time_item_wind_direction.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	if (continueParse())
		    	{
			    	// A missing or malformed deg throws here; like the other numeric parses in
			    	// these listeners it is not caught inside getForecast.
			    	forecast.forecastWindDirection.deg =  Float.parseFloat(attributes.getValue("deg")) ;
			    	forecast.forecastWindDirection.code =  attributes.getValue("code") ;
			    	forecast.forecastWindDirection.name =  attributes.getValue("name");
		    	}
		    }
		    public void end(){}
		});

		time_item_wind_speed.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	if (continueParse())
		    	{		    	
			    	forecast.forecastWindSpeed.mps =  Float.parseFloat(attributes.getValue("mps")) ;
			    	forecast.forecastWindSpeed.name =  attributes.getValue("name") ;
		    	}
		    }
		    public void end(){}
		});

		time_item_temperature.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	if (continueParse())
		    	{		    	
			    	// Parsed as an integer, so a decimal value such as 1.5 throws
			    	// NumberFormatException.
			    	forecast.forecastTemperature.value =  Integer.parseInt(attributes.getValue("value")) ;
			    	forecast.forecastTemperature.unit =  attributes.getValue("unit") ;
		    	}
		    }
		    
		    public void end(){}
		});

		time_item_pressure.setElementListener(new ElementListener() 
		{
		    public void start(Attributes attributes) 
		    {
		    	if (continueParse())
		    	{		    	
			    	forecast.forecastPressure.value =  attributes.getValue("value") ;
			    	forecast.forecastPressure.unit =  attributes.getValue("unit") ;
		    	}
		    }
		    
		    public void end(){}
		});
		
		// The whole document is fetched as a string first, so stopping early saves parsing work
		// but not download time.
		String rawXml = HTTPConnector.getStringFromUrl(url.toString());
		try
		{
			Xml.parse(rawXml, rootWeatherdata.getContentHandler());
		}	
		catch(ParseFinishedEception endex)
		{
			Log.d("Parsing done");
		}
		return result;
	}
	
	/**
	 * True while isParsingDone is false; child listeners skip recording attributes otherwise.
	 */
	private boolean continueParse() {
		return !isParsingDone;
	}
}
