/*
 * Builds ORMLite prepared queries against the app's shared database helper, Yr.databaseInstance.
 * Three methods select forecast rows (ForecastData, ForecastText, ForecastExtreme) whose
 * forecastPlace_id column equals a given place id, and one selects ForecastPlace rows flagged as
 * GPS places. Each method fetches its DAO, adds a single equality clause and prepares the query.
 * If any of those steps throws SQLException, the stack trace is printed and null is returned, so
 * callers must check for null before running the query.
 */
package no.renrolor.yr.business.utils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import no.renrolor.yr.Yr;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.ForecastExtreme;
import no.renrolor.yr.business.data.ForecastPlace;
import no.renrolor.yr.business.data.ForecastText;

public class QueryMaker {

    /**
     * Forecast data
     */

    public static PreparedQuery getForecastDataForPlaceId(int id) {
        // Stays null unless prepare succeeds; the filter column is named by a raw string, so it
        // has to match the table's column name exactly.
        PreparedQuery pq = null;
        Dao forecastTextDao;
        try {
            forecastTextDao = Yr.databaseInstance.getHelper().getDao(ForecastData.class);
            QueryBuilder qb = forecastTextDao.queryBuilder();

            qb.where().eq("forecastPlace_id", id);
            pq = qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return pq;
    }

    /**
     *
     * Forecast text
     *
     */

    public static PreparedQuery getForecastTextForPlaceId(int id) {
        PreparedQuery pq = null;
        Dao forecastTextDao;
        try {
            forecastTextDao = Yr.databaseInstance.getHelper().getDao(ForecastText.class);
            QueryBuilder qb = forecastTextDao.queryBuilder();

            qb.where().eq("forecastPlace_id", id);
            pq = qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return pq;
    }
    
    /**
     * Applies the same per-place filter to ForecastExtreme rows, and again returns null when an
     * SQLException occurs.
     */
    public static PreparedQuery getExtremeForecastTextForPlaceId(int id){
        PreparedQuery pq = null;
        Dao forecastTextDao;
        try {
            forecastTextDao = Yr.databaseInstance.getHelper().getDao(ForecastExtreme.class);
            QueryBuilder qb = forecastTextDao.queryBuilder();

            qb.where().eq("forecastPlace_id", id);
            pq = qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return pq;
    }

    /**
     * Gps forecast places
     */

    public static PreparedQuery getGPSForecastPlaces() {
        PreparedQuery pq = null;
        Dao forecastPlacesDao;
        try {
            forecastPlacesDao = Yr.databaseInstance.getHelper().getDao(ForecastPlace.class);
            QueryBuilder qb = forecastPlacesDao.queryBuilder();

            // Matches only places whose isGPSPlace column is true; no place id is involved here.
            qb.where().eq("isGPSPlace", true);
            pq = qb.prepare();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return pq;
    }

}
