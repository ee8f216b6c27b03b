/*
 * Registers Koin bindings for the sky screen: two shared providers and a factory that builds a
 * fresh VisualizationSizes from Android resources and DeviceInfo measurements each time one is
 * requested. The factory picks one of two constructions by whether ScreenInfo reports a wide
 * screen. Every entry depends on the Android context having been given to Koin at startup, because
 * androidContext() is read inside each definition.
 */
package app.di

import app.device.DeviceInfo
import app.screen.ScreenInfo
import app.sky.SkyColorProvider
import app.sky.VisualizationSizes
import app.sky2.SkyDataProvider
import no.renrolor.yr.R
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Provides layout dimension configurations and computed values.
 */
object LayoutModule {
    /**
     * Each single is created once and shared, and get() fills its constructor argument from the
     * same container, so that dependency must be declared in a loaded module.
     */
    val module =
        module {
            // Sky data provider
            single { SkyDataProvider(get()) }

            // Sky color provider
            single { SkyColorProvider(get()) }

            /**
             * Factory for creating layout configuration with computed dimensions.
             * Computes values based on device and screen specs.
             */
            factory {
                // A factory runs this block again on every injection, so screen size, status bar
                // height and resources are read fresh each time rather than cached from the first
                // call.
                if (ScreenInfo.isWide(androidContext())) {
                    // maxCelestialHeight subtracts status bar, sun_margin_top and
                    // bottom_view_height from the screen height. For example, 2000 - 80 - 100 -
                    // 200 gives 1620 px. Nothing clamps the result, so on a short screen it can
                    // reach zero or below. precipitationStart uses getDimension and stays a
                    // fractional pixel Float, while the other resource values use
                    // getDimensionPixelSize and are whole pixels.
                    VisualizationSizes(
                        paddingLeftPrecipitation = androidContext().resources.getDimensionPixelSize(R.dimen.search_width),
                        paddingTopPrecipitation = DeviceInfo.statusBarHeight(androidContext()),
                        paddingBottom =
                            androidContext().resources.getDimensionPixelSize(R.dimen.bottom_view_height),
                        maxCelestialHeight =
                            DeviceInfo.screenHeight(androidContext()) -
                                DeviceInfo.statusBarHeight(androidContext()) -
                                androidContext()
                                    .resources
                                    .getDimensionPixelSize(R.dimen.sun_margin_top) -
                                androidContext()
                                    .resources
                                    .getDimensionPixelSize(R.dimen.bottom_view_height),
                        screenWidth = DeviceInfo.screenWidth(androidContext()),
                        screenHeight = DeviceInfo.screenHeight(androidContext()),
                        sunSize =
                            androidContext().resources.getDimensionPixelSize(R.dimen.sun_size_big),
                        precipitationStart =
                            androidContext()
                                .resources
                                .getDimension(R.dimen.precipitation_start),
                        density = androidContext().resources.displayMetrics.density,
                        windSize =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_size),
                        windPaddingRight =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_padding_right),
                        windPaddingTop =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_padding_top),
                    )
                } else {
                    // Matches the wide branch except that paddingLeftPrecipitation is 0, so no
                    // left inset is reserved. Any change to the shared fields must be made in both
                    // branches to keep them consistent.
                    VisualizationSizes(
                        paddingLeftPrecipitation = 0,
                        paddingTopPrecipitation = DeviceInfo.statusBarHeight(androidContext()),
                        paddingBottom =
                            androidContext().resources.getDimensionPixelSize(R.dimen.bottom_view_height),
                        maxCelestialHeight =
                            DeviceInfo.screenHeight(androidContext()) -
                                DeviceInfo.statusBarHeight(androidContext()) -
                                androidContext()
                                    .resources
                                    .getDimensionPixelSize(R.dimen.sun_margin_top) -
                                androidContext()
                                    .resources
                                    .getDimensionPixelSize(R.dimen.bottom_view_height),
                        screenWidth = DeviceInfo.screenWidth(androidContext()),
                        screenHeight = DeviceInfo.screenHeight(androidContext()),
                        sunSize =
                            androidContext().resources.getDimensionPixelSize(R.dimen.sun_size_big),
                        precipitationStart =
                            androidContext()
                                .resources
                                .getDimension(R.dimen.precipitation_start),
                        density = androidContext().resources.displayMetrics.density,
                        windSize =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_size),
                        windPaddingRight =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_padding_right),
                        windPaddingTop =
                            androidContext().resources.getDimensionPixelSize(R.dimen.wind_padding_top),
                    )
                }
            }
        }
}
