/*
 * Converts map layer legend and timeline JSON into a LegendAndTimeline and turns timestamp strings
 * into dates shifted into a given time zone. getLegendAndTimeLine picks the container class
 * matching the layer type, deserializes it with Gson and returns the container's item.
 * convertStringTimesToDates parses the timestamp text, and its output can be passed to
 * applyTimeZoneSettings, which adds the zone's offset to each date.
 */
package no.renrolor.yr.bc;

import android.annotation.SuppressLint;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import no.renrolor.yr.bo.LegendAndTimeline;
import no.renrolor.yr.bo.MapLayerType;
import no.renrolor.yr.bo.maplayer.LegendContainerPrecipitation;
import no.renrolor.yr.bo.maplayer.LegendContainerPressure;
import no.renrolor.yr.bo.maplayer.LegendContainerSeaCurrents;
import no.renrolor.yr.bo.maplayer.LegendContainerSeaTemp;
import no.renrolor.yr.bo.maplayer.LegendContainerTemperature;
import no.renrolor.yr.bo.maplayer.LegendContainerUvForecast;
import no.renrolor.yr.bo.maplayer.LegendContainerWaveHeight;
import no.renrolor.yr.bo.maplayer.LegendContainerWeatherRadar;
import no.renrolor.yr.bo.maplayer.LegendContainerWind;
import no.renrolor.yr.bo.maplayer.LegendContainerWorldPrecipitation;
import no.renrolor.yr.bo.maplayer.LegendContainerWorldPressure;
import no.renrolor.yr.bo.maplayer.LegendContainerWorldTemperature;
import no.renrolor.yr.bo.maplayer.LegendContainerWorldWind;
import no.renrolor.yr.ex.JsonParseException;
import no.renrolor.yr.util.Log;

public class LegendAndTimeLineJsonConnector {

	/**
	 * Shared by every call on the singleton; the trailing Z is matched as literal text, so strings
	 * are parsed in the default time zone rather than as UTC.
	 */
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat format;
	
private static LegendAndTimeLineJsonConnector instance;

	
	public static LegendAndTimeLineJsonConnector getInstance()
	{
		if (instance==null)
			instance = new LegendAndTimeLineJsonConnector();
		return instance;
	}
	
	public LegendAndTimeLineJsonConnector()
	{
		format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
	}
	
	

	public LegendAndTimeline getLegendAndTimeLine(String aResult,
			MapLayerType layerType) throws JsonParseException {
		Log.m("LegendXmlConnector","getLegend",layerType.toString());
		try
		{
			LegendAndTimeline result = null;

			// Each branch deserializes into the container class for that layer and keeps only its
			// item field; a layer type with no branch falls to default and null is returned. If
			// Gson yields null, as it does for null input, reading item throws and ends in
			// JsonParseException.
			switch (layerType)
			{
				case percipitation:
				{
					LegendContainerPrecipitation container = new Gson().fromJson(aResult, LegendContainerPrecipitation.class);
					result = container.item;
					break;
				}
				case pressure:
				{
					LegendContainerPressure container = new Gson().fromJson(aResult, LegendContainerPressure.class);
					result = container.item;
					break;
				}
				case seacurrents:
				{
					LegendContainerSeaCurrents container = new Gson().fromJson(aResult, LegendContainerSeaCurrents.class);
					result = container.item;
					break;
				}
				case seatemperature:
				{
					LegendContainerSeaTemp container = new Gson().fromJson(aResult, LegendContainerSeaTemp.class);
					result = container.item;
					break;
				}
				case temperature:
				{
					LegendContainerTemperature container = new Gson().fromJson(aResult, LegendContainerTemperature.class);
					result = container.item;
					break;
				}
				case uvforecast:
				{
					LegendContainerUvForecast container = new Gson().fromJson(aResult, LegendContainerUvForecast.class);
					result = container.item;
					break;
				}
				case waveheight:
				{
					LegendContainerWaveHeight container = new Gson().fromJson(aResult, LegendContainerWaveHeight.class);
					result = container.item;
					break;
				}
				case weatherradar:
				{
					LegendContainerWeatherRadar container = new Gson().fromJson(aResult, LegendContainerWeatherRadar.class);
					result = container.item;
					break;
				}
				case wind:
				{
					LegendContainerWind container = new Gson().fromJson(aResult, LegendContainerWind.class);
					result = container.item;
					break;
				}
				case worldPercipitation:
				{
					LegendContainerWorldPrecipitation container = new Gson().fromJson(aResult, LegendContainerWorldPrecipitation.class);
					result = container.item;
					break;
				}
				case worldPressure:
				{
					LegendContainerWorldPressure container = new Gson().fromJson(aResult, LegendContainerWorldPressure.class);
					result = container.item;
					break;
				}
				case worldTemperature:
				{
					LegendContainerWorldTemperature container = new Gson().fromJson(aResult, LegendContainerWorldTemperature.class);
					result = container.item;
					break;
				}
				case worldWind:
				{
					LegendContainerWorldWind container = new Gson().fromJson(aResult, LegendContainerWorldWind.class);
					result = container.item;
					break;
				}
				default:
				{
					
				}
			}
			return result;
		}
		catch (Exception ex)
		{
			// Every failure, including a NullPointerException, is rethrown as JsonParseException
			// carrying only the original message, so the original type and stack trace are
			// dropped.
			throw new JsonParseException(ex.getMessage());
		}
		
	}
	
	/**
	 * This method will convert a list of format "yyyy-MM-dd'T'HH:mm:ss'Z'" to a date object
	 * @param input a list of dates formatted as string
	 * @return a list of dates produced
	 * @throws ParseException
	 */
	public List<Date> convertStringTimesToDates(List<String> input) throws ParseException
	{
		// An empty input gives an empty list; the first string that does not match the pattern
		// throws ParseException and no partial list is returned.
		List<Date> result = new ArrayList<Date>();
		for (String string : input) 
			result.add(format.parse(string));
		return result;		
	}
	
	/**
	 * This method will shift the timestamps by the offset of the given timezone
	 * @param timestamps a list of timestamps in UTC
	 * @param defaultTimeZone the timezone to be used
	 * @return the changed input list
	 */
	public List<Date> applyTimeZoneSettings(List<Date> timestamps, TimeZone defaultTimeZone)
	{
		// Edits the list in place and returns that same list, so the caller's input is changed
		// too.
		for (int i=0;i<timestamps.size();i++)
		{
			Date currentDate = timestamps.get(i);
			
			Calendar mCal = Calendar.getInstance();
	        mCal.setTime(currentDate);
	        // getOffset includes daylight saving time for that instant, so dates can get different
	        // shifts; for a zone one hour ahead, 3600000 ms is added and 12:00 becomes 13:00.
	        mCal.add(Calendar.MILLISECOND,defaultTimeZone.getOffset(currentDate.getTime()));
			timestamps.set(i, mCal.getTime());
		}
		return timestamps;
	}
}
