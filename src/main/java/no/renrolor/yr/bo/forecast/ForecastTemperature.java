/*
 * Temperature as an integer value plus a unit string.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastTemperature {
	public String unit;
	public int value;
}
