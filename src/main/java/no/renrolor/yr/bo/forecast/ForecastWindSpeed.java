/*
 * Wind speed as a float mps value plus a name string.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastWindSpeed {
	public float mps;
	public String name;
}
