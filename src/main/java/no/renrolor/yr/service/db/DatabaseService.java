/*
 * Stores the user's forecast places in a greenDAO session and keeps their display order. savePlace
 * merges incoming data into a stored row, matched by id and then by path, and appends new places
 * after the highest order. Every read goes through getForecastPlaceList, which sorts by order and
 * checks MigrateDataUtil for places to fold in. Migration and the current-location default both
 * finish with deleteAllForecastPlacesAndInsert, which rewrites the whole table in one transaction.
 */
package no.renrolor.yr.service.db;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.List;

import no.renrolor.yr.model.dao.DaoSession;
import no.renrolor.yr.model.dao.ForecastPlaceDao;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.util.ForecastPlaceUtil;
import no.renrolor.yr.service.MigrateDataUtil;

import timber.log.Timber;

public class DatabaseService {

    private final DaoSession daoSession;
    private final Context context;

    public DatabaseService(Context context, DaoSession daoSession) {
        this.daoSession = daoSession;
        this.context = context;
    }

    /**
     * Saves the name and path of a place.
     * An existing place is looked up by id or path; otherwise the given place is stored itself.
     */
    public ForecastPlace savePlace(ForecastPlace forecastPlaceToSave) {
        // This is either the stored row or, when nothing matches, the argument itself. In the
        // second case, copying the name and path back onto it changes nothing.
        ForecastPlace forecastPlaceFromDb = getForecastPlaceFromDb(forecastPlaceToSave);

        forecastPlaceFromDb.setName(forecastPlaceToSave.getName());
        forecastPlaceFromDb.setPath(forecastPlaceToSave.getPath());
        // A place that already has an order keeps its position. Only a place without one is moved
        // to the end of the list.
        boolean isOrderSet = forecastPlaceFromDb.getOrder() != null;
        if (!isOrderSet) {
            setNewOrder(forecastPlaceFromDb);
        }
        // insertOrReplace covers both cases with one call. When the match came from the path, the
        // stored row's id is kept and the incoming id is dropped.
        daoSession.getForecastPlaceDao().insertOrReplace(forecastPlaceFromDb);
        return forecastPlaceFromDb;
    }

    @NonNull
    private ForecastPlace getForecastPlaceFromDb(ForecastPlace forecastPlaceToSave) {
        ForecastPlace forecastPlaceFromDb = daoSession.getForecastPlaceDao().load(forecastPlaceToSave.getId());
        Timber.d("getForecastPlaceFromDb ID");
        if (forecastPlaceFromDb == null) {
            Timber.d("getForecastPlaceFromDb PATH");
            if (forecastPlaceToSave.getPath() != null) {
                String tempPath = forecastPlaceToSave.getPath();
                // Paths are matched with a leading slash, so "Norway/Oslo" is looked up as
                // "/Norway/Oslo".
                if (!tempPath.startsWith("/")) {
                    tempPath = "/" + tempPath;
                }
                forecastPlaceFromDb = daoSession.getForecastPlaceDao().queryBuilder()
                        .where(ForecastPlaceDao.Properties.Path.eq(tempPath)).unique();
            }
        }
        // This is reached both when the id lookup misses and the path is null and when the path
        // lookup also misses.
        if (forecastPlaceFromDb == null) {
            Timber.d("getForecastPlaceFromDb NEW INSTANCE");
            forecastPlaceFromDb = forecastPlaceToSave;
        }
        return forecastPlaceFromDb;
    }

    /**
     * The list is sorted ascending, so the last element holds the highest order. For orders 0, 1
     * and 4 the new place gets 5, and an empty table gives 0. Reading the list may itself trigger
     * migration.
     */
    private void setNewOrder(ForecastPlace forecastPlaceToSave) {
        List<ForecastPlace> forecastPlaceList = getForecastPlaceList();
        if (forecastPlaceList.size() > 0) {
            ForecastPlace forecastPlace = forecastPlaceList.get(forecastPlaceList.size() - 1);
            int newOrder = forecastPlace.getOrder() + 1;
            forecastPlaceToSave.setOrder(newOrder);
        } else {
            forecastPlaceToSave.setOrder(0);
        }
    }

    /**
     * This migration check runs on every call. savePlace, addCurrentLocationAsDefault and
     * getFirstPlaceInList can therefore each end up rewriting the table.
     */
    public List<ForecastPlace> getForecastPlaceList() {
        List<ForecastPlace> forecastPlaceList = daoSession.getForecastPlaceDao()
                .queryBuilder()
                .orderAsc(ForecastPlaceDao.Properties.Order)
                .list();

        migrateFromOldApp(forecastPlaceList);
        return forecastPlaceList;
    }

    private void migrateFromOldApp(List<ForecastPlace> forecastPlaceList) {
        List<ForecastPlace> forecastPlaces = MigrateDataUtil.migrateData(context);
        // Migration happens only when MigrateDataUtil returns a non-empty list. The caller's list
        // is changed in place, so it sees the migrated places appended after the stored ones.
        boolean hasNewData = forecastPlaces != null && !forecastPlaces.isEmpty();
        if (hasNewData) {
            Timber.d("Added " + forecastPlaces.size() + " new places.");
            forecastPlaceList.addAll(forecastPlaces);
            Timber.d("Total " + forecastPlaceList.size() + " places.");
            ForecastPlaceUtil.addCurrentLocationAsDefault(forecastPlaceList);
            // After the current-location default is added, the whole table is replaced with the
            // combined list.
            deleteAllForecastPlacesAndInsert(forecastPlaceList);
        }
    }

    public ForecastPlace getPlaceForId(long id) {
        return daoSession.getForecastPlaceDao().load(id);
    }

    public void deleteAllForecastPlacesAndInsert(List<ForecastPlace> forecastPlaceList) {
        // The delete and the reinsert commit together, so a failed insert does not leave the table
        // empty.
        daoSession.runInTx(() -> {
            // The order is applied to the in-memory list before the delete, so the reinserted rows
            // carry it.
            ForecastPlaceUtil.setNewOrder(forecastPlaceList);
            daoSession.getForecastPlaceDao().deleteAll();
            insertPlaces(forecastPlaceList);
        });
    }

    private void insertPlaces(List<ForecastPlace> forecastPlaceList) {
        daoSession.getForecastPlaceDao().insertOrReplaceInTx(forecastPlaceList);
    }

    /**
     * This returns the current-location entry whether or not it was just added. The table is
     * rewritten only when the util reports a change.
     */
    public ForecastPlace addCurrentLocationAsDefault() {
        List<ForecastPlace> forecastPlaceList = getForecastPlaceList();
        boolean madeChange = ForecastPlaceUtil.addCurrentLocationAsDefault(forecastPlaceList);
        if (madeChange) {
            deleteAllForecastPlacesAndInsert(forecastPlaceList);
        }
        return ForecastPlaceUtil.getCurrentLocationHistory(forecastPlaceList);
    }

    /**
     * Rows flagged as the current location are deleted directly in the database. Entities already
     * loaded stay attached to the session.
     */
    public void removeCurrentLocation() {
        daoSession.getForecastPlaceDao()
                .queryBuilder()
                .where(ForecastPlaceDao.Properties.IsCurrentLocation.eq(true))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Returns null when there are no places. Otherwise it returns the place with the lowest order.
     */
    public ForecastPlace getFirstPlaceInList() {
        List<ForecastPlace> forecastPlaceList = getForecastPlaceList();
        if (forecastPlaceList != null && !forecastPlaceList.isEmpty()) {
            return forecastPlaceList.get(0);
        } else {
            return null;
        }
    }
}
