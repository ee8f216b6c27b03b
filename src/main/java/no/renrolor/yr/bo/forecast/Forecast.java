/*
 * One forecast entry made of sub-objects for time, symbol, wind direction, temperature, wind
 * speed, pressure and location. Each sub-object is created up front, so its fields can be set
 * directly without a null check on the parent. The three precipitation values are kept as strings
 * and start out null.
 */
package no.renrolor.yr.bo.forecast;

public class Forecast {

	public ForecastTime forecastTime=new ForecastTime(); 
	public ForecastSymbol forecastSymbol=new ForecastSymbol();
	public ForecastWindDirection forecastWindDirection=new ForecastWindDirection(); 
	public ForecastTemperature forecastTemperature=new ForecastTemperature();
	public ForecastWindSpeed forecastWindSpeed=new ForecastWindSpeed(); 
	public ForecastPressure forecastPressure=new ForecastPressure();
	public ForecastLocation forecastLocation=new ForecastLocation();
	public String precipitation;
	public String precipitationMin;
	public String precipitationMax;

}
