/*
 * Declares the repository layer's Koin definitions and their lifetimes. factory and factoryOf
 * build a new object for every request, while single and singleOf build one on first request and
 * return it afterwards. Most types are wired through the definition-function classes in this
 * package, the rest through constructor references that Koin fills by parameter type. Switching a
 * line between factory and single changes whether callers share that object's state. A single that
 * depends on a factory keeps the one instance it received when it was built.
 */
package app.di

import auth.AccessTokenRepository
import announcement.AnnouncementRepository
import app.favorites.FavoritesRepository
import app.favorites.PreferFavoritesRepository
import app.forecast.ForecastCommonRepository
import app.forecast.ForecastIntervalFilter
import app.forecast.NowcastMerger
import app.forecast10.WeldeRioForecastRepository
import app.forecast2.OldLocationForecastRepository
import app.forecast3.ForecastTableRepository
import app.geofence.GeofenceRepository
import app.history.HistoryRepository
import app.location.repository.FirstLocationRepository
import app.location.repository.LocationCommonRepository
import app.location.repository.SelectedLocationState
import app.location5.SettingsRepository
import app.main.search.SearchRepository
import app.promotion.state.AuroraPushPromoRepository
import app.refresh.RefreshRepository
import app.settings2.SettingsToOldArchitecture
import app.survey.repository.SurveyRepository
import app.widget.WidgetAirPollutionRepository
import app.widget.WidgetClockRepository
import app.widget.WidgetCommonRepository
import app.widget.WidgetDynamicRepository
import app.widget.WidgetForecastRepository
import app.widget.WidgetLargeRepository
import app.widget.WidgetPollenRepository
import app.widget.WidgetPrecipitationRepository
import app.widget.WidgetUvRepository
import app.widget.configure.ColorThemeRepository
import app.widget.configure.WidgetConfigurationRepository
import app.widget.configure.WidgetLocationRepository
import app.widget.configure.WidgetPollenTypeRepository
import connection.ConnectionService
import datasource.request.RequestHelper
import featureflags.FeatureFlagsRepository
import flowextensions.SettingsCodec
import geolocation.GeoLocationRepository
import geolocation2.LatestGeoLocationDataSource
import map.repository.MapInteractionRepository
import no.renrolor.yr.feature.map.MapAppInterface
import onboarding3.OnBoardRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import push.AuroraNotificationRepository
import push.DailyForecastNotificationRepository
import push.PushRepository
import repository.graph.GraphRepository
import repository.lifecycle.AppLifecycleScope
import repository.nearby.NearbyRepository
import repository.nearby.WebcamRepository
import repository.topbar.TopBarLocationRepository
import repository.user.LikelyYrOnlyUserRepository
import repository.user.LoginRepository2
import repository.user.SyncFavoritesRepository
import repository.user.SyncLanguageRepository
import repository.user.UserDataRepository
import settings.multiplechoice.MultipleChoiceRepository
import repository.ZendeskRepository
import app.analytics2.SettingsAnalyticsTracker
import shared.SharedRepository
import snackbar.SnackbarStateHolder
import tendays2.TenDaysRepository
import warning.ExtremeWeatherNotificationRepository
import warnings.WarningsRepository
import watertemp.repository.BathingSpotsRepository

/**
 * Top-level module value that AppKoinModule lists in its includes.
 */
val repositoryModule: Module =
    module {
        // RequestHelper is a factory, so each repository that asks for it gets its own helper,
        // including every new AnnouncementRepository.
        factory(definition = RequestHelperFactory())
        factory(definition = ConnectionServiceFactory())
        // factoryOf takes a constructor reference; on every request Koin resolves each constructor
        // parameter by type from the container.
        factoryOf(::ForecastIntervalFilter)
        factoryOf(::NowcastMerger)
        // MapInteractionRepository is a single among factories, so every caller shares one
        // repository.
        single(definition = MapInteractionRepositorySingleFactory())
        factoryOf(::OnBoardRepository)
        factoryOf(::FeatureFlagsRepository)
        factoryOf(::SettingsRepository)
        factoryOf(::MultipleChoiceRepository)
        factoryOf(::ZendeskRepository)
        factoryOf(::SettingsAnalyticsTracker)
        factory(definition = TenDaysRepositoryFactory())
        factoryOf(::GraphRepository)
        factoryOf(::ForecastTableRepository)
        factoryOf(::WarningsRepository)
        // All widget repositories below are factories; only their dependencies that are singles
        // carry state from one request to the next.
        factoryOf(::WidgetAirPollutionRepository)
        factoryOf(::WidgetClockRepository)
        factoryOf(::WidgetCommonRepository)
        // Returns the SettingsCodec value itself without constructing anything, so every request
        // gets that same value despite the factory lifetime.
        factory { SettingsCodec }
        // A single, so GeoLocationRepository and any other class that asks for
        // LatestGeoLocationDataSource share one instance.
        singleOf(::LatestGeoLocationDataSource)
        factoryOf(::WidgetDynamicRepository)
        factory(definition = WidgetLargeRepositoryFactory())
        factory(definition = WidgetPollenRepositoryFactory())
        factory(definition = WidgetPrecipitationRepositoryFactory())
        factory(definition = WidgetForecastRepositoryFactory())
        factory(definition = WidgetUvRepositoryFactory())
        factory(definition = WidgetConfigurationRepositoryFactory())
        factory(definition = WidgetLocationRepositoryFactory())
        factory(definition = ColorThemeRepositoryFactory())
        factory(definition = WidgetPollenTypeRepositoryFactory())
        factory(definition = AuroraPushPromoRepositoryFactory())
        factory(definition = SurveyRepositoryFactory())
        // Each request gets a new AnnouncementRepository, which reads the language from TextState
        // again on every fetch.
        factory(definition = AnnouncementRepositoryFactory())
        factory(definition = SearchRepositoryFactory())
        factory(definition = AccessibilityRepositoryFactory())
        // PushRepository is a factory, but its PreferFavoritesRepository, GeoLocationRepository
        // and LocationCommonRepository arguments are singles, so each new PushRepository works on
        // the same shared objects.
        factory(definition = PushRepositoryFactory())
        factory(definition = GeofenceManagerFactory())
        factory(definition = DailyForecastNotificationFactory())
        factoryOf(::AuroraNotificationRepository)
        single(definition = LocationTrackerSingleton())
        single(definition = TopBarLocationRepositorySingleton())
        single(definition = OldLocationForecastRepositorySingleton())
        single(definition = LoginRepository2Singleton())
        single(definition = WeldeRioForecastRepositorySingleton())
        // Defined inline. Each get() with a null qualifier and null parameters resolves the
        // default definition whose type matches that constructor parameter.
        single {
            UserDataRepository(
                loginRepository = get(qualifier = null, parameters = null),
                userDataSource = get(qualifier = null, parameters = null),
                customNamesDataSource = get(qualifier = null, parameters = null),
                likelyYrOnlyUserRepository = get(qualifier = null, parameters = null),
                accessTokenRepository = get(qualifier = null, parameters = null),
                requestHelper = get(qualifier = null, parameters = null),
                mapper = get(qualifier = null, parameters = null),
            )
        }
        single(definition = SettingsToOldArchitectureSingleFactory())
        single(definition = FavoritesRepositorySingleFactory())
        single(definition = PreferFavoritesRepositorySingleton())
        single(definition = LocationCommonRepositorySingleton())
        single(definition = ForecastCommonRepositorySingleton())
        // Order among these lines is free. Koin builds a single only when it is first requested,
        // so HistoryRepository can depend on singles listed before or after it.
        single(definition = HistoryRepositorySingleton())
        single(definition = LikelyYrOnlyUserRepositorySingleton())
        single(definition = SyncFavoritesRepositorySingleFactory())
        single(definition = SyncLanguageRepositorySingleFactory())
        single(definition = VersionRepositorySingleFactory())
        single(definition = VisualizationRepositorySingleFactory())
        single(definition = ExtremeWeatherNotificationRepositorySingleFactory())
        single(definition = GeoLocationRepositorySingleFactory())
        // NearbyRepository resolves WebcamRepository on the next line and BathingSpotsRepository
        // further down only when it is first built.
        single(definition = NearbyRepositorySingleFactory())
        single(definition = WebcamRepositoryDefinition())
        single(definition = MapAppDefinition())
        single(definition = FirstLocationRepositoryDefinition())
        single(definition = RefreshRepositoryDefinition())
        // singleOf wires these constructors by type and keeps one instance of each.
        singleOf(::SelectedLocationState)
        singleOf(::SharedRepository)
        singleOf(::AccessTokenRepository)
        singleOf(::BathingSpotsRepository)
        // A single, so every caller that asks for SnackbarStateHolder shares one holder.
        single(definition = SnackbarStateHolderSingleton())
    }
