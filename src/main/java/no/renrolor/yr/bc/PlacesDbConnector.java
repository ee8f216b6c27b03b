/*
 * Stores user-chosen Place entries in the places table through the shared DbConnector and reads
 * them back. Every public method opens the connection, works on db.mDb and closes it in a finally
 * block; reorganizePlaces and deletePlace wrap their writes in a transaction. Places flagged as
 * GPS locations are rejected before any row is written. getPlaceList maps each row with
 * getPlaceFromCursor and numbers the results by row position.
 */
package no.renrolor.yr.bc;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.bo.Place;
import no.renrolor.yr.ex.DbException;
import no.renrolor.yr.util.Log;

/*
 * Houses utility methods for the places connection to the database.
 * ALl methods are handling opening and closing DB-connections. 
 */
public class PlacesDbConnector {

    /**
     * Created lazily by the first getInstance call; the class keeps no other state.
     */
    private static PlacesDbConnector instance;

    public static PlacesDbConnector getInstance() {
        if (instance == null) {
            instance = new PlacesDbConnector();
        }
        return instance;
    }

    /*
     * GPS places are not allowed to be stored
     */
    public void addPlace(Place item) throws DbException, IOException {
        Log.m("PlacesDbConnector", "addPlace", item.toString());

        if (item.isGpsLocation) {
            throw new DbException("Dont put gps places into db");
        }

        DbConnector db = DbConnector.getInstance();
        try {
            db.open();
            ContentValues values = new ContentValues();
            values.put("name", item.name);
            values.put("type", item.type);
            values.put("path", item.path);
            // insert returns the new row id, or -1 when SQLite reports an error, which becomes a
            // DbException while finally still closes the connection.
            long queryResult = db.mDb.insert("places", null, values);
            if (queryResult == -1) {
                throw new DbException("Can not insert places to database");
            }
        } finally {
            db.close();
        }
    }

    public List<Place> getPlaceList() throws IOException, DbException {
        Log.m("PlacesDbConnector", "getPlaceList");
        DbConnector db = DbConnector.getInstance();

        int order = 0;

        Cursor cursor = null;
        List<Place> retList = new ArrayList<Place>();
        try {
            db.open();
            cursor = db.mDb.query("places", null, null, null, null, null, null);
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Place p = getPlaceFromCursor(cursor);
                // Records row position: the first row gets 0, the second 1 and so on; the query
                // has no ORDER BY, so this is the order SQLite returns rows in.
                p.order = order++;
                retList.add(p);
                cursor.moveToNext();
            }
            cursor.close();
        } finally {
            // Needed only when the loop exited by an exception before the explicit close above.
            if(cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            db.close();
        }
        return retList;
    }

    public void reorganizePlaces(List<Place> places) throws IOException, DbException {
        Log.m("PlacesDbConnector", "getPlaceList");
        DbConnector db = DbConnector.getInstance();
        
        boolean success = false;
        Cursor cursor = null;
        try {
            db.open();
            db.beginTransaction();
            // All rows are deleted and rewritten in the list's order inside one transaction, so a
            // failure part way through leaves the old rows in place.
            db.mDb.execSQL("delete from places");

            for (Place item : places) {
                if (item.isGpsLocation) {
                    // Throwing here skips setTransactionSuccessful, so endTransaction rolls back
                    // the delete and any inserts already made.
                    throw new DbException("Dont put gps places into db");
                }

                ContentValues values = new ContentValues();
                values.put("name", item.name);
                values.put("type", item.type);
                values.put("path", item.path);
                long queryResult = db.mDb.insert("places", null, values);
                if (queryResult == -1) {
                    throw new DbException("Can not insert places to database");
                }
            }
            success = true;
            db.setTransactionSuccessful();
        } finally {
            if(success && cursor != null && !cursor.isClosed()){
                cursor.close();
            }
            db.endTransaction();
            db.close(); 
        }

    }

    /*
     * Never call db.open() in this method, it is never used standalone
     */
    private Place getPlaceFromCursor(Cursor cursor) throws DbException {
        Log.m("PlacesDbConnector", "getPlaceFromCursor");
        // Reads the current row by column name; name, path and type must each exist in the result
        // set or a DbException is thrown, and a cursor already past the last row yields an empty
        // Place.
        int index = -1;
        Place returnObj = new Place();
        if(!cursor.isAfterLast()){
            index = cursor.getColumnIndex("name");
            if(index != -1){
                returnObj.name = cursor.getString(index);
            }else{
                throw new DbException("Database structure error");
            }
            index = cursor.getColumnIndex("path");
            if(index != -1){
                returnObj.path = cursor.getString(index);
            }else{
                throw new DbException("Database structure error");
            }
            index = cursor.getColumnIndex("type");
            if(index != -1){
                returnObj.type = cursor.getString(index);
            }else{
                throw new DbException("Database structure error");
            }
        }
        return returnObj;
    }

    public void deletePlace(List<String> placenames) throws IOException {
        Log.m("PlacesDbConnector", "deletePlace");
        DbConnector db = DbConnector.getInstance();
        try {
            db.open();
            db.beginTransaction();
            // Each name deletes every row with exactly that name; a name with no match deletes
            // nothing, and an empty list commits an empty transaction.
            for(String name : placenames){
                db.mDb.delete("places", "name=?", new String[]{name});
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        } finally {
            db.close();
        }
    }

    public void replacePlace(Place item) throws IOException, DbException {
        Log.m("PlacesDbConnector", "replacePlace", item.toString());

        if (item.isGpsLocation) {
            throw new DbException("Dont put gps places into db");
        }

        DbConnector db = DbConnector.getInstance();

        try {
            db.open();
            ContentValues values = new ContentValues();
            values.put("name", item.name);
            values.put("type", item.type);
            values.put("path", item.path);
            // replace is insert-or-replace: a row that conflicts with the new values on a unique
            // constraint is removed first, and which columns are unique is set by the table
            // schema.
            long queryResult = db.mDb.replace("places", null, values);
            if (queryResult == -1) {
                throw new DbException("Can not places places to database");
            }
        } finally {
            db.close();
        }
    }

}
