/*
 * Registers formatters and mappers with Koin so that other code can obtain them by type instead of
 * constructing them. Each definition in this block is a factory, so every request builds a new
 * instance and no object defined here is cached between callers. Each get() is resolved from the
 * declared type of the matching constructor parameter at the moment the object is requested. For
 * that reason, declaration order inside the block does not matter. A type with no definition in
 * any loaded module makes that request fail at runtime rather than at startup. Several imports are
 * aliased because classes with the same simple name come from different packages.
 */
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
import spotmapping.BathingSpotsMapper
import app.reading.ReadingMapper
import org.koin.dsl.module

/**
 * Root module for application-wide formatters and mappers.
 */
val appModule = module {
    // Distance Formatter - with StringProvider
    factory { DistanceFormatter(resources = get()) }

    // Date Formatter - with StringProvider
    factory { DateFormatter(resources = get()) }

    // Time Formatter - with IntervalFormatter and StringProvider
    factory { TimeFormatter(intervalMapper = get(), res = get()) }

    // NowcastMapper - with TimeFormatter
    factory { NowcastMapper(hourCommonBOMapper = get()) }

    // Interval Formatter - with StringProvider
    factory { IntervalFormatter(res = get()) }

    // Precipitation Formatter - with StringProvider
    factory { PrecipitationFormatter(res = get()) }

    // Temperature Formatter - with StringProvider
    factory { TemperatureFormatter(resources = get()) }

    // Wind Formatter - with StringProvider
    factory { WindFormatter(resources = get()) }

    // LocationMapper - with DistanceFormatter
    factory {
        LocationMapper(unitMapper = get())
    }

    // ForecastMappers - with all formatters
    factory {
        // Named arguments bind by parameter name. Renaming a constructor parameter in the mapped
        // class breaks compilation here even if its type, and therefore what get() resolves, stays
        // the same.
        ForecastMappers(
            dateMapper = get(),
            precipitationMapper = get(),
            temperatureCommonBOMapper = get(),
            windMapper = get(),
            res = get()
        )
    }

    // CelestialDayMapper
    factory {
        CelestialDayMapper(
            dateMapper = get(),
            hourMapper = get(),
            resources = get()
        )
    }

    // ForecastMapper
    factory {
        // This is app.forecast.mapper.ForecastMapper. The app.forecast7 class with the same simple
        // name is registered further down under the alias SubForecastMapper. Koin keys definitions
        // by class, so the two coexist instead of one overriding the other.
        ForecastMapper(
            dateMapper = get(),
            hourMapper = get(),
            symbolBOMapper = get(),
            temperatureMapper = get(),
            precipitationMapper = get(),
            windMapper = get(),
            res = get()
        )
    }

    // SummaryMapper
    factory {
        SummaryMapper(
            dateMapper = get(),
            symbolBOMapper = get(),
            temperatureMapper = get(),
            weatherVisualizationBOMapper = get()
        )
    }

    // Map Legend Builder
    factory {
        MapLegendBuilder(
            res = get(),
            temperatureMapper = get(),
            precipitationMapper = get(),
            windMapper = get()
        )
    }

    // MapPinFactory
    factory {
        MapPinFactory(locationMapper = get())
    }

    // AuroraBOMapper
    factory {
        // Because this is a factory, the five dependencies are resolved again on every request.
        // Each resolution repeats their own construction whenever their definitions are also
        // factories.
        AuroraBOMapper(
            hourCommonBOMapper = get(),
            dateCommonBOMapper = get(),
            symbolBOMapper = get(),
            unitConverterMapper = get(),
            res = get()
        )
    }

    // ObservationMapper
    factory {
        // settingsDataSource is resolved per request like the other arguments. Whether separate
        // ObservationMapper instances see the same settings object depends on how that type is
        // defined, not on this factory.
        ObservationMapper(
            unitMapper = get(),
            hourCommonBOMapper = get(),
            intervalMapper = get(),
            tempMapper = get(),
            windMapper = get(),
            precipitationMapper = get(),
            settingsDataSource = get(),
            res = get()
        )
    }

    // PollenForecastMapper
    factory {
        PollenForecastMapper(
            resources = get(),
            dateMapper = get()
        )
    }

    // TideForecastMapper
    factory {
        TideForecastMapper(
            dateMapper = get(),
            resources = get(),
            hourCommonBOMapper = get()
        )
    }

    // UvForecastMapper
    factory {
        // This registers app.aurora2.UvForecastMapper. The app.ui.mapper class with the same
        // simple name is registered later through the UiUvForecastMapper alias, and consumers must
        // request the exact class they want.
        UvForecastMapper(
            dateMapper = get(),
            resources = get(),
            hourCommonBOMapper = get()
        )
    }

    // WaterTemperatureMapper
    factory {
        WaterTemperatureMapper(
            resources = get(),
            intervalMapper = get(),
            unitMapper = get(),
            hourCommonBOMapper = get(),
            settingsDataSource = get()
        )
    }

    // WebcamMapper
    factory {
        WebcamMapper(
            unitMapper = get()
        )
    }

    // Weather ForecastDataMapper
    factory {
        // The alias WeatherForecastDataMapper exists only in this file. Consumers request the
        // class weather.ForecastDataMapper, and the alias plays no part in the lookup.
        WeatherForecastDataMapper(
            temperatureCommonBOMapper = get(),
            windCommonBOMapper = get(),
            precipitationCommonBOMapper = get()
        )
    }

    // AuroraMapper
    factory {
        AuroraMapper(
            dateMapper = get(),
            hourMapper = get(),
            resources = get()
        )
    }

    // UserStateMapper
    factory {
        // A no-argument constructor still goes through factory, so each injection receives a new
        // UserStateMapper rather than one shared object.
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
            resources = get()
        )
    }

    // SettingsMapper
    factory {
        SettingsMapper(
            resources = get()
        )
    }

    // SettingsNotificationMapper
    factory {
        SettingsNotificationMapper(
            hourMapper = get(),
            resources = get()
        )
    }

    // SubSeasonalForecastMapper
    factory {
        // A definition missing for any of these five parameters surfaces only when
        // SubSeasonalForecastMapper itself is requested, as an exception from that resolution.
        SubSeasonalForecastMapper(
            dateMapper = get(),
            hourMapper = get(),
            temperatureMapper = get(),
            precipitationMapper = get(),
            resources = get()
        )
    }

    // PromoSurveyMapper
    factory {
        PromoSurveyMapper(
            resources = get()
        )
    }

    // SymbolTextMapper
    factory {
        SymbolTextMapper(
            res = get()
        )
    }

    // LocationUiMapper
    factory {
        LocationUiMapper(
            res = get(),
            warningsMapper = get()
        )
    }

    // ReadingMapper
    factory {
        ReadingMapper()
    }

    // SubForecastMapper
    factory {
        // SubForecastMapper is app.forecast7.ForecastMapper under its import alias. Like
        // UserStateMapper and ReadingMapper, it takes no arguments and is built fresh per request.
        SubForecastMapper()
    }
    
    // ExtremeMapper
    factory {
        ExtremeMapper(
            res = get()
        )
    }
    
    // Weather Alerts Mappers
    factory {
        WarningMapper(
            res = get(),
            dateMapper = get()
        )
    }

    // ========== UI Layer Mappers ==========
    
    // PollenWidgetMapper
    factory {
        PollenWidgetMapper(res = get())
    }
    
    // ForecastWidgetMapper  
    factory {
        // This needs eight resolved dependencies, the most of any definition here. A failure to
        // resolve any one of them fails the whole ForecastWidgetMapper request, so a new
        // constructor parameter needs a matching definition in a loaded module.
        ForecastWidgetMapper(
            symbolMapper = get(),
            temperatureMapper = get(),
            hourCommonBOMapper = get(),
            dateCommonBOMapper = get(),
            intervalCommonBOMapper = get(),
            nowcastWidgetMapper = get(),
            windCommonBOMapper = get(),
            res = get()
        )
    }
    
    // UvForecastMapper
    factory {
        // The aliased UI variant of UvForecastMapper takes only two arguments. The unaliased
        // app.aurora2 variant above takes three, so the two definitions are not interchangeable.
        UiUvForecastMapper(
            hourCommonBOMapper = get(),
            res = get()
        )
    }
    
    // WidgetErrorMapper
    factory {
        WidgetErrorMapper(
            res = get()
        )
    }
    
    // PollenMapper
    factory {
        PollenMapper(
            res = get()
        )
    }
    
    // AirQualityMapper
    factory {
        // Two AirQualityMapper classes, from app.ui.mapper and app.units, are declared with the
        // same named arguments. This one is the app.ui.mapper class.
        AirQualityMapper(
            hourCommonBOMapper = get(),
            dateCommonBOMapper = get(),
            res = get()
        )
    }
    
    // units.AirQualityMapper
    factory {
        // The app.units class is imported as UnitsAirQualityMapper, and Koin treats it as a type
        // unrelated to the one above. Injecting the wrong import at a call site resolves the other
        // mapper without any error.
        UnitsAirQualityMapper(
            hourCommonBOMapper = get(),
            dateCommonBOMapper = get(),
            res = get()
        )
    }
    
    // LocationForecastMapper
    factory {
        // Of the eight arguments, only some names match the parameter names used by ForecastMapper
        // and ForecastWidgetMapper, for example precipitationCommonMapper and temperatureBOMapper.
        // Each name must match this class's own constructor.
        LocationForecastMapper(
            res = get(),
            intervalMapper = get(),
            dateMapper = get(),
            hourCommonBOMapper = get(),
            temperatureBOMapper = get(),
            windMapper = get(),
            precipitationCommonMapper = get(),
            symbolBOMapper = get()
        )
    }

    // AlertDistanceMapper
    factory {
        // Consumers obtain BathingSpotsMapper by injection or get<BathingSpotsMapper>() from any
        // Koin scope where appModule is loaded. Its distanceFormatter argument is resolved from
        // that parameter's declared type.
        BathingSpotsMapper(
            distanceFormatter = get()
        )
    }
}
