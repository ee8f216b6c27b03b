/*
 * Callback that, when set as AppsDatabase's static delegate, replaces its drop-and-recreate
 * upgrade.
 */
package no.lanlelin.storage;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface AppsDatabaseDelegate {
    void databaseDidUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
