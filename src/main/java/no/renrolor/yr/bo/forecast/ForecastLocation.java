/*
 * Location of a forecast as latitude, longitude and geobase strings. clone builds a new instance
 * and copies the four references; strings are immutable, so the copy and the source can change
 * fields independently. It does not call Object.clone, and the class does not implement Cloneable.
 */
package no.renrolor.yr.bo.forecast;

public class ForecastLocation {
	public String latitude;
	public String longitude;
	public String geobase;
	public String geobaseId;
	
	public String toString()
	{
		return "longitude: "+longitude+" latitude: "+latitude+" geobase: "+geobase+" geobaseId: "+geobaseId;
	}
	
	public ForecastLocation clone()
	{
		ForecastLocation clonedForecastLocation=new ForecastLocation();
		clonedForecastLocation.latitude=latitude;
		clonedForecastLocation.longitude=longitude;
		clonedForecastLocation.geobase=geobase;
		clonedForecastLocation.geobaseId=geobaseId;
		return clonedForecastLocation;
	}
}
