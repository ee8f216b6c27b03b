/*
 * Describes which map layer to show: a projection, a layer type, a location and a zoom level,
 * which default to europe, percipitation, an empty location and "7". toString joins the
 * projection, type and location, so it throws a NullPointerException if any of those three is set
 * to null.
 */
package no.renrolor.yr.bo;

import no.renrolor.yr.bo.forecast.ForecastLocation;

public class MapLayerInput {
	
	public MapLayerProjection projection=MapLayerProjection.europe;
	public MapLayerType type=MapLayerType.percipitation;
	public ForecastLocation location = new ForecastLocation();
	public String zoomLevel="7";	//Intial zoomLevel set to 7
	
	
	public String toString()
	{
		return "projection: "+projection.toString()+" type: "+type.toString()+" location: "+location.toString();
	}
}
