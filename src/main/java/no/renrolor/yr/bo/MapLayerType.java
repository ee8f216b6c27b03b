/*
 * Enumerates the map layer kinds, with the world-prefixed constants beside the regional kinds of
 * the same name.
 */
package no.renrolor.yr.bo;

public enum MapLayerType 
{
	percipitation,
	weatherradar,
	temperature,
	wind,
	pressure,
	uvforecast,
	seatemperature,
	seacurrents,
	waveheight,
	worldPercipitation, 
	worldTemperature, 
	worldWind,
	worldPressure;
}
