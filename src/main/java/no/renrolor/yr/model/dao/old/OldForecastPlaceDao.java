/*
 * Maps OldForecastPlace objects to a four-column layout of FORECAST_PLACE. Columns are id, place
 * name, link and a GPS-place flag. It uses the same table name as ForecastPlaceDao with different
 * columns, so a database holds at most one of the two layouts. Binding writes parameters 1 to 4,
 * and reading takes cursor columns from the given offset in the same order as Properties.
 */
package no.renrolor.yr.model.dao.old;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import no.renrolor.yr.model.db.old.OldForecastPlace;

/**
 * DAO for the earlier version's table "FORECAST_PLACE" (id, place name, link, GPS place).
 */
public class OldForecastPlaceDao extends AbstractDao<OldForecastPlace, Long> {

    /**
     * Same name as ForecastPlaceDao.TABLENAME; dropping through either DAO removes whichever
     * layout is present.
     */
    public static final String TABLENAME = "FORECAST_PLACE";

    public static class Properties {
        /**
         * Ordinals 0 to 3 give both the cursor offsets in readEntity and, plus one, the statement
         * parameters in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PlaceName = new Property(1, String.class, "placeName", false, "PLACE_NAME");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        public final static Property IsGPSPlace = new Property(3, boolean.class, "isGPSPlace", false, "IS_GPSPLACE");
    }

    public OldForecastPlaceDao(DaoConfig config) {
        super(config);
    }

    public OldForecastPlaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No quoting is needed for keywords here, but the names are quoted the same way as in
        // ForecastPlaceDao.
        db.execSQL("CREATE TABLE " + constraint + "\"FORECAST_PLACE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PLACE_NAME\" TEXT," +
                "\"LINK\" TEXT," +
                "\"IS_GPSPLACE\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a database without the table is left as it is instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORECAST_PLACE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OldForecastPlace entity) {
        // Clears the old bindings so that null name or link fields are written as NULL, not as the
        // previous entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays NULL, so SQLite hands out the rowid as the key.
            stmt.bindLong(1, id);
        }
        String placeName = entity.getPlaceName();
        if (placeName != null) {
            stmt.bindString(2, placeName);
        }
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
        // Stored as 1 or 0 to satisfy the NOT NULL column.
        stmt.bindLong(4, entity.getIsGPSPlace() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from the column at offset, which may sit after other columns in the
        // query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OldForecastPlace readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. For example, offset 0 and row (3, "Bergen", NULL, 1)
        // give id 3, placeName Bergen, link null and isGPSPlace true.
        return new OldForecastPlace(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getShort(offset + 3) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, OldForecastPlace entity, int offset) {
        // Refills an existing object in place, field by field, from the same column positions.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlaceName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsGPSPlace(cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(OldForecastPlace entity, long rowId) {
        // Stores the rowid from the insert as the entity's id, which matches "_id" because that
        // column aliases the rowid.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OldForecastPlace entity) {
        // Returns null for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
