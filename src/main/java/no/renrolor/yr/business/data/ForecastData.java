/*
 * Maps one time period of a place's forecast to the forecastdata table through ORMLite. A row
 * holds symbol, temperature, pressure, precipitation and wind values plus the period's start and
 * end. Each row points to its ForecastPlace through a foreign column, and setWindSpeedMps fills
 * both wind speed fields from one parsed string.
 */
package no.renrolor.yr.business.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "forecastdata")
public class ForecastData
{

	/**
	 * Equals ORMLite's default column name for the foreign forecastPlace field, the field name
	 * plus _id, so queries by place can filter on it.
	 */
	public final static String FORECAST_PLACE_FIELD = "forecastPlace_id";

	@DatabaseField
	public String perciValue;
	@DatabaseField
	public String pressUnit;
	@DatabaseField
	public String pressValue;
	@DatabaseField
	public String symbolNumber;
	@DatabaseField
	public String symbolName;
	@DatabaseField
	public String tempUnit;
	@DatabaseField
	public int tempValue;
	@DatabaseField
	public Date timeFrom;
	@DatabaseField
	public Date timeTo;
	@DatabaseField
	public int timePeriod;
	@DatabaseField
	public String windDirectionCode;
	@DatabaseField
	public String windDirectionDegree;
	@DatabaseField
	public String windDirectionName;
	@DatabaseField
	public int windSpeedMps;
	@DatabaseField
	public float windPreciseSpeed;
	@DatabaseField
	public String windSpeedName;
	/**
	 * Assigned by the database on insert.
	 */
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField
	public Date dateDownloaded;

	/**
	 * As a foreign field, only the place's id is stored in this row.
	 */
	@DatabaseField(foreign = true)
	public ForecastPlace forecastPlace;

	public ForecastData() {}

	public ForecastData(Date from, Date to, int periode)
	{
		this.timeFrom = from;
		this.timeTo = to;
		this.timePeriod = periode;
	}

	/**
	 * Keeps the exact value and a rounded integer: adding 0.5 and then truncating turns "4.5" into
	 * 5 and "4.4" into 4. Throws when the string is null or not a number.
	 */
	public void setWindSpeedMps(String windSpeedMps)
	{
		windPreciseSpeed = Float.parseFloat(windSpeedMps);
		this.windSpeedMps = (int)(Double.parseDouble(windSpeedMps) + 0.5);
	}

	@Override
	public String toString()
	{
		// Leaves out id, dateDownloaded, windPreciseSpeed and the place.
		return "Time [perciValue=" + perciValue + ", pressUnit=" + pressUnit + ", pressValue=" + pressValue
			+ ", symbolNumber=" + symbolNumber + ", symbolName=" + symbolName + ", tempUnit=" + tempUnit
			+ ", tempValue=" + tempValue + ", timeFrom=" + timeFrom + ", timePeriod=" + timePeriod + ", timeTo="
			+ timeTo + ", windDirectionCode=" + windDirectionCode + ", windDirectionDegree=" + windDirectionDegree
			+ ", windDirectionName=" + windDirectionName + ", windSpeedMps=" + windSpeedMps + ", windSpeedName="
			+ windSpeedName + "]";
	}
}
