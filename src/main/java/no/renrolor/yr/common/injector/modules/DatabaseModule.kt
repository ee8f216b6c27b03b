package no.renrolor.yr.common.injector.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import no.renrolor.yrcommon.datasource.cache.AirQualityForecastDao
import no.renrolor.yrcommon.datasource.cache.AreaMarkerDao
import no.renrolor.yrcommon.datasource.cache.AuroraForecastDao
import no.renrolor.yrcommon.datasource.cache.AutoTextDao
import no.renrolor.yrcommon.datasource.cache.CelestialDataDao
import no.renrolor.yrcommon.datasource.cache.DatabaseManagementDao
import no.renrolor.yrcommon.datasource.cache.ForecastDao
import no.renrolor.yrcommon.datasource.cache.HistoryDao
import no.renrolor.yrcommon.datasource.cache.LocationDao
import no.renrolor.yrcommon.datasource.cache.MapOverlayDao
import no.renrolor.yrcommon.datasource.cache.NotificationsDao
import no.renrolor.yrcommon.datasource.cache.NowcastDao
import no.renrolor.yrcommon.datasource.cache.ObservationDao
import no.renrolor.yrcommon.datasource.cache.PollenForecastDao
import no.renrolor.yrcommon.datasource.cache.SearchDao
import no.renrolor.yrcommon.datasource.cache.SubSeasonalDao
import no.renrolor.yrcommon.datasource.cache.TideForecastDao
import no.renrolor.yrcommon.datasource.cache.WarningsDao
import no.renrolor.yrcommon.datasource.cache.WaterTemperaturesDao
import no.renrolor.yrcommon.datasource.cache.WebcamsDao
import no.renrolor.yrcommon.datasource.cache.YrDatabase
import no.renrolor.yrcommon.datasource.widget.WidgetSettingDao
import no.renrolor.yrcommon.datasource.widget.WidgetSettingPollenTypeDao
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase

@Module
class DatabaseModule {

    /**
     * Singleton so the whole app shares one YrDatabase; every DAO provider below receives this
     * instance from the graph instead of opening its own.
     */
    @Provides
    @Singleton
    internal fun provideDatabase(context: Context): YrDatabase {
        return YrDatabase.buildDb(context)
    }

    /**
     * Widget settings live in a separate database from YrDatabase; both are singletons opened with
     * the application Context.
     */
    @Provides
    @Singleton
    internal fun provideWidgetDatabase(context: Context): YrWidgetDatabase {
        return YrWidgetDatabase.buildDb(context)
    }

    /**
     * The parameter is named yrDatabase but is typed YrWidgetDatabase; both widget DAOs come from
     * the widget database.
     */
    @Provides
    internal fun provideWidgetSettingDao(yrDatabase: YrWidgetDatabase): WidgetSettingDao {
        return yrDatabase.widgetSettingDao()
    }

    @Provides
    internal fun provideWidgetSettingPollenTypeDao(yrDatabase: YrWidgetDatabase): WidgetSettingPollenTypeDao {
        return yrDatabase.widgetSettingPollenTypeDao()
    }

    /**
     * DAO providers without Singleton call the accessor again on each injection; the underlying
     * database remains the shared instance.
     */
    @Provides
    internal fun provideDatabaseLocationDao(yrDatabase: YrDatabase): LocationDao {
        return yrDatabase.locationDao()
    }

    @Provides
    internal fun provideDatabaseAirQualityForecastDao(yrDatabase: YrDatabase): AirQualityForecastDao {
        return yrDatabase.airQualityForecastDao()
    }

    @Provides
    internal fun provideDatabaseAutoTextDao(yrDatabase: YrDatabase): AutoTextDao {
        return yrDatabase.autoTextDao()
    }

    @Provides
    internal fun provideDatabasePollenForecastDao(yrDatabase: YrDatabase): PollenForecastDao {
        return yrDatabase.pollenForecastDao()
    }

    @Provides
    internal fun provideDatabaseManagementDao(yrDatabase: YrDatabase): DatabaseManagementDao {
        return yrDatabase.databaseManagementDao()
    }

    @Provides
    internal fun provideMapOverlayDao(yrDatabase: YrDatabase): MapOverlayDao {
        return yrDatabase.mapOverlayDao()
    }

    @Provides
    internal fun provideNowCastDao(yrDatabase: YrDatabase): NowcastDao {
        return yrDatabase.nowCastDao()
    }

    @Provides
    internal fun provideAreaMarkerTileDao(yrDatabase: YrDatabase): AreaMarkerDao {
        return yrDatabase.areaMarkerTileDao()
    }

    @Provides
    internal fun provideCelestialDataDao(yrDatabase: YrDatabase): CelestialDataDao {
        return yrDatabase.celestialDataDao()
    }

    /**
     * HistoryDao, ForecastDao, SearchDao and SubSeasonalDao are scoped, so one instance of each is
     * reused across all consumers.
     */
    @Provides
    @Singleton
    internal fun provideHistoryDao(yrDatabase: YrDatabase): HistoryDao {
        return yrDatabase.historyDao()
    }

    @Provides
    @Singleton
    internal fun provideForecastDao(yrDatabase: YrDatabase): ForecastDao {
        return yrDatabase.forecastDao()
    }

    @Provides
    internal fun provideDatabaseNotificationDao(yrDatabase: YrDatabase): NotificationsDao {
        return yrDatabase.notificationDao()
    }

    @Provides
    internal fun provideDatabaseWebcamsDao(yrDatabase: YrDatabase): WebcamsDao {
        return yrDatabase.webcamsDao()
    }

    @Provides
    internal fun provideDatabaseAuroraDao(yrDatabase: YrDatabase): AuroraForecastDao {
        return yrDatabase.auroraForecastDao()
    }

    @Provides
    internal fun provideDatabaseTideDao(yrDatabase: YrDatabase): TideForecastDao {
        return yrDatabase.tideForecastDao()
    }

    @Provides
    internal fun provideDatabaseWaterTemperatureDao(yrDatabase: YrDatabase): WaterTemperaturesDao {
        return yrDatabase.waterTemperaturesDao()
    }

    @Provides
    internal fun provideDatabaseObservationDao(yrDatabase: YrDatabase): ObservationDao {
        return yrDatabase.observationDao()
    }

    @Provides
    internal fun provideDatabaseWarningsDao(yrDatabase: YrDatabase): WarningsDao {
        return yrDatabase.warningsDao()
    }

    @Provides
    @Singleton
    internal fun provideSearchDao(yrDatabase: YrDatabase): SearchDao {
        return yrDatabase.searchDao()
    }

    @Provides
    @Singleton
    internal fun provideSubSeasonalDao(yrDatabase: YrDatabase): SubSeasonalDao {
        return yrDatabase.subSeasonalDao()
    }
}
