/*
 * Declares the app's Koin dependency graph: one lazily built singleton per data source, repository
 * and state holder, each wired from constructor arguments that Koin resolves by type. Every entry
 * uses the same pattern of a single block that calls a constructor with get() for each parameter.
 * Code elsewhere obtains the graph through getAppModule and hands it to Koin. Instances are then
 * shared by every class that injects them.
 */
package app.di

import app.announcement.ServiceAnnouncementDataSource
import app.forecast8.SubSeasonalForecastDataSource
import app.history2.HistoryDataSource
import app.location2.SelectedLocationDataSource
import app.nearby.AirPollutionDataSource
import app.nearby.AuroraDataSource
import app.nearby.BathingSpotsDataSource
import app.nearby.ObservationDataSource
import app.nearby.PollenDataSource
import app.nearby.TideDataSource
import app.nearby.WaterTemperatureDataSource
import app.nearby.WebcamsDataSource
import app.promotion.data.PromotionDataSource
import app.search2.SearchRepository
import app.settings2.SettingsDataSource
import app.survey.data.SurveyDataSource
import app.tabs.TabStateHolder
import splash.SplashScreenRepository
import app.weather.datasource.ExtremeDataSource
import app.weather.datasource.WarningsDataSource
import app.widget.store.CustomNamesDataSource
import app.widget.store.WidgetFavoritesDataSource
import app.widget.store.WidgetSettingDataSource
import datasource.forecast.AutoTextDataSource
import datasource.forecast.CelestialEventDataSource
import datasource.forecast.ForecastDataSource
import datasource.forecast.NowCastDataSource
import datasource.profile.UserDataSource
import datasource.push.PushNotificationDataSource
import datasource.request.AppLifecycleDataSource
import datasource.request.RefreshForecastDataSource
import geolocation2.GeoLocationDataSource
import location.data.LocationDataSource
import org.koin.core.module.Module
import org.koin.dsl.module
import versiondata.VersionDataSource
import org.koin.android.ext.koin.androidContext

/**
 * With createdAtStart set to false, no definition here is built when Koin starts; each is
 * constructed on its first request. So the order of definitions does not matter, and a missing
 * dependency surfaces only when that type is first resolved.
 */
private val appModules = module(createdAtStart = false) {
        // Each single block registers one instance per Koin container. Each get() infers the
        // requested type from the matching constructor parameter. If no definition for that type
        // is loaded, resolution throws when the instance is first created.
        single {
            SelectedLocationDataSource(
                get(),
                get(),
            )
        }
        single {
            AutoTextDataSource(
                get(),
                get(),
            )
        }
        single {
            ForecastDataSource(
                get(),
                get(),
            )
        }
        single {
            NowCastDataSource(
                get(),
                get(),
            )
        }
        single {
            GeoLocationDataSource(
                get(),
            )
        }
        // One-line and multi-line forms behave the same; only the number of get() calls, one per
        // constructor parameter, matters.
        single { HistoryDataSource(get()) }
        single {
            LocationDataSource(
                get(),
                get(),
            )
        }
        single {
            AirPollutionDataSource(
                get(),
                get(),
            )
        }
        single {
            AuroraDataSource(
                get(),
                get(),
            )
        }
        single {
            CelestialEventDataSource(
                get(),
                get(),
            )
        }
        single {
            ObservationDataSource(
                get(),
                get(),
            )
        }
        single {
            PollenDataSource(
                get(),
                get(),
            )
        }
        single {
            TideDataSource(
                get(),
                get(),
            )
        }
        single {
            WaterTemperatureDataSource(
                get(),
                get(),
            )
        }
        single {
            WebcamsDataSource(
                get(),
                get(),
            )
        }
        single { UserDataSource(get()) }
        single {
            PromotionDataSource(
                get(),
            )
        }
        single {
            PushNotificationDataSource(
                get(),
            )
        }
        // Built with no arguments and kept as a singleton, so all injectors see the same tab state
        // and any change one makes is visible to the others.
        single { TabStateHolder() }
        single { SplashScreenRepository() }
        single {
            SearchRepository(
                get(),
                get(),
            )
        }
        single { ServiceAnnouncementDataSource(get()) }
        single {
            SettingsDataSource(
                get(),
                get(),
            )
        }
        single {
            SubSeasonalForecastDataSource(
                get(),
                get(),
            )
        }
        single {
            SurveyDataSource(
                get(),
            )
        }
        single { VersionDataSource(get()) }
        single {
            ExtremeDataSource(
                get(),
            )
        }
        single {
            WarningsDataSource(
                get(),
                get(),
            )
        }
        single {
            CustomNamesDataSource(
                get(),
            )
        }
        single {
            WidgetFavoritesDataSource(
                get(),
            )
        }
        // Four get() calls fill four constructor parameters by position, each resolved by that
        // parameter's declared type. Adding or reordering parameters in the constructor needs a
        // matching change here.
        single {
            WidgetSettingDataSource(
                get(),
                get(),
                get(),
                get(),
            )
        }
        // These two take no dependencies, so they can be created at any point without touching the
        // rest of the graph. Like every entry here, each is one shared instance for the
        // container's lifetime.
        single { AppLifecycleDataSource() }
        single { RefreshForecastDataSource() }
        single {
            BathingSpotsDataSource(
                get(),
                get(),
            )
        }
    }


/**
 * Returns the same top-level Module object on every call rather than building a new one. The
 * definitions inside stay unevaluated until Koin resolves them.
 */
fun getAppModule(): Module = appModules
