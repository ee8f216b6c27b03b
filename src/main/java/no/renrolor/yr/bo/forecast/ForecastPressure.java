/*
 * Pressure reading kept as a value string plus a unit string.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastPressure {
	public String value;
	public String unit;
}
