/*
 * Fetches place suggestions for a search string in the background. It downloads JSON from the
 * search hint URL, parses it into raw objects, turns those into Place objects, filters them, and
 * publishes the filtered list as progress. Each stage checks isCancelled first, so a superseded
 * search stops early. Network, URI and JSON failures are returned as the task result.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import no.renrolor.yr.bc.CityNameJsonconnector;
import no.renrolor.yr.bc.HTTPConnector;
import no.renrolor.yr.bc.UrlBuilder;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.ex.JsonParseException;
import no.renrolor.yr.util.Log;

public class SearchHintTask extends AsyncTask<String, List<Place>, Exception> {

    public SearchHintTask() {
    }

    @Override
    protected Exception doInBackground(String... inputData) {
        Log.m("SearchHintTask", "doInBackground");
        // Only the first string is used; with no input, nothing is fetched and null is returned.
        if (!isCancelled() && inputData.length > 0) {
            String getRawJson = null;
            try {
                if (!isCancelled()) {
                    String param = inputData[0];
                    getRawJson = HTTPConnector.getStringFromUrl(UrlBuilder.getSearchHintUrl(param));
                }
                List<Object> resultsToParse = null;
                if (!isCancelled()) {
                    resultsToParse = CityNameJsonconnector.getInstance().parseJson(getRawJson);
                }
                List<Place> resultToFilter = null;
                if (!isCancelled()) {
                    resultToFilter = CityNameJsonconnector.getInstance().ParseResults(resultsToParse);
                }
                if (!isCancelled()) {
                    publishProgress(CityNameJsonconnector.getInstance().FilterResults(resultToFilter));
                }
            } catch (IOException | URISyntaxException | JsonParseException e) {
                return e;
            }
        }
        return null;
    }
}
