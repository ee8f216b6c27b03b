/*
 * Holds the forecast service's root address and XML file suffix.
 */
package no.renrolor.yr.business;

public class URLFormatter {

	public static final String YR_FORECAST_ROOT_URL = "http://www.yr.no/";

	public static final String YR_FORECAST_SUFFIX_URL = "varsel.xml";
}
