package app.di

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import analytics.AppAnalytics
import app.analytics.AnalyticsTracker
import app.core.ContextHolder
import app.core.StringProvider
import app.core.TokenSource
import app.history2.HistoryDataSource
import app.lifecycle.AppLifecycle
import app.lifecycle.AppLifecycleTracker
import app.location.repository.LocationCommonRepository
import app.location5.LocationIdToLocationNameService
import app.nearby.AirPollutionDataSource
import app.nearby.PollenDataSource
import app.push.FirebaseTokenService
import app.settings2.SettingsDataSource
import app.widget.WidgetAirPollutionRepository
import app.widget.WidgetClockRepository
import app.widget.WidgetDataSource
import app.widget.WidgetDynamicRepository
import app.widget.WidgetForecastRepository
import app.widget.WidgetLargeRepository
import app.widget.WidgetPollenRepository
import app.widget.WidgetPrecipitationRepository
import app.widget.WidgetUvRepository
import app.widget.store.WidgetSettingDataSource
import app.widget4.WarmUpWidgetCache
import app.widget4.WidgetServiceImpl
import datasource.request.RequestHelper
import no.renrolor.analytics.AnalyticsService
import no.renrolor.analytics.logger.LinkPulseLogger
import no.renrolor.analytics.logger.TNSLogger
import no.renrolor.yr.widget.util.WidgetAndShortcutInterceptor
import platform.AppThemeController
import repository.nearby.NearbyService
import repository.user.UserDataRepository
import no.renrolor.yr.common.service.shortcut.ShortcutService
import shortcut.ShortcutServiceImpl
import state.TextState

object AppModule3 {
    /**
     * Despite the object name, this builds AppLifecycleTracker from the Application instance.
     */
    object ApplicationFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppLifecycleTracker> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppLifecycleTracker {
            return AppLifecycleTracker(application = s.b(Application::class, null, null))
        }
    }
    /**
     * Despite the object name, this builds LocationIdToLocationNameService.
     */
    object SettingsFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocationIdToLocationNameService> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): LocationIdToLocationNameService {
            return LocationIdToLocationNameService(
                locationCommonRepository = s.b<LocationCommonRepository>(LocationCommonRepository::class, null, null),
                stringProvider = s.b(StringProvider::class, null, null)
            )
        }
    }
    /**
     * Despite the object name, this builds WarmUpWidgetCache, which is registered with kind
     * Factory.
     */
    object ForecastRepositoryFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WarmUpWidgetCache> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WarmUpWidgetCache {
            // Every call makes nine lookups. WidgetDataSource comes from the WidgetServiceImpl
            // definition in this module, and the eight widget repositories are not defined here.
            return WarmUpWidgetCache(
                widgetDataSource = s.b<WidgetDataSource>(WidgetDataSource::class, null, null),
                widgetClockRepository = s.b<WidgetClockRepository>(WidgetClockRepository::class, null, null),
                widgetDynamicRepository = s.b<WidgetDynamicRepository>(WidgetDynamicRepository::class, null, null),
                widgetLargeRepository = s.b<WidgetLargeRepository>(WidgetLargeRepository::class, null, null),
                widgetForecastRepository = s.b<WidgetForecastRepository>(WidgetForecastRepository::class, null, null),
                widgetPollenRepository = s.b<WidgetPollenRepository>(WidgetPollenRepository::class, null, null),
                widgetUvRepository = s.b<WidgetUvRepository>(WidgetUvRepository::class, null, null),
                widgetPollutionRepository = s.b<WidgetAirPollutionRepository>(WidgetAirPollutionRepository::class, null, null),
                widgetPrecipitationRepository = s.b(WidgetPrecipitationRepository::class, null, null)
            )
        }
    }
    /**
     * Builds FirebaseTokenService with no lookups. The result is also registered as TokenSource.
     */
    object StatisticsFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FirebaseTokenService> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): FirebaseTokenService {
            return FirebaseTokenService()
        }
    }
    /**
     * Builds WidgetServiceImpl from Context and WidgetSettingDataSource. The result is also
     * registered as WidgetDataSource, which WarmUpWidgetCache and WidgetAndShortcutInterceptor
     * consume.
     */
    object LocationRepositoryFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WidgetServiceImpl> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WidgetServiceImpl {
            return WidgetServiceImpl(
                context = s.b<Context>(Context::class, null, null),
                widgetSettings = s.b(WidgetSettingDataSource::class, null, null)
            )
        }
    }
    object WidgetUpdaterFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ShortcutServiceImpl> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): ShortcutServiceImpl {
            // LocationCommonRepository is looked up here and in SettingsFactory. Neither it nor
            // the other four inputs are defined in this module.
            return ShortcutServiceImpl(
                context = s.b(Context::class, null, null),
                locationRepository = s.b(LocationCommonRepository::class, null, null),
                historyDataSource = s.b(HistoryDataSource::class, null, null),
                userDataRepository = s.b(UserDataRepository::class, null, null),
                stringProvider = s.b(StringProvider::class, null, null)
            )
        }
    }
    object ShortcutServiceFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppWidgetManager> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppWidgetManager {
            // AppWidgetManager.getInstance takes a Context. This definition is registered with
            // kind Factory below, not Singleton.
            return AppWidgetManager.getInstance(pt.e_2.b(s))
        }
    }
    /**
     * Despite the object name, this builds AppThemeController, which takes only
     * SettingsDataSource.
     */
    object AnalyticsHelperFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppThemeController> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppThemeController {
            return AppThemeController(
                settings = s.b(SettingsDataSource::class, null, null)
            )
        }
    }
    /**
     * Despite the object name, this builds AppAnalytics. Its AppLifecycle comes from the
     * AppLifecycleTracker definition at the top of the module.
     */
    object LoggerFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppAnalytics> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppAnalytics {
            return AppAnalytics(
                lifecycle = s.b(AppLifecycle::class, null, null),
                logger = s.b(TNSLogger::class, null, null),
                linkPulseLogger = s.b(LinkPulseLogger::class, null, null),
                appAnalyticsWrapper = s.b(AnalyticsTracker::class, null, null)
            )
        }
    }
    /**
     * Both inputs resolve to definitions in this module: AnalyticsService to AppAnalytics, and
     * WidgetDataSource to WidgetServiceImpl.
     */
    object InterceptorFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WidgetAndShortcutInterceptor> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WidgetAndShortcutInterceptor {
            return WidgetAndShortcutInterceptor(
                analyticsService = s.b(AnalyticsService::class, null, null),
                widgetDataSource = s.b(WidgetDataSource::class, null, null)
            )
        }
    }
    /**
     * Despite the object name, this builds NearbyService. None of its four inputs are defined in
     * this module.
     */
    object SyncServiceFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NearbyService> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): NearbyService {
            return NearbyService(
                pollenDataSource = s.b(PollenDataSource::class, null, null),
                airPollutionDataSource = s.b(AirPollutionDataSource::class, null, null),
                requestHelper = s.b(RequestHelper::class, null, null),
                textState = s.b(TextState::class, null, null)
            )
        }
    }

    // Every definition lives in the root scope; singletons are also queued for eager
    // creation when the module itself is marked as created at start.
    val module = lu.b_2.b(false) { koinModule ->
        val appLifecycleTrackerInstanceFactory = au.a_2(
            yt.b_2(
                hu.d_2.e.a(),
                AppLifecycleTracker::class,
                null,
                ApplicationFactory,
                yt.d_2.Factory,
                emptyList()
            )
        )
        koinModule.g(appLifecycleTrackerInstanceFactory)
        // AppLifecycle is the extra type here. LoggerFactory asks for AppLifecycle, so
        // AppAnalytics receives this tracker through that type rather than through
        // AppLifecycleTracker.
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, appLifecycleTrackerInstanceFactory), null), AppLifecycle::class)

        // Factory-kind definitions, like the ones at the top, skip the e()/i() step that every
        // Singleton-kind definition below goes through.
        val locationNameServiceInstanceFactory = au.a_2(
            yt.b_2(
                hu.d_2.e.a(),
                LocationIdToLocationNameService::class,
                null,
                SettingsFactory,
                yt.d_2.Factory,
                emptyList()
            )
        )
        koinModule.g(locationNameServiceInstanceFactory)
        du.a_2.a(yt.e_2(koinModule, locationNameServiceInstanceFactory), null)

        val warmUpWidgetCacheInstanceFactory = au.a_2(
            yt.b_2(
                hu.d_2.e.a(),
                WarmUpWidgetCache::class,
                null,
                ForecastRepositoryFactory,
                yt.d_2.Factory,
                emptyList()
            )
        )
        koinModule.g(warmUpWidgetCacheInstanceFactory)
        du.a_2.a(yt.e_2(koinModule, warmUpWidgetCacheInstanceFactory), null)

        val firebaseTokenServiceInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                FirebaseTokenService::class,
                null,
                StatisticsFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(firebaseTokenServiceInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(firebaseTokenServiceInstanceFactory)
        }
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, firebaseTokenServiceInstanceFactory), null), TokenSource::class)

        val widgetServiceInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                WidgetServiceImpl::class,
                null,
                LocationRepositoryFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(widgetServiceInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(widgetServiceInstanceFactory)
        }
        // WidgetDataSource is the extra type for WidgetServiceImpl. ForecastRepositoryFactory and
        // InterceptorFactory both request WidgetDataSource, so both get this one Singleton-kind
        // definition.
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, widgetServiceInstanceFactory), null), WidgetDataSource::class)

        // The local names do not match what they hold. WidgetUpdaterFactory builds
        // ShortcutServiceImpl and feeds the ShortcutServiceImpl definition below.
        // ShortcutServiceFactory builds AppWidgetManager and feeds the AppWidgetManager
        // definition.
        val widgetLifecycleTrackerFactory = WidgetUpdaterFactory
        val appWidgetManager = ShortcutServiceFactory
        val beanDefinition = yt.b_2(
            hu.d_2.e.a(),
            AppWidgetManager::class,
            null,
            appWidgetManager,
            yt.d_2.Factory,
            emptyList()
        )

        val appWidgetManagerInstanceFactory = au.a_2(beanDefinition)
        koinModule.g(appWidgetManagerInstanceFactory)
        // Unlike every other definition here, this one gets no extra type and no du.a_2.a call, so
        // it is registered only as AppWidgetManager.
        yt.e_2(koinModule, appWidgetManagerInstanceFactory)

        val shortcutServiceInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                ShortcutServiceImpl::class,
                null,
                widgetLifecycleTrackerFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(shortcutServiceInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(shortcutServiceInstanceFactory)
        }
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, shortcutServiceInstanceFactory), null), ShortcutService::class)

        val appThemeControllerInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                AppThemeController::class,
                null,
                AnalyticsHelperFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(appThemeControllerInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(appThemeControllerInstanceFactory)
        }
        // ContextHolder is the extra type given to AppThemeController.
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, appThemeControllerInstanceFactory), null), ContextHolder::class)

        val appAnalyticsInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                AppAnalytics::class,
                null,
                LoggerFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(appAnalyticsInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(appAnalyticsInstanceFactory)
        }
        // AnalyticsService is the type InterceptorFactory requests, which ties
        // WidgetAndShortcutInterceptor to this AppAnalytics definition.
        lu.a_2.a(du.a_2.a(yt.e_2(koinModule, appAnalyticsInstanceFactory), null), AnalyticsService::class)

        val interceptorInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                WidgetAndShortcutInterceptor::class,
                null,
                InterceptorFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(interceptorInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(interceptorInstanceFactory)
        }
        du.a_2.a(yt.e_2(koinModule, interceptorInstanceFactory), null)

        val nearbyServiceInstanceFactory = au.h_2(
            yt.b_2(
                hu.d_2.e.a(),
                NearbyService::class,
                null,
                SyncServiceFactory,
                yt.d_2.Singleton,
                emptyList()
            )
        )
        koinModule.g(nearbyServiceInstanceFactory)
        if (koinModule.e()) {
            koinModule.i(nearbyServiceInstanceFactory)
        }
        du.a_2.a(yt.e_2(koinModule, nearbyServiceInstanceFactory), null)
    }
}
