/*
 * Creates two databases, YrDatabase and YrWidgetDatabase, as singletons and exposes each DAO
 * accessor on them as its own binding, so consumers can inject a single DAO. Most imports are
 * renamed with "as", so the names in provider signatures differ from the real types. Dagger keys
 * each binding on the imported type, not on the alias. Most DAO providers are unscoped and re-read
 * the property from the singleton database on each injection. The HistoryDao, ForecastDao,
 * SearchDao and SubSeasonalDao bindings and HistoryService are cached as singletons, and
 * HistoryService is built on top of the HistoryDao binding.
 */
package no.renrolor.yr.common.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import app.weather.source.AirQualityDao as AirQualityForecastDao
import app.weather.source.AreaMarkerDataSource as AreaMarkerDao
import app.weather.source.AuroraDao as AuroraForecastDao
import app.weather.source.AutoTextDataSource as AutoTextDao
import app.weather.source.CacheDao as CelestialDataDao
import app.weather.source.DatabaseManagementDao
import app.weather.source.ForecastDao
import app.weather.source.EventDao as HistoryDao
import app.weather.source.LocationRepository as LocationDao
import app.weather.source.MapTileRepository as MapOverlayDao
import app.weather.source.NotificationsRepository as NotificationsDao
import app.weather.source.NowcastDao
import app.weather.source.ObservationDao
import app.weather.source.SettingsDao as PollenForecastDao
import app.weather.source.MoonDao as SearchDao
import app.weather.source.SearchDao as SubSeasonalDao
import app.weather.source.TextDao as TideForecastDao
import app.weather.source.MapDao as WarningsDao
import app.weather.source.SymbolDao as WaterTemperaturesDao
import app.weather.source.RadarDao as WebcamsDao
import no.renrolor.yrcommon.datasource.cache.YrDatabase
import app.widget.store.WidgetDao as WidgetSettingDao
import app.widget.store.PollenTypeDao as WidgetSettingPollenTypeDao
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryServiceImpl

@Module
class DatabaseModule {

    @Provides
    @Singleton
    internal fun provideDatabase(context: Context): YrDatabase {
        // One YrDatabase per component. Every provider below that takes YrDatabase reads from this
        // instance.
        return YrDatabase.create(context)
    }

    @Provides
    @Singleton
    internal fun provideWidgetDatabase(context: Context): YrWidgetDatabase {
        // The widget database is separate. Only the two widget DAO providers depend on it.
        return YrWidgetDatabase.build(context)
    }

    @Provides
    internal fun provideWidgetSettingDao(yrDatabase: YrWidgetDatabase): WidgetSettingDao {
        // The parameter is named yrDatabase but receives the YrWidgetDatabase singleton.
        return yrDatabase.getWidgetSettingDao()
    }

    @Provides
    internal fun provideWidgetSettingPollenTypeDao(yrDatabase: YrWidgetDatabase): WidgetSettingPollenTypeDao {
        return yrDatabase.getWidgetSettingPollenTypeDao()
    }

    @Provides
    internal fun provideDatabaseLocationDao(yrDatabase: YrDatabase): LocationDao {
        // LocationDao is an alias of app.weather.source.LocationRepository, so injection sites
        // must request that type or this alias.
        return yrDatabase.locationRepository
    }

    @Provides
    internal fun provideDatabaseAirQualityForecastDao(yrDatabase: YrDatabase): AirQualityForecastDao {
        return yrDatabase.airQualityDao
    }

    @Provides
    internal fun provideDatabaseAutoTextDao(yrDatabase: YrDatabase): AutoTextDao {
        return yrDatabase.autoTextDataSource
    }

    @Provides
    internal fun provideDatabasePollenForecastDao(yrDatabase: YrDatabase): PollenForecastDao {
        // PollenForecastDao is an alias of app.weather.source.SettingsDao. The bound value is
        // yrDatabase.settingsDao, keyed as SettingsDao.
        return yrDatabase.settingsDao
    }

    @Provides
    internal fun provideDatabaseManagementDao(yrDatabase: YrDatabase): DatabaseManagementDao {
        return yrDatabase.databaseManagementDao
    }

    @Provides
    internal fun provideMapOverlayDao(yrDatabase: YrDatabase): MapOverlayDao {
        return yrDatabase.mapTileRepository
    }

    @Provides
    internal fun provideNowCastDao(yrDatabase: YrDatabase): NowcastDao {
        return yrDatabase.nowcastDao
    }

    @Provides
    internal fun provideAreaMarkerTileDao(yrDatabase: YrDatabase): AreaMarkerDao {
        return yrDatabase.areaMarkerDataSource
    }

    @Provides
    internal fun provideCelestialDataDao(yrDatabase: YrDatabase): CelestialDataDao {
        // CelestialDataDao is an alias of app.weather.source.CacheDao, taken from
        // yrDatabase.cacheDao.
        return yrDatabase.cacheDao
    }

    @Provides
    @Singleton
    internal fun provideHistoryDao(yrDatabase: YrDatabase): HistoryDao {
        // Scoped, so HistoryServiceImpl and every other consumer of this binding share the one
        // reference Dagger caches. The bound type is app.weather.source.EventDao.
        return yrDatabase.eventDao
    }

    @Provides
    @Singleton
    internal fun provideHistoryService(historyDao: HistoryDao): HistoryService {
        // Depends on the HistoryDao binding above, so the chain runs from YrDatabase to eventDao
        // to HistoryServiceImpl.
        return HistoryServiceImpl(historyDao)
    }

    @Provides
    @Singleton
    internal fun provideForecastDao(yrDatabase: YrDatabase): ForecastDao {
        return yrDatabase.forecastDao
    }

    @Provides
    internal fun provideDatabaseNotificationDao(yrDatabase: YrDatabase): NotificationsDao {
        return yrDatabase.notificationsRepository
    }

    @Provides
    internal fun provideDatabaseWebcamsDao(yrDatabase: YrDatabase): WebcamsDao {
        // WebcamsDao is an alias of app.weather.source.RadarDao, read from yrDatabase.radarDao.
        return yrDatabase.radarDao
    }

    @Provides
    internal fun provideDatabaseAuroraDao(yrDatabase: YrDatabase): AuroraForecastDao {
        return yrDatabase.auroraDao
    }

    @Provides
    internal fun provideDatabaseTideDao(yrDatabase: YrDatabase): TideForecastDao {
        // TideForecastDao is an alias of app.weather.source.TextDao, read from yrDatabase.textDao.
        return yrDatabase.textDao
    }

    @Provides
    internal fun provideDatabaseWaterTemperatureDao(yrDatabase: YrDatabase): WaterTemperaturesDao {
        // WaterTemperaturesDao is an alias of app.weather.source.SymbolDao, read from
        // yrDatabase.symbolDao.
        return yrDatabase.symbolDao
    }

    @Provides
    internal fun provideDatabaseObservationDao(yrDatabase: YrDatabase): ObservationDao {
        return yrDatabase.observationDao
    }

    @Provides
    internal fun provideDatabaseWarningsDao(yrDatabase: YrDatabase): WarningsDao {
        // WarningsDao is an alias of app.weather.source.MapDao, read from yrDatabase.mapDao.
        return yrDatabase.mapDao
    }

    @Provides
    @Singleton
    internal fun provideSearchDao(yrDatabase: YrDatabase): SearchDao {
        // SearchDao here is an alias of app.weather.source.MoonDao, while the real SearchDao type
        // is aliased to SubSeasonalDao below. Because Dagger keys on the real type, injecting
        // app.weather.source.SearchDao yields yrDatabase.searchDao from provideSubSeasonalDao.
        return yrDatabase.moonDao
    }

    @Provides
    @Singleton
    internal fun provideSubSeasonalDao(yrDatabase: YrDatabase): SubSeasonalDao {
        // Returns yrDatabase.searchDao under the real SearchDao type, cached as a singleton.
        return yrDatabase.searchDao
    }
}
