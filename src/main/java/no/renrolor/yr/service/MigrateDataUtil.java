/*
 * Moves saved places from an older on-disk database into ForecastPlace objects, then deletes that
 * database file. migrateData opens the old file through its own open helper and reads only the
 * places not flagged as GPS places. convertToNewPlace maps each one. The helper is closed before
 * the file is deleted.
 */
package no.renrolor.yr.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.model.dao.old.DaoSession;
import no.renrolor.yr.model.dao.old.OldForecastPlaceDao;
import no.renrolor.yr.model.db.ForecastPlace;
import no.renrolor.yr.model.db.old.OldForecastPlace;
import no.renrolor.yr.service.db.OldYrDaoMaster;

import timber.log.Timber;

public class MigrateDataUtil {
    private static final String OLD_DATABASE_NAME = "yr.db";

    public static List<ForecastPlace> migrateData(Context context) {
        File oldDbFile = context.getDatabasePath(OLD_DATABASE_NAME);
        // When no old file exists, the try block is skipped and the method returns null without
        // touching the disk.
        boolean hasOldDb = oldDbFile.exists();
        OldYrDaoMaster.YrOpenHelper openHelper = null;
        try {
            Timber.d("hasOldDb: " + hasOldDb);
            if (hasOldDb) {
                openHelper = new OldYrDaoMaster.YrOpenHelper(context, OLD_DATABASE_NAME, null);
                SQLiteDatabase dataBase = openHelper.getWritableDatabase();
                OldYrDaoMaster daoMaster = new OldYrDaoMaster(dataBase);
                DaoSession daoSession = daoMaster.newSession();
                // GPS places are filtered out in the query, so they are never carried over.
                List<OldForecastPlace> oldForecastPlaceList = daoSession.getOldForecastPlaceDao().queryBuilder().where(OldForecastPlaceDao.Properties.IsGPSPlace.eq(false)).list();
                Timber.d("Found " + oldForecastPlaceList.size() + " old places.");
                List<ForecastPlace> forecastPlaceList = new ArrayList<>();
                for (OldForecastPlace oldForecastPlace : oldForecastPlaceList) {
                    ForecastPlace forecastPlace = convertToNewPlace(oldForecastPlace);
                    forecastPlaceList.add(forecastPlace);
                }
                // Closing the helper before deleting means the database is no longer held open
                // when its file is removed.
                openHelper.close();
                oldDbFile.delete();
                Timber.d("Deleted old database.");
                return forecastPlaceList;
            }
        } catch (Exception ex) {
            // On any failure the old file is still deleted, so a failed migration is not retried
            // on the next call and those places are lost.
            Timber.e(ex, "Migration failed.");
            //  Fail migrate, deleted old database
            if (openHelper != null) {
                openHelper.close();
            }
            oldDbFile.delete();
        }
        // Reached both when there is no old database and after a failure, so callers cannot tell
        // these cases apart from the null alone.
        return null;
    }

    /**
     * Only the name and the link, stored as the path, are copied. Every other field of the new
     * place keeps its default.
     */
    private static ForecastPlace convertToNewPlace(OldForecastPlace oldForecastPlace) {
        ForecastPlace forecastPlace = new ForecastPlace();
        forecastPlace.setName(oldForecastPlace.getPlaceName());
        forecastPlace.setPath(oldForecastPlace.getLink());
        return forecastPlace;
    }
}
