/*
 * Registers the two Room databases as singletons. Each DAO is then registered as a singleton that
 * reads a property or getter from its database. The first request for any DAO therefore opens the
 * database it comes from, and every caller shares the same DAO instance after that.
 */
package app.di

import no.renrolor.yrcommon.datasource.cache.YrDatabase
import no.renrolor.yrcommon.datasource.widget.YrWidgetDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The two Room databases (weather cache and widget store) as singles, and each DAO the data
 * sources resolve, taken from its database.
 */
object DatabaseModule {
    val module = module {
        // The weather cache is opened through create and the widget store through build. Both use
        // the application context, so neither database is tied to an Activity.
        single { YrDatabase.create(androidContext()) }
        single { YrWidgetDatabase.build(androidContext()) }

        // Each entry here resolves YrDatabase first. The registered type is whatever type the
        // property returns, so two properties of the same type would clash.
        single { get<YrDatabase>().forecastDao }
        single { get<YrDatabase>().mapTileRepository }
        single { get<YrDatabase>().eventDao }
        single { get<YrDatabase>().locationRepository }
        single { get<YrDatabase>().notificationsRepository }
        single { get<YrDatabase>().nowcastDao }
        single { get<YrDatabase>().searchDao }
        single { get<YrDatabase>().settingsDao }
        single { get<YrDatabase>().areaMarkerDataSource }
        single { get<YrDatabase>().mapDao }
        single { get<YrDatabase>().observationDao }
        single { get<YrDatabase>().airQualityDao }
        single { get<YrDatabase>().cacheDao }
        single { get<YrDatabase>().autoTextDataSource }
        single { get<YrDatabase>().textDao }
        single { get<YrDatabase>().databaseManagementDao }
        single { get<YrDatabase>().moonDao }
        single { get<YrDatabase>().auroraDao }
        single { get<YrDatabase>().bathingSpotsDao }
        single { get<YrDatabase>().symbolDao }
        single { get<YrDatabase>().radarDao }

        // Widget DAOs come from getter methods rather than properties, but they are likewise
        // shared singles bound to their returned types.
        single { get<YrWidgetDatabase>().getWidgetSettingDao() }
        single { get<YrWidgetDatabase>().getWidgetSettingPollenTypeDao() }
        single { get<YrWidgetDatabase>().getCustomNameDao() }
        single { get<YrWidgetDatabase>().getWidgetFavoriteDao() }
    }
}
