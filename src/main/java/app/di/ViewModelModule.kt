/*
 * Registers a Koin factory for each listed ViewModel so Koin's Android integration can build them
 * on request and tie each instance to the requesting owner's ViewModelStore. The module has to be
 * loaded into Koin at startup before any of these ViewModels is requested.
 */
package app.di

import app.main2.AnnouncementViewModel
import app.main2.ExtremeWeatherViewModel
import banner.AuroraPushPromoViewModel
import banner.SurveyBannerViewModel
import featureflags.FeatureFlagsViewModel
import history.HistoryViewModel
import app.main.MainViewModel
import nearby.NearbyViewModel
import no.renrolor.yr.feature.map.MapViewModel
import app.settings.notification.SettingsNotificationLocationViewModel
import app.settings.notification.SettingsNotificationViewModel
import onboarding.OnBoardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import app.main.search.SearchViewModel
import settings.main.SettingsViewModel
import app.sky.VisualizationDetailViewModel
import support.ZendeskViewModel
import app.tendays.TenDaysViewModel
import app.topbar.TopBarViewModel
import welderio.WeldeRioViewModel
import viewmodel.VersionViewModel
import app.viewmodel2.ActiveTabViewModel
import app.viewmodel2.InitializedViewModel
import app.viewmodel2.LocationErrorViewModel
import app.viewmodel2.SnackbarViewModel
import app.viewmodel2.SplashScreenViewModel
import app.viewmodel2.StartPageViewModel
import app.viewmodel2.SyncFavoritesViewModel
import app.viewmodel2.UserDataViewModel
import warnings2.WarningsViewModel
import app.aldator.BathingSpotViewModel
import webcams.WebcamsViewModel
import app.widget.config.WidgetConfigurationViewModel

/**
 * viewModelOf passes get() for every constructor parameter, so each argument type needs a
 * definition in some loaded module. A constructor that needs a value only the caller knows is
 * written as an explicit viewModel lambda instead. The notification-location ViewModel below does
 * this: its first argument comes from the caller's definition parameters, and the other two come
 * from the graph.
 */
val viewModelModule = module {
    viewModelOf(::HistoryViewModel)
    viewModelOf(::MapViewModel)
    viewModelOf(::OnBoardingViewModel)
    viewModelOf(::NearbyViewModel)
    viewModelOf(::WebcamsViewModel)
    viewModelOf(::FeatureFlagsViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::SettingsNotificationViewModel)

    // The location id is supplied by the caller as a definition parameter
    viewModel { params ->
        SettingsNotificationLocationViewModel(params.get(), get(), get())
    }

    // The order of registration has no effect on resolution, because each definition is keyed by
    // its ViewModel class.
    viewModelOf(::TenDaysViewModel)
    viewModelOf(::WeldeRioViewModel)
    viewModelOf(::WarningsViewModel)
    viewModelOf(::WidgetConfigurationViewModel)
    viewModelOf(::MainViewModel)
    viewModelOf(::ActiveTabViewModel)
    viewModelOf(::SnackbarViewModel)
    viewModelOf(::LocationErrorViewModel)
    viewModelOf(::InitializedViewModel)
    viewModelOf(::SplashScreenViewModel)
    viewModelOf(::StartPageViewModel)
    viewModelOf(::SyncFavoritesViewModel)
    viewModelOf(::UserDataViewModel)
    viewModelOf(::AuroraPushPromoViewModel)
    viewModelOf(::SurveyBannerViewModel)
    viewModelOf(::AnnouncementViewModel)
    viewModelOf(::ExtremeWeatherViewModel)
    viewModelOf(::SearchViewModel)
    viewModelOf(::TopBarViewModel)
    viewModelOf(::VersionViewModel)
    viewModelOf(::VisualizationDetailViewModel)
    viewModelOf(::ZendeskViewModel)
    // A new ViewModel is resolved only when one line like these is added for its class.
    viewModelOf(::BathingSpotViewModel)
}
