/*
 * Registers a Koin module that wires lifecycle tracking, widget, shortcut, push token, theme,
 * analytics and nearby services. Each nested object is a construction function that Koin calls
 * with the resolving Scope and ParametersHolder. It ignores the parameters and pulls every
 * constructor argument from the scope by class, with no qualifier. The module value wraps each
 * function in a BeanDefinition under the root scope qualifier, using a FactoryInstanceFactory for
 * a fresh object per lookup or a SingleInstanceFactory for one shared object, then indexes it and
 * sometimes binds an interface. Types such as Application, Context or the loggers must come from
 * another loaded module, or Koin throws when the definition is first resolved.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import analytics.AppAnalytics
import app.analytics.AnalyticsTracker
import app.core.Action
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.bind

/**
 * Keeps the construction functions as named objects so the module body can pass them straight into
 * BeanDefinition, and exposes the assembled definitions through module.
 */
object AppModule3 {
    /**
     * Builds AppLifecycleTracker from the Application instance.
     */
    internal object AppLifecycleTrackerFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppLifecycleTracker> {
        // Builds a new tracker on every call because its definition is Factory kind, so each
        // lookup of AppLifecycleTracker or AppLifecycle gets a separate instance; AppAnalytics,
        // being a singleton, keeps only the one it received on its own first construction.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppLifecycleTracker {
            return AppLifecycleTracker(application = s.get(Application::class, null, null))
        }
    }
    /**
     * Builds LocationIdToLocationNameService.
     */
    object LocationIdToLocationNameServiceFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, LocationIdToLocationNameService> {
        // Resolves the repository and the StringProvider on each call; the service itself is new
        // per lookup, while its two dependencies keep whatever lifetime their own definitions give
        // them.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): LocationIdToLocationNameService {
            return LocationIdToLocationNameService(
                locationCommonRepository = s.get<LocationCommonRepository>(LocationCommonRepository::class, null, null),
                resources = s.get(StringProvider::class, null, null)
            )
        }
    }
    /**
     * Builds WarmUpWidgetCache, which is registered with kind Factory.
     */
    object WarmUpWidgetCacheFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WarmUpWidgetCache> {
        // Resolves nine dependencies in the order written, and if any lookup throws, no cache is
        // built and the exception reaches the caller. WidgetForecastRepository goes to the
        // parameter named widgetSmallRepository, so the resolved type and the parameter name
        // differ there and both must be checked together when either changes.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WarmUpWidgetCache {
            return WarmUpWidgetCache(
                widgetService = s.get<WidgetDataSource>(WidgetDataSource::class, null, null),
                widgetClockRepository = s.get<WidgetClockRepository>(WidgetClockRepository::class, null, null),
                widgetDynamicRepository = s.get<WidgetDynamicRepository>(WidgetDynamicRepository::class, null, null),
                widgetLargeRepository = s.get<WidgetLargeRepository>(WidgetLargeRepository::class, null, null),
                widgetSmallRepository = s.get<WidgetForecastRepository>(WidgetForecastRepository::class, null, null),
                widgetPollenRepository = s.get<WidgetPollenRepository>(WidgetPollenRepository::class, null, null),
                widgetUVRepository = s.get<WidgetUvRepository>(WidgetUvRepository::class, null, null),
                widgetAirPollutionRepository = s.get<WidgetAirPollutionRepository>(WidgetAirPollutionRepository::class, null, null),
                precipitationRepository = s.get(WidgetPrecipitationRepository::class, null, null)
            )
        }
    }
    /**
     * Takes nothing from the scope, so resolving it cannot fail on a missing dependency; the
     * instance is shared because its definition is Singleton kind.
     */
    internal object FirebaseTokenServiceSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FirebaseTokenService> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): FirebaseTokenService {
            return FirebaseTokenService()
        }
    }
    object WidgetServiceImplSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WidgetServiceImpl> {
        // Needs Context and WidgetSettingDataSource from other modules; Koin's androidContext
        // setup registers the application under Context, which is what this lookup finds.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WidgetServiceImpl {
            return WidgetServiceImpl(
                context = s.get<Context>(Context::class, null, null),
                widgetSettingDataSource = s.get(WidgetSettingDataSource::class, null, null)
            )
        }
    }
    /**
     * Runs once per Koin container because its definition is Singleton kind, so the five inputs
     * are captured at the first lookup of either ShortcutServiceImpl or ShortcutService and never
     * re-resolved.
     */
    object ShortcutServiceImplSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ShortcutServiceImpl> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): ShortcutServiceImpl {
            // LocationCommonRepository is looked up here and in LocationIdToLocationNameServiceFactory.
            // Neither it nor the other four inputs are defined in this module.
            return ShortcutServiceImpl(
                applicationContext = s.get(Context::class, null, null),
                locationCommonRepository = s.get(LocationCommonRepository::class, null, null),
                historyDataSource = s.get(HistoryDataSource::class, null, null),
                userDataRepository = s.get(UserDataRepository::class, null, null),
                res = s.get(StringProvider::class, null, null)
            )
        }
    }
    object AppWidgetManagerFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppWidgetManager> {
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppWidgetManager {
            // Uses androidContext on the scope rather than get(Context); that call throws when
            // Koin was started without an Android context. Being Factory kind, getInstance is
            // called again on every lookup.
            return AppWidgetManager.getInstance(s.androidContext())
        }
    }
    /**
     * Builds AppThemeController, which takes only SettingsDataSource.
     */
    internal object AppThemeControllerSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppThemeController> {
        // With one dependency, the controller is built once and then served both as
        // AppThemeController and as Action.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppThemeController {
            return AppThemeController(
                settingsDataSource = s.get(SettingsDataSource::class, null, null)
            )
        }
    }
    /**
     * Builds AppAnalytics. Its AppLifecycle comes from the AppLifecycleTracker definition at the
     * top of the module.
     */
    internal object AppAnalyticsSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppAnalytics> {
        // The four inputs are resolved when AppAnalytics is first requested, directly or as
        // AnalyticsService; the AnalyticsTracker is handed to the parameter named snowplowLogger.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): AppAnalytics {
            return AppAnalytics(
                lifecycleService = s.get(AppLifecycle::class, null, null),
                tnsGallupLogger = s.get(TNSLogger::class, null, null),
                linkPulseLogger = s.get(LinkPulseLogger::class, null, null),
                snowplowLogger = s.get(AnalyticsTracker::class, null, null)
            )
        }
    }
    object InterceptorFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WidgetAndShortcutInterceptor> {
        // Asking for AnalyticsService lands on the AppAnalytics singleton through its binding,
        // which in turn asks for AppLifecycle. So the first interceptor lookup can build, in
        // order, a WidgetServiceImpl, a fresh AppLifecycleTracker and AppAnalytics, if none exist
        // yet.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): WidgetAndShortcutInterceptor {
            return WidgetAndShortcutInterceptor(
                analyticsService = s.get(AnalyticsService::class, null, null),
                widgetService = s.get(WidgetDataSource::class, null, null)
            )
        }
    }
    /**
     * Builds NearbyService. None of its four inputs are defined in this module.
     */
    object NearbyServiceSingleFactory
        : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NearbyService> {
        // Receives TextState as languageProvider; like the other singletons here, it is built on
        // first lookup and the same object is returned afterwards.
        override fun invoke(s: org.koin.core.scope.Scope, ps: org.koin.core.parameter.ParametersHolder): NearbyService {
            return NearbyService(
                pollenDataSource = s.get(PollenDataSource::class, null, null),
                airPollutionDataSource = s.get(AirPollutionDataSource::class, null, null),
                requestHelper = s.get(RequestHelper::class, null, null),
                languageProvider = s.get(TextState::class, null, null)
            )
        }
    }

    /**
     * Passed to Module and tested before each prepareForCreationAtStart call; with false, every
     * singleton here is constructed lazily on its first lookup instead of when Koin starts.
     */
    private const val createdAtStart = false

    // Every definition lives in the root scope; singletons are also queued for eager
    // creation when the module itself is marked as created at start.
    val module = org.koin.core.module.Module(createdAtStart).also { koinModule ->
        val appLifecycleTrackerInstanceFactory = org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                AppLifecycleTracker::class,
                null,
                AppLifecycleTrackerFactory,
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
        // Records this factory under AppLifecycleTracker with no qualifier in the root scope,
        // which is what makes a plain lookup of that class resolvable.
        koinModule.indexPrimaryType(appLifecycleTrackerInstanceFactory)
        // AppLifecycle is the extra type here. AppAnalyticsSingleFactory asks for AppLifecycle, so
        // AppAnalytics receives this tracker through that type rather than through
        // AppLifecycleTracker.
        org.koin.core.definition.KoinDefinition(koinModule, appLifecycleTrackerInstanceFactory).onOptions(null).bind(AppLifecycle::class)

        // Each definition repeats three steps: build the BeanDefinition, index its primary type,
        // then wrap it in KoinDefinition so extra types can be bound. The secondary type list
        // passed in is empty, so bind is the only way a definition here gains another type.
        val locationNameServiceInstanceFactory = org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                LocationIdToLocationNameService::class,
                null,
                LocationIdToLocationNameServiceFactory,
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(locationNameServiceInstanceFactory)
        // No bind follows, so this definition answers only to LocationIdToLocationNameService.
        org.koin.core.definition.KoinDefinition(koinModule, locationNameServiceInstanceFactory).onOptions(null)

        // A Factory-kind definition, so each lookup yields a new cache, though every cache holds
        // the same singleton widget service resolved through WidgetDataSource.
        val warmUpWidgetCacheInstanceFactory = org.koin.core.instance.FactoryInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                WarmUpWidgetCache::class,
                null,
                WarmUpWidgetCacheFactory,
                org.koin.core.definition.Kind.Factory,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(warmUpWidgetCacheInstanceFactory)
        org.koin.core.definition.KoinDefinition(koinModule, warmUpWidgetCacheInstanceFactory).onOptions(null)

        // SingleInstanceFactory creates the instance on the first lookup, keeps it, and returns
        // that same object for every later lookup in the container.
        val firebaseTokenServiceInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                FirebaseTokenService::class,
                null,
                FirebaseTokenServiceSingleFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(firebaseTokenServiceInstanceFactory)
        // Because createdAtStart is false, this block and the identical ones below queue nothing.
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(firebaseTokenServiceInstanceFactory)
        }
        // Binding TokenSource lets callers request the interface and receive this same
        // FirebaseTokenService instance.
        org.koin.core.definition.KoinDefinition(koinModule, firebaseTokenServiceInstanceFactory).onOptions(null).bind(TokenSource::class)

        val widgetServiceInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                WidgetServiceImpl::class,
                null,
                WidgetServiceImplSingleFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(widgetServiceInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(widgetServiceInstanceFactory)
        }
        // WidgetDataSource is the extra type for WidgetServiceImpl. WarmUpWidgetCacheFactory and
        // InterceptorFactory both request WidgetDataSource, so both get this one Singleton-kind
        // definition.
        org.koin.core.definition.KoinDefinition(koinModule, widgetServiceInstanceFactory).onOptions(null).bind(WidgetDataSource::class)

        // ShortcutServiceImplSingleFactory builds ShortcutServiceImpl and feeds the
        // ShortcutServiceImpl definition below. AppWidgetManagerFactory builds AppWidgetManager and
        // feeds the AppWidgetManager definition.
        val shortcutServiceImplFactory = ShortcutServiceImplSingleFactory
        val appWidgetManagerFactory = AppWidgetManagerFactory
        // Built as a separate local value but holds the same fields as the other definitions: root
        // scope, primary type AppWidgetManager, no qualifier, Factory kind, no secondary types.
        val beanDefinition = org.koin.core.definition.BeanDefinition(
            org.koin.core.qualifier.StringQualifier("_root_"),
            AppWidgetManager::class,
            null,
            appWidgetManagerFactory,
            org.koin.core.definition.Kind.Factory,
            emptyList()
        )

        // Has no prepareForCreationAtStart step, since that step is applied here only to
        // Singleton-kind definitions.
        val appWidgetManagerInstanceFactory = org.koin.core.instance.FactoryInstanceFactory(beanDefinition)
        koinModule.indexPrimaryType(appWidgetManagerInstanceFactory)
        // Created without onOptions or bind, so AppWidgetManager is reachable only under its own
        // class.
        org.koin.core.definition.KoinDefinition(koinModule, appWidgetManagerInstanceFactory)

        val shortcutServiceInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                ShortcutServiceImpl::class,
                null,
                shortcutServiceImplFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        // Indexed after the AppWidgetManager definition, but the shortcut factory does not request
        // AppWidgetManager, so this order has no effect on how either resolves.
        koinModule.indexPrimaryType(shortcutServiceInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(shortcutServiceInstanceFactory)
        }
        // The ShortcutService binding means a request for the interface returns the same
        // ShortcutServiceImpl singleton as a request for the class.
        org.koin.core.definition.KoinDefinition(koinModule, shortcutServiceInstanceFactory).onOptions(null).bind(ShortcutService::class)

        val appThemeControllerInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                AppThemeController::class,
                null,
                AppThemeControllerSingleFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(appThemeControllerInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(appThemeControllerInstanceFactory)
        }
        // Action is the extra type given to AppThemeController.
        org.koin.core.definition.KoinDefinition(koinModule, appThemeControllerInstanceFactory).onOptions(null).bind(Action::class)

        // Because AppAnalytics is a singleton, the AppLifecycle tracker it receives stays fixed
        // for the container's life even though the tracker definition itself is Factory kind.
        val appAnalyticsInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                AppAnalytics::class,
                null,
                AppAnalyticsSingleFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(appAnalyticsInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(appAnalyticsInstanceFactory)
        }
        // The AnalyticsService binding is the type InterceptorFactory resolves, so the interceptor
        // and every other AnalyticsService caller share this one AppAnalytics.
        org.koin.core.definition.KoinDefinition(koinModule, appAnalyticsInstanceFactory).onOptions(null).bind(AnalyticsService::class)

        val interceptorInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                WidgetAndShortcutInterceptor::class,
                null,
                InterceptorFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(interceptorInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(interceptorInstanceFactory)
        }
        // No extra type is bound, so callers must request WidgetAndShortcutInterceptor by its own
        // class.
        org.koin.core.definition.KoinDefinition(koinModule, interceptorInstanceFactory).onOptions(null)

        val nearbyServiceInstanceFactory = org.koin.core.instance.SingleInstanceFactory(
            org.koin.core.definition.BeanDefinition(
                org.koin.core.qualifier.StringQualifier("_root_"),
                NearbyService::class,
                null,
                NearbyServiceSingleFactory,
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
        )
        koinModule.indexPrimaryType(nearbyServiceInstanceFactory)
        if (createdAtStart) {
            koinModule.prepareForCreationAtStart(nearbyServiceInstanceFactory)
        }
        // The final definition; NearbyService answers only to its own class and is constructed on
        // its first request.
        org.koin.core.definition.KoinDefinition(koinModule, nearbyServiceInstanceFactory).onOptions(null)
    }
}
