/*
 * Pairs one place with its forecasts, load state and map layer settings. Every field starts
 * non-null, with an empty Place, an empty forecast list, state none and a default MapLayerInput,
 * so callers can read any of them before a load has run.
 */
package no.renrolor.yr.bo;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.bo.forecast.Forecast;

public class WeatherItem {

	public boolean isSelected;
	public boolean isSelectedForEditing;
	public Place place=new Place();
	public List<Forecast> forecastList=new ArrayList<Forecast>();
	public WeatherItemLoadState state=WeatherItemLoadState.none;
	public MapLayerInput maplayerInput=new MapLayerInput();
	
}
