package app.di

import app.aurora2.UvForecastMapper
import app.aurora2.WaterTemperatureMapper
import app.aurora2.WebcamMapper
import app.aurora2.AuroraBOMapper
import app.aurora2.ObservationMapper
import app.aurora2.PollenForecastMapper
import app.aurora2.TideForecastMapper
import app.forecast.mapper.ForecastMapper
import app.forecast.mapper.ForecastMappers
import app.forecast.mapper.LocationForecastMapper
import app.forecast7.ForecastMapper as SubForecastMapper
import app.map.MapLegendBuilder
import app.map.MapPinFactory
import app.mapping.ExtremeMapper
import app.mapping.WarningMapper
import app.promotion.survey.PromoSurveyMapper
import app.location4.LocationUiMapper
import app.settings.mapper.MenuMapper
import app.settings.mapper.SettingsMapper
import app.settings.mapper.SettingsNotificationMapper
import app.ui.mapper.AirQualityMapper
import app.ui.mapper.NowcastMapper
import app.ui.mapper.PollenMapper
import app.ui.mapper.PollenWidgetMapper
import app.ui.mapper.WidgetErrorMapper
import app.ui.mapper.ForecastWidgetMapper
import app.ui.mapper.UvForecastMapper as UiUvForecastMapper
import app.units.DateFormatter
import app.units.DistanceFormatter
import app.units.IntervalFormatter
import app.units.PrecipitationFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import app.units.AirQualityMapper as UnitsAirQualityMapper
import forecast.subseasonal.SubSeasonalForecastMapper
import forecast.summary.SummaryMapper
import mapper.LocationMapper
import notification.aurora.AuroraMapper
import userstate.UserStateMapper
import location.mapper.SearchResultMapper
import mapping.symbol.SymbolTextMapper
import presentation.celestial.CelestialDayMapper
import weather.ForecastDataMapper as WeatherForecastDataMapper
import app.alert.AlertDistanceMapper
import app.reading.ReadingMapper
import org.koin.dsl.module

/**
 * Root module for application-wide formatters and mappers.
 */
val appModule = module {
    // Distance Formatter - with StringProvider
    factory { DistanceFormatter(stringProvider = get()) }

    // Date Formatter - with StringProvider
    factory { DateFormatter(stringProvider = get()) }

    // Time Formatter - with IntervalFormatter and StringProvider
    factory { TimeFormatter(intervalFormatter = get(), stringProvider = get()) }

    // NowcastMapper - with TimeFormatter
    factory { NowcastMapper(timeFormatter = get()) }

    // Interval Formatter - with StringProvider
    factory { IntervalFormatter(stringProvider = get()) }

    // Precipitation Formatter - with StringProvider
    factory { PrecipitationFormatter(stringProvider = get()) }

    // Temperature Formatter - with StringProvider
    factory { TemperatureFormatter(stringProvider = get()) }

    // Wind Formatter - with StringProvider
    factory { WindFormatter(stringProvider = get()) }

    // LocationMapper - with DistanceFormatter
    factory {
        LocationMapper(distanceFormatter = get())
    }

    // ForecastMappers - with all formatters
    factory {
        // This bundle receives its own new formatter instances rather than those held by other
        // mappers.
        ForecastMappers(
            dateFormatter = get(),
            precipitationFormatter = get(),
            temperatureFormatter = get(),
            windFormatter = get(),
            stringProvider = get()
        )
    }

    // CelestialDayMapper
    factory {
        CelestialDayMapper(
            dateFormatter = get(),
            timeFormatter = get(),
            stringProvider = get()
        )
    }

    // ForecastMapper
    factory {
        ForecastMapper(
            dateFormatter = get(),
            timeFormatter = get(),
            symbolTextMapper = get(),
            temperatureFormatter = get(),
            precipitationFormatter = get(),
            windFormatter = get(),
            stringProvider = get()
        )
    }

    // SummaryMapper
    factory {
        // The forecastMapper argument is constructed new for this SummaryMapper, so it never
        // shares state with the instance another consumer receives. A definition must never reach
        // itself through its own get() calls. Because each get() constructs immediately, such a
        // cycle would recurse until the stack overflows.
        SummaryMapper(
            dateFormatter = get(),
            symbolTextMapper = get(),
            temperatureFormatter = get(),
            forecastMapper = get()
        )
    }

    // Map Legend Builder
    factory {
        MapLegendBuilder(
            stringProvider = get(),
            temperatureFormatter = get(),
            precipitationFormatter = get(),
            windFormatter = get()
        )
    }

    // MapPinFactory
    factory {
        MapPinFactory(locationMapper = get())
    }

    // AuroraBOMapper
    factory {
        // The timeFormatter and symbolTextMapper arguments each trigger their own nested
        // construction, adding an IntervalFormatter for the TimeFormatter every time this mapper
        // is requested.
        AuroraBOMapper(
            timeFormatter = get(),
            dateFormatter = get(),
            symbolTextMapper = get(),
            distanceFormatter = get(),
            stringProvider = get()
        )
    }

    // ObservationMapper
    factory {
        // If no definition for a parameter type such as settingsDataSource is loaded, get() throws
        // when this factory is first requested, not at startup.
        ObservationMapper(
            distanceFormatter = get(),
            timeFormatter = get(),
            intervalFormatter = get(),
            temperatureFormatter = get(),
            windFormatter = get(),
            precipitationFormatter = get(),
            settingsDataSource = get(),
            stringProvider = get()
        )
    }

    // PollenForecastMapper
    factory {
        PollenForecastMapper(
            stringProvider = get(),
            dateFormatter = get()
        )
    }

    // TideForecastMapper
    factory {
        TideForecastMapper(
            dateFormatter = get(),
            stringProvider = get(),
            timeFormatter = get()
        )
    }

    // UvForecastMapper
    factory {
        UvForecastMapper(
            dateFormatter = get(),
            stringProvider = get(),
            timeFormatter = get()
        )
    }

    // WaterTemperatureMapper
    factory {
        WaterTemperatureMapper(
            stringProvider = get(),
            intervalFormatter = get(),
            distanceFormatter = get(),
            timeFormatter = get(),
            settingsDataSource = get()
        )
    }

    // WebcamMapper
    factory {
        WebcamMapper(
            distanceFormatter = get()
        )
    }

    // Weather ForecastDataMapper
    factory {
        WeatherForecastDataMapper(
            temperatureFormatter = get(),
            windFormatter = get(),
            precipitationFormatter = get()
        )
    }

    // AuroraMapper
    factory {
        AuroraMapper(
            dateFormatter = get(),
            timeFormatter = get(),
            stringProvider = get()
        )
    }

    // UserStateMapper
    factory {
        // This class takes no dependencies, but it is still a factory, so every request yields a
        // separate instance.
        UserStateMapper()
    }

    // SearchResultMapper
    factory {
        SearchResultMapper(
            locationMapper = get()
        )
    }

    // MenuMapper
    factory {
        MenuMapper(
            stringProvider = get()
        )
    }

    // SettingsMapper
    factory {
        SettingsMapper(
            stringProvider = get()
        )
    }

    // SettingsNotificationMapper
    factory {
        SettingsNotificationMapper(
            timeFormatter = get(),
            stringProvider = get()
        )
    }

    // SubSeasonalForecastMapper
    factory {
        SubSeasonalForecastMapper(
            dateFormatter = get(),
            timeFormatter = get(),
            temperatureFormatter = get(),
            precipitationFormatter = get(),
            stringProvider = get()
        )
    }

    // PromoSurveyMapper
    factory {
        PromoSurveyMapper(
            stringProvider = get()
        )
    }

    // SymbolTextMapper
    factory {
        SymbolTextMapper(
            stringProvider = get()
        )
    }

    // LocationUiMapper
    factory {
        // The WarningMapper passed here is declared further down. Koin resolves each get() by type
        // only when this factory runs, not when the module is built, so the order of definitions
        // in this module never matters.
        LocationUiMapper(
            stringProvider = get(),
            warningMapper = get()
        )
    }

    // ReadingMapper
    factory {
        ReadingMapper()
    }

    // SubForecastMapper
    factory {
        SubForecastMapper()
    }
    
    // ExtremeMapper
    factory {
        ExtremeMapper(
            stringProvider = get()
        )
    }
    
    // Weather Alerts Mappers
    factory {
        WarningMapper(
            stringProvider = get(),
            dateFormatter = get()
        )
    }

    // ========== UI Layer Mappers ==========
    
    // PollenWidgetMapper
    factory {
        PollenWidgetMapper(stringProvider = get())
    }
    
    // ForecastWidgetMapper  
    factory {
        // Every factory builds a fresh graph on each request, and nothing is shared between
        // branches. Resolving this mapper creates 2 TimeFormatters (one direct, one inside
        // NowcastMapper). It also creates 3 IntervalFormatters: one direct and one inside each
        // TimeFormatter.
        ForecastWidgetMapper(
            symbolTextMapper = get(),
            temperatureFormatter = get(),
            timeFormatter = get(),
            dateFormatter = get(),
            intervalFormatter = get(),
            nowcastMapper = get(),
            windFormatter = get(),
            stringProvider = get()
        )
    }
    
    // UvForecastMapper
    factory {
        // This type is imported under an alias because it shares its simple name with the
        // UvForecastMapper registered above. Koin keys definitions by class, not simple name, so
        // both are registered side by side and a get() picks the one matching the parameter's
        // type.
        UiUvForecastMapper(
            timeFormatter = get(),
            stringProvider = get()
        )
    }
    
    // WidgetErrorMapper
    factory {
        WidgetErrorMapper(
            stringProvider = get()
        )
    }
    
    // PollenMapper
    factory {
        PollenMapper(
            stringProvider = get()
        )
    }
    
    // AirQualityMapper
    factory {
        AirQualityMapper(
            timeFormatter = get(),
            dateFormatter = get(),
            stringProvider = get()
        )
    }
    
    // units.AirQualityMapper
    factory {
        // This type is aliased for the same reason as the UvForecastMapper pair. It and the other
        // AirQualityMapper are distinct classes with distinct registrations, even though their
        // constructor arguments are identical.
        UnitsAirQualityMapper(
            timeFormatter = get(),
            dateFormatter = get(),
            stringProvider = get()
        )
    }
    
    // LocationForecastMapper
    factory {
        LocationForecastMapper(
            stringProvider = get(),
            intervalFormatter = get(),
            dateFormatter = get(),
            timeFormatter = get(),
            temperatureFormatter = get(),
            windFormatter = get(),
            precipitationFormatter = get(),
            symbolTextMapper = get()
        )
    }

    // AlertDistanceMapper
    factory {
        AlertDistanceMapper(
            distanceFormatter = get()
        )
    }
}
