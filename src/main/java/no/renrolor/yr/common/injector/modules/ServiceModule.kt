/*
 * Builds the app's service layer for Dagger: each provider turns injected platform objects, the
 * YrApi client, database DAOs and other services into the implementation behind an interface.
 * Providers marked @Singleton are created once per singleton-scoped component and shared. Unmarked
 * ones run again on every injection. Dependencies chain through these methods: the analytics
 * service pulls in a lifecycle service, the facades pull in the web, search and geolocation
 * services, and the location repositories pull in the Play Services clients built here.
 */
package no.renrolor.yr.common.injector.modules

import android.app.Application
import android.content.Context
import android.location.LocationManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import no.renrolor.analytics.AnalyticsService
import no.renrolor.yr.api.YrApi
import no.renrolor.analytics.logger.GoogleAnalyticsLogger
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.SnowplowLogger
import no.renrolor.analytics.logger.TNSLogger
import no.renrolor.yr.common.service.analytics.AnalyticsServiceImpl
import no.renrolor.yr.common.service.shortcut.ShortcutService
import no.renrolor.yr.common.service.shortcut.ShortcutServiceImpl
import no.renrolor.yr.library.commonui.utils.ImageLoader
import no.renrolor.yr.service.search.SearchService
import no.renrolor.yr.service.search.SearchServiceImpl
import no.renrolor.yrcommon.datasource.history.HistoryDataSource
import app.weather.source.AutoTextDataSource
import app.weather.source.CacheDao
import app.weather.source.ForecastDao
import app.weather.source.LocationRepository
import app.weather.source.NowcastDao
import no.renrolor.yr.service.forecast.ForecastWebService
import no.renrolor.yr.service.forecast.ForecastWebServiceImpl
import no.renrolor.yrcommon.datasource.cache.YrDatabase
import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacade
import no.renrolor.yrcommon.oldarchitecthure.facade.ForecastFacadeImpl
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacade
import no.renrolor.yrcommon.oldarchitecthure.facade.LocationFacadeImpl
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherService
import no.renrolor.yrcommon.oldarchitecthure.service.WeatherServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleService
import no.renrolor.yrcommon.oldarchitecthure.service.lifecycle.LifecycleServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationService
import no.renrolor.yrcommon.oldarchitecthure.service.location.GeoLocationServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.service.servicestatus.ServiceStatusService
import no.renrolor.yrcommon.oldarchitecthure.service.servicestatus.ServiceStatusServiceImpl
import no.renrolor.yrcommon.oldarchitecthure.util.LanguageProvider
import no.renrolor.yrcommon.oldarchitecthure.util.boutil.GeoLocationUtil
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.platforminterface.PlatformService
import no.renrolor.yrcommon.repository.geolocation.FusedLocationRepository
import no.renrolor.yrcommon.repository.geolocation.GeoLocationRepository
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

@Module
class ServiceModule {

    @Provides
    @Singleton
    internal fun provideAnalyticsService(
            lifecycleService: LifecycleService,
            tnsLogger: TNSLogger,
            googleAnalyticsLogger: GoogleAnalyticsLogger,
            linkPulseLogger: LinkPulseLogger,
            snowplowLogger: SnowplowLogger): AnalyticsService {
        // Arguments follow the constructor's order, which puts the Google Analytics logger before
        // the TNS logger, unlike this method's parameter list.
        return AnalyticsServiceImpl(lifecycleService, googleAnalyticsLogger, tnsLogger, linkPulseLogger, snowplowLogger)
    }

    @Provides
    internal fun provideLifecycleService(application: Application): LifecycleService {
        // Unscoped, so each consumer gets its own LifecycleServiceImpl, and the singleton
        // analytics service keeps the one it received.
        return LifecycleServiceImpl(application)
    }

    @Provides
    @Singleton
    internal fun provideShortcutService(application: Application, locationCommonRepository: LocationCommonRepository, historyDataSource: HistoryDataSource, res: PlatformResources): ShortcutService {
        return ShortcutServiceImpl(application, locationCommonRepository, historyDataSource, res)
    }

    @Provides
    @Singleton
    internal fun provideImageLoaderUtil(application: Application): ImageLoader {
        return ImageLoader(application)
    }

    @Provides
    internal fun provideFusedLocation (context: Context): FusedLocationProviderClient{
        // Unscoped, so each injection, including the two repository providers below, gets a client
        // from a separate getFusedLocationProviderClient call.
        return LocationServices.getFusedLocationProviderClient(context);
    }

    @Provides
    internal fun provideSettingsClient (context: Context): SettingsClient {
        return LocationServices.getSettingsClient(context);
    }

    @Provides
    internal fun provideLocationManager(context: Context): android.location.LocationManager {
        // The cast targets a non-null type, so a null from getSystemService throws here rather
        // than at first use.
        return context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
    }

    @Provides
    @Singleton
    internal fun provideGeoLocationRepository (client: FusedLocationProviderClient, settingsClient: SettingsClient, locationManager: android.location.LocationManager, platformService: PlatformService): GeoLocationRepository{
        // Being a singleton, this repository is built once and keeps the fused client, settings
        // client and LocationManager it was given.
        return GeoLocationRepository(client, settingsClient, locationManager, platformService)
    }

    @Provides
    @Singleton
    internal fun provideFusedLocationRepository (client: FusedLocationProviderClient): FusedLocationRepository{
        return FusedLocationRepository(client)
    }

    @Provides
    internal fun provideLocationService(context: Context, geoLocationUtil: GeoLocationUtil): GeoLocationService {
        // The third constructor argument is fixed to false for every instance this module
        // provides, and each injection creates a new GeoLocationServiceImpl.
        return GeoLocationServiceImpl(context, geoLocationUtil, false)
    }

    @Provides
    internal fun provideSearchService(yrApi: YrApi): SearchService {
        // The search, service status and forecast web services are unscoped wrappers that are all
        // built on the same injected YrApi.
        return SearchServiceImpl(yrApi)
    }

    @Provides
    internal fun provideServiceStatusService(yrApi: YrApi): ServiceStatusService {
        return ServiceStatusServiceImpl(yrApi)
    }

    @Provides
    internal fun provideWeatherService(forecastFacade: ForecastFacade, historyService: HistoryService, languageProvider: LanguageProvider): WeatherService {
        // Unscoped, but the ForecastFacade it receives is a singleton, so every WeatherService
        // shares one facade.
        return WeatherServiceImpl(forecastFacade, historyService, languageProvider)
    }

    @Provides
    internal fun provideForecastWebService(yrApi: YrApi): ForecastWebService {
        return ForecastWebServiceImpl(yrApi)
    }

    @Provides
    @Singleton
    internal fun provideForecastFacade(languageProvider: LanguageProvider, yrDatabase: YrDatabase, nowCastDao: NowcastDao, forecastDao: ForecastDao, celestialDataDao: CacheDao, autoTextDao: AutoTextDataSource, forecastWebService: ForecastWebService): ForecastFacade {
        // Only the notificationsRepository property of YrDatabase is used. The CacheDao arrives as
        // celestialDataDao, and the arguments are reordered to match the ForecastFacadeImpl
        // constructor.
        return ForecastFacadeImpl(forecastWebService, forecastDao, celestialDataDao, nowCastDao, yrDatabase.notificationsRepository, autoTextDao, languageProvider)
    }

    @Provides
    @Singleton
    internal fun provideLocationFacade(geoLocationService: GeoLocationService, searchService: SearchService, languageProvider: LanguageProvider, yrDatabase: YrDatabase, yrApi: YrApi, locationDao: LocationRepository): LocationFacade {
        // Takes moonDao from YrDatabase and uses the LocationRepository as the location DAO. The
        // unscoped GeoLocationService and SearchService passed here become the instances this
        // singleton keeps.
        return LocationFacadeImpl(searchService, geoLocationService, locationDao, yrDatabase.moonDao, yrApi, languageProvider)
    }
}
