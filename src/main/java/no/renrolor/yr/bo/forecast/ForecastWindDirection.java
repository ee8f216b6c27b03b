/*
 * Wind direction as a float deg value plus code and name strings.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastWindDirection {
	public float deg;
	public String code;
	public String name;
}
