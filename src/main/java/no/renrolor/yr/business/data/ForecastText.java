/*
 * Maps one titled text forecast and its validity interval to the forecasttext table through
 * ORMLite. Each row is tied to a ForecastPlace through the forecastPlace_id column.
 */
package no.renrolor.yr.business.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "forecasttext")
public class ForecastText
{

	public final static String FORECAST_TEXT_PLACE_FIELD = "forecastPlace_id";

	@DatabaseField
	public String title;
	@DatabaseField
	public String body;
	@DatabaseField
	public Date fromDate;
	@DatabaseField
	public Date toDate;
	@DatabaseField(foreign = true)
	public ForecastPlace forecastPlace;

	@DatabaseField(generatedId = true)
	public int id;
}
