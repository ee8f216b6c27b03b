/*
 * Maps one extreme-weather notice for a place to the forecastextreme table through ORMLite. A
 * notice has text, type, location and a validity interval, and it is linked to its ForecastPlace
 * by a foreign column.
 */
package no.renrolor.yr.business.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "forecastextreme")
public class ForecastExtreme
{

	public final static String FORECAST_EXTREME_PLACE_FIELD = "forecastPlace_id";

	@DatabaseField
	public String text;
	@DatabaseField
	public String type;
	@DatabaseField(generatedId = true)
	public int id;
	@DatabaseField(foreign = true)
	public ForecastPlace forecastPlace;
	@DatabaseField
	public Date fromDate;
	@DatabaseField
	public Date toDate;
	@DatabaseField
	public String location;
	@DatabaseField
	public Date localeCacheTimeStamp;
}
