/*
 * Forecast time span with from and to dates and an integer period.
 */
package no.renrolor.yr.bo.forecast;

import java.util.Date;

public class ForecastTime {
	
	public int period;
	public Date from;
	public Date to;
}
