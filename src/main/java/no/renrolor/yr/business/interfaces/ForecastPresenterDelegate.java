/*
 * Callbacks a forecast presenter reports through: start, failure, and a parsed ForecastPlace.
 */
package no.renrolor.yr.business.interfaces;

import no.renrolor.yr.business.data.ForecastPlace;

public interface ForecastPresenterDelegate {

	public void didStart();
	public void didFailWithError();
	public void didFinishParsing(ForecastPlace place);
}
