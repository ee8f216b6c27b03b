/*
 * Holds the greenDAO session for the old forecast-place table. The constructor builds an
 * OldForecastPlaceDao from a per-session copy of its config and registers it, so the session's
 * generic entity calls reach that DAO. clear() empties that DAO's identity cache.
 */
package no.renrolor.yr.model.dao.old;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import no.renrolor.yr.model.db.old.OldForecastPlace;

/**
 * Master of DAO (database access objects): offers operations to CRUD operations for DB entities.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig oldForecastPlaceDaoConfig;

    private final OldForecastPlaceDao oldForecastPlaceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map must hold an entry for OldForecastPlaceDao.class, or get() returns
        // null and clone() throws.
        oldForecastPlaceDaoConfig = daoConfigMap.get(OldForecastPlaceDao.class).clone();
        oldForecastPlaceDaoConfig.initIdentityScope(type);

        oldForecastPlaceDao = new OldForecastPlaceDao(oldForecastPlaceDaoConfig, this);

        registerDao(OldForecastPlace.class, oldForecastPlaceDao);
    }

    public void clear() {
        oldForecastPlaceDaoConfig.getIdentityScope().clear();
    }

    public OldForecastPlaceDao getOldForecastPlaceDao() {
        return oldForecastPlaceDao;
    }

}
