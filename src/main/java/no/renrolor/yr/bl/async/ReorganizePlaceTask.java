/*
 * Passes the given place list to the place database for reorganising in the background. An
 * IOException or DbException is returned as the result, otherwise null, and a null list does
 * nothing.
 */
package no.renrolor.yr.bl.async;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

import no.renrolor.yr.bc.PlacesDbConnector;
import no.renrolor.yr.bo.Place;
import no.renrolor.yr.ex.DbException;

public class ReorganizePlaceTask extends AsyncTask<List<Place>, Void, Exception> {

    @Override
    protected Exception doInBackground(List<Place>... params) {
        List<Place> placeList = params[0];
        if (placeList != null) {
            try {
                PlacesDbConnector.getInstance().reorganizePlaces(placeList);
            } catch (IOException | DbException e) {
                return e;
            }
        }
        return null;
    }


}
