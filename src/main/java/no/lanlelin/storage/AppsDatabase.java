/*
 * Creates and upgrades the SQLite schema for a caller-supplied list of OrmLite entity classes. The
 * file name and version come from static fields read at construction, and the class list is set
 * afterwards through setDataClasses. An upgrade either goes to a static delegate or drops and
 * recreates every listed table.
 */
package no.lanlelin.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

public class AppsDatabase extends OrmLiteSqliteOpenHelper {

    /**
     * Both static values are read only by the constructor, so they must be assigned before the
     * helper is built.
     */
    public static String databaseName = "AppsLibDefault.sqlite";
    public static int databaseVersion = 1;
    /**
     * Shared by all instances; when non-null, onUpgrade hands the whole upgrade to it and drops
     * nothing itself.
     */
    public static AppsDatabaseDelegate delegate;
    private List<Class<?>> classes;

    public AppsDatabase(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * onCreate and the default upgrade loop over this list, so it must be set before the database
     * is first created or upgraded.
     */
    public void setDataClasses(List<Class<?>> classes) {
        this.classes = classes;
    }


    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            for (Class<?> aClass : classes) {
                TableUtils.createTable(connectionSource, aClass);
            }
        } catch (SQLException e) {
            // The overridden callback cannot throw the checked SQLException, so it is wrapped.
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        if (delegate != null) {
            delegate.databaseDidUpgrade(db, connectionSource, oldVersion, newVersion);

        } else {
            // Without a delegate, every listed table is dropped, ignoring errors for missing ones,
            // and then recreated, so all stored rows are lost.
            try {
                for (Class<?> aClass : classes) {
                    TableUtils.dropTable(connectionSource, aClass, true);
                }
                onCreate(db, connectionSource);
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void close() {
        super.close();
    }
}
