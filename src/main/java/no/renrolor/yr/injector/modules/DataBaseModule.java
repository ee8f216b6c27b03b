/*
 * Builds the app's DatabaseService: it opens a writable SQLite database file through YrDaoMaster's
 * open helper, wraps that database in a DAO master, starts a DAO session, and hands the session
 * with the application to DatabaseService.
 */
package no.renrolor.yr.injector.modules;

import android.database.sqlite.SQLiteDatabase;

import dagger.Provides;

import javax.inject.Singleton;

import no.renrolor.yr.R;
import no.renrolor.yr.YrApplication;
import no.renrolor.yr.model.dao.DaoSession;
import no.renrolor.yr.service.db.DatabaseService;
import no.renrolor.yr.service.db.YrDaoMaster;

@dagger.Module
public class DataBaseModule {

    private static final String DATABASE_NAME = "yr_database.db";
    private LogLevel logLevel;

    private final YrApplication yrApplication;

    public DataBaseModule(YrApplication application) {
        this.yrApplication = application;
        // set log level from boolean in values xml
        if (application.getResources().getBoolean(R.bool.debugging)) {
            logLevel = LogLevel.FULL;
        } else {
            logLevel = LogLevel.BASIC;
        }
    }

    @Provides @Singleton
    DatabaseService provideDataBase() {
        // create an open helper to have access to a SQLiteDatabase
        YrDaoMaster.YrOpenHelper master = new YrDaoMaster.YrOpenHelper(yrApplication, DATABASE_NAME, null);
        // create database and master for db connection
        SQLiteDatabase dataBase = master.getWritableDatabase();
        YrDaoMaster daoMaster = new YrDaoMaster(dataBase);
        // create session
        DaoSession daoSession = daoMaster.newSession();

        return new DatabaseService(yrApplication, daoSession);
    }

    private enum LogLevel {
        NONE, BASIC, FULL
    }
}
