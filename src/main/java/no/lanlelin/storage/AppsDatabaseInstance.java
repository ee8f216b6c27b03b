/*
 * Wraps the AppsDatabase helper with generic create, read, update and delete calls that look up an
 * OrmLite DAO from an entity class each time. Lookups return null on a database error. Writes
 * report success as 1 and failure as 0. Errors are printed, not thrown, so callers must check
 * return values.
 */
package no.lanlelin.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AppsDatabaseInstance extends AppsDatabaseManager<AppsDatabase> {

    protected String namespace;

    public AppsDatabaseInstance(Context context, List<Class<?>> classes) {
        super(context);
        // The base setup runs first so that getHelper has a helper to return, and the entity
        // classes are handed to it before any table creation reads them.
        onCreate();
        getHelper().setDataClasses(classes);
    }

    // UTIL FUNCS
    // ***********************************
    @SuppressWarnings("unchecked")
    public Object getObjectForID(String id, Class classtype) {
        // Stays null when no row has this id or when the query fails, so both cases look the same
        // to the caller.
        Object o = null;
        try {
            Dao objectDao = getHelper().getDao(classtype);
            o = objectDao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    public Object getObjectForMatch(Object object, Class classtype) {
        try {
            Dao objectDao = getHelper().getDao(classtype);
            List<Object> list = objectDao.queryForMatching(object);

            // Only the first row whose set fields match the example object is returned, and null
            // if none match.
            if (list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<Object> getAllObjects(Class classtype) {
        // On failure this returns null rather than an empty list.
        ArrayList<Object> o = null;
        try {
            Dao objectDao = getHelper().getDao(classtype);
            o = (ArrayList<Object>) objectDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return o;
    }

    // CREATE FUNCS
    // ***********************************
    public int createObject(Object object) {
        // Stays 0 unless create finishes without an exception.
        int returnValue = 0;
        try {
            Dao objectDao = getHelper().getDao(object.getClass());
            objectDao.create(object);
            returnValue = 1;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    @SuppressWarnings("unchecked")
    public void createObjects(ArrayList<Object> objects) {
        try {
            // The list must be non-empty and hold one entity type, since the DAO is chosen from
            // the first element. A failure partway leaves the earlier rows created.
            Dao objectDao = getHelper().getDao(objects.get(0).getClass());
            for (Object object : objects) {
                objectDao.create(object);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    // UPDATE FUNCS
    // ***********************************
    @SuppressWarnings("unchecked")
    public int updateObject(Object object) {
        try {
            Dao objectDao = getHelper().getDao(object.getClass());
            objectDao.update(object);
            return 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // DELETE FUNCS
    // ***********************************
    @SuppressWarnings("unchecked")
    public int deleteObject(Object object) {
        try {
            Dao objectDao = getHelper().getDao(object.getClass());
            objectDao.delete(object);
            return 1;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }

    }

    @SuppressWarnings("unchecked")
    public int deleteListOfObjects(ArrayList objects) {
        int returnValue = 0;
        // An empty list returns 0 without touching the database.
        if (objects.size() > 0) {
            try {
                Dao objectDao = getHelper().getDao(objects.get(0).getClass());
                objectDao.delete(objects);
                returnValue = 1;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    @SuppressWarnings("unchecked")
    public int deleteObjectsForQuery(Class classType, PreparedQuery query) {
        try {
            Dao objectDao = getHelper().getDao(classType);
            ArrayList<Object> objects = (ArrayList<Object>) objectDao.query(query);
            // A query with no matches counts as success (1), because there is nothing to delete.
            return objects.isEmpty() ? 1 : deleteListOfObjects(objects);
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void deleteDatabase() {
    }

    // GET OBJECTS FOR QUERY
    // ***********************************
    @SuppressWarnings("unchecked")
    public ArrayList<Object> getObjectsForQuery(Class classType, PreparedQuery query) {
        // Null on failure, otherwise the rows the prepared query selects.
        ArrayList<Object> objects = null;
        try {
            Dao objectDao = getHelper().getDao(classType);
            objects = (ArrayList<Object>) objectDao.query(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return objects;
    }

}
