/*
 * Load states a WeatherItem moves through; none is the default value there.
 */
package no.renrolor.yr.bo;

public enum WeatherItemLoadState 
{
	none,
	ready,
	downloadinprogress,
	interrupted;
}
