/*
 * Weather symbol as an integer number plus var and name strings.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastSymbol {
	public int number;
	public String var;
	public String name;
}
