/*
 * Maps ForecastPlace objects to rows of FORECAST_PLACE for greenDAO. createTable and dropTable
 * manage the schema. bindValues fills insert and update statements by parameter position 1 to 6,
 * and both readEntity methods read a cursor row from a given offset in the same column order as
 * Properties. After an insert, updateKeyAfterInsert puts the new row id on the entity, and getKey
 * reads it back for later updates and deletes.
 */
package no.renrolor.yr.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import no.renrolor.yr.model.db.ForecastPlace;

/**
 * DAO for table "FORECAST_PLACE": the saved places (id, name, order, path, big card, current location).
 */
public class ForecastPlaceDao extends AbstractDao<ForecastPlace, Long> {

    public static final String TABLENAME = "FORECAST_PLACE";

    /**
     * Properties of entity ForecastPlace, usable in query conditions.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the cursor offsets below.
         * Id is the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * ORDER is an SQL keyword, which is why createTable quotes every column name.
         */
        public final static Property Order = new Property(2, Integer.class, "order", false, "ORDER");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
        /**
         * Stored as INTEGER 1 or 0 in a NOT NULL column, so it is never null when read back.
         */
        public final static Property BigCard = new Property(4, boolean.class, "bigCard", false, "BIG_CARD");
        public final static Property IsCurrentLocation = new Property(5, boolean.class, "isCurrentLocation", false, "IS_CURRENT_LOCATION");
    }

    public ForecastPlaceDao(DaoConfig config) {
        super(config);
    }

    public ForecastPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so an insert that leaves the id NULL
        // gets the next free rowid as its key.
        db.execSQL("CREATE TABLE " + constraint + "\"FORECAST_PLACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"ORDER\" INTEGER," +
                "\"PATH\" TEXT," +
                "\"BIG_CARD\" INTEGER NOT NULL ," +
                "\"IS_CURRENT_LOCATION\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORECAST_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ForecastPlace entity) {
        // Resets every parameter to NULL. A statement reused for several entities therefore leaves
        // a null field as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, one past the column ordinals. A null id leaves parameter 1
            // NULL, so SQLite assigns the key.
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        Integer order = entity.getOrder();
        if (order != null) {
            // The Integer widens to long for binding; a null order stays NULL in the row.
            stmt.bindLong(3, order);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
        // Booleans go in as 1 or 0 because both columns are NOT NULL.
        stmt.bindLong(5, entity.getBigCard() ? 1L : 0L);
        stmt.bindLong(6, entity.getIsCurrentLocation() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the key is read
        // correctly when the query returns other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForecastPlace readEntity(Cursor cursor, int offset) {
        // Example with offset 0 and row (7, "Bergen", 2, NULL, 1, 0): the result is id 7, name
        // Bergen, order 2, path null, bigCard true and isCurrentLocation false.
        return new ForecastPlace(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // order
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // path
                cursor.getShort(offset + 4) != 0, // bigCard
                cursor.getShort(offset + 5) != 0 // isCurrentLocation
        );
    }

    @Override
    public void readEntity(Cursor cursor, ForecastPlace entity, int offset) {
        // Overwrites every field of an existing entity from the row, for example when greenDAO
        // refreshes a cached object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBigCard(cursor.getShort(offset + 4) != 0);
        entity.setIsCurrentLocation(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(ForecastPlace entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id. Because "_id" aliases the
        // rowid, this equals the stored key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForecastPlace entity) {
        // A null entity or an entity that has not been inserted yet both give a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets greenDAO write changed fields of loaded entities back with update calls.
        return true;
    }
}
