/*
 * Deletes the places named in the first list from the place database in the background. On success
 * it publishes true as progress; an IOException is returned as the result rather than thrown.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import no.renrolor.yr.bc.PlacesDbConnector;

public class DeletePlaceTask extends AsyncTask<List<String>, Boolean, Exception> {
    @Override
    protected Exception doInBackground(List<String>... params) {

        List<String> citynames = params[0];
        // A null list skips the delete and returns null without progress.
        if (citynames != null) {
            try {
                PlacesDbConnector.getInstance().deletePlace(citynames);
                publishProgress(true); // success
            } catch (IOException e) {
                return e;
            }
        }
        return null;
    }


}
