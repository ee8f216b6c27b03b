/*
 * Builds the greenDAO session for the saved-place table. The constructor copies the
 * ForecastPlaceDao config from the given map, gives the copy an identity scope of the requested
 * type, creates the DAO and registers it for ForecastPlace. clear() empties that scope, so later
 * loads read rows again instead of returning entities already cached in memory.
 */
package no.renrolor.yr.model.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import no.renrolor.yr.model.db.ForecastPlace;

/**
 * Session of the place database: gives the DAO of each entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig forecastPlaceDaoConfig;

    private final ForecastPlaceDao forecastPlaceDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set next belongs to this session alone, not to the config
        // in the shared map. A map without a ForecastPlaceDao entry throws a NullPointerException
        // here.
        forecastPlaceDaoConfig = daoConfigMap.get(ForecastPlaceDao.class).clone();
        forecastPlaceDaoConfig.initIdentityScope(type);

        forecastPlaceDao = new ForecastPlaceDao(forecastPlaceDaoConfig, this);

        // Registration lets session-level calls that take a ForecastPlace route to this DAO.
        registerDao(ForecastPlace.class, forecastPlaceDao);
    }

    public void clear() {
        // Only cached entities are dropped; database rows stay untouched.
        forecastPlaceDaoConfig.getIdentityScope().clear();
    }

    public ForecastPlaceDao getForecastPlaceDao() {
        return forecastPlaceDao;
    }
}
