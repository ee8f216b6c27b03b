/*
 * Builds one Kotlin object that holds ready-made values for the app's UI state types: map legends,
 * forecasts, warnings, UV, aurora, air quality, tides, water temperature, pollen, webcams, station
 * graphs, sun times and settings. Values are built bottom-up, so small private pieces such as an
 * interval item, a warning or a graph dataset are created first and then nested into larger
 * states. Object properties are initialized once, in declaration order, on first access. So every
 * ZonedDateTime.now(), LocalDateTime.now() and Random draw is fixed at that moment, and each value
 * must be declared below every value it embeds.
 */
package sample

import app.aurora.ActivityLevel
import app.aurora.AuroraInterval
import app.aurora.AuroraObservation
import app.aurora.AuroraState
import app.aurora.AuroraThresholds
import app.airquality.AirPollutionState.AirPollutionBO
import app.bathing.BathingSpot
import app.bathing.BathingSpots
import app.weather.visualization.Precipitation
import app.forecast.model.PrecipitationPhase2
import app.forecast.model.Symbol
import app.forecast.model.TemperatureCommon
import app.forecast.model.WindCommonBO.WindValuesBO
import app.forecast5.ForecastTable
import app.forecast5.ForecastTable.DayFooterItem
import app.forecast5.ForecastTable.DayHeaderItem
import app.forecast5.ForecastTable.DayIntervalItem
import app.forecast5.ForecastTable.ForecastIntervalItem
import app.location.LocationState
import app.settings.CategoryUnitSetting
import app.settings.DistanceUnit
import app.settings.HourFormat
import app.settings.LocationSetting
import app.settings.LocationToggle
import app.settings.NotificationSettingsBO
import app.settings.PrecipitationUnit
import app.settings.TemperatureUnit
import app.settings.WindUnit
import app.userstate.UserState2
import app.weather.visualization.WeatherVisualizationBO
import app.webcams.WebcamState.CameraImage
import app.webcams.WebcamState.CameraViews
import app.webcams.WebcamState.Direction
import app.webcams.WebcamState.Webcam
import astro.ui.SunEvent
import astro.ui.SunState
import chart3.YAxisConfig
import feature.station.ObservedPrecipitationInterval
import feature.station.ObservedSnowDepth
import feature.station.ObservedTempGraphData
import feature.station.ObservedTempInterval
import feature.station.ObservedWindGraphData
import feature.station.ObservedWindInterval
import feature.station.PrecipitationGraph.PrecipitationGraphData
import feature.station.Station
import history2.DaySummary
import history2.ForecastState
import history2.LocationForecastState
import history2.SettingsAction
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.random.Random
import location.LocationId
import no.renrolor.yr.domain.bo.map.MapLegends
import no.renrolor.yr.domain.bo.map.MapLegends.Wind.WindStrength
import permissions.PermissionStatus
import pollen.model.ForecastStatus
import pollen.model.PollenSection
import pollen.model.PollenSeverity
import pollen.model.PollenState.PollenForecasts
import pollen.model.PollenType
import tides.TideBO
import tides.TideForecastBO
import tides.TideSection
import tides.TideState
import tides.TideType
import uv.UvInterval
import uv.UvLink
import uv.UvState
import watertemp.WaterTemperatureBO
import watertemp.WaterTemperatureState.WaterTemperatures
import no.renrolor.yr.domain.dto.Severity as AlertLevel
import weather.warnings.DangerLevel
import weather.warnings.Warning
import weather.warnings.WarningContent.ContentHeading
import weather.warnings.WarningContent.ContentImage
import weather.warnings.WarningContent.ContentLink
import weather.warnings.WarningContent.ContentList
import weather.warnings.WarningContent.ContentSeverity
import weather.warnings.WarningContent.ContentText
import weather.warnings.WarningContent.ContentTimeline
import weather.warnings.WarningContent.ContentUnknown
import weather.warnings.WarningType
import weather.warnings.Warnings

/**
 * Sample data for the app's UI states.
 */
object PreviewData {

    // =========================================================================
    // Map legends
    // =========================================================================

    private val mapLegends = MapLegends(
        MapLegends.Temperature(
            "C",
            "<-50°",
            "-40°",
            "-30°",
            "-20°",
            "-10°",
            "0°",
            "10°",
            "20°",
            "30°",
            "40°",
            ">50°"
        ),
        MapLegends.Precipitation(
            "mm/t",
            "15",
            "4",
            "0,2"
        ),
        MapLegends.Wind(
            "m/s",
            WindStrength("<5,4", "0-5,4"),
            WindStrength("5,5", "5,5-7,9"),
            WindStrength("8", "8-10,7"),
            WindStrength("10,8", "10,8-13,8"),
            WindStrength("13,9", "13,9-17,1"),
            WindStrength("17,2", "17,2-20,7"),
            WindStrength("20,8", "20,8-24,4"),
            WindStrength("24,5", "24,5-28,4"),
            WindStrength("28,5", "28,5-32,6"),
            WindStrength(">32,6", ">32,6")
        ),
        MapLegends.OceanTemperature(
            "C",
            "<0",
            "2",
            "4",
            "6",
            "8",
            "10",
            "12",
            "14",
            "16",
            "18",
            "20",
            "22",
            "24",
            "26"
        )
    )

    // =========================================================================
    // Permissions and location
    // =========================================================================

    val permissionStatus = PermissionStatus(
        hasViewLocationPermission = false,
        yrAccessibyShouldAcceptAudioDescription = false,
        notifications = false,
        urlsToImages = false,
        tags = false,
        fontSize = false
    )

    /**
     * Every flag inside LocationSetting is true while showPermissionState is false, so this value
     * models location switched on with permission already granted. It is the opposite case from
     * permissionStatus above, where all six flags are false. Both values are plain constructor
     * calls with no derived fields, so changing a flag here affects nothing else in the object.
     */
    val locationToggle = LocationToggle(
        settings = LocationSetting(
            currentEnabled = true,
            locationsOn = true,
            permissionGranted = true
        ),
        showPermissionState = false
    )

    // =========================================================================
    // Bathing spots
    // =========================================================================

    val bathingSpots = BathingSpots(
        currentLocation = LocationState.LocationData("", "Orestien"),
        spots = listOf(
            BathingSpot(location = LocationId(""), name = "Hvalstrand", distance = "123 m"),
            BathingSpot(location = LocationId(""), name = "Sjøstrand", distance = "402 m"),
            BathingSpot(location = LocationId(""), name = "Kalvøya", distance = "1,1 km"),
            BathingSpot(location = LocationId(""), name = "Storøyodden", distance = "3,4 km"),
        )
    )

    // =========================================================================
    // User profile
    // =========================================================================

    val loggedIn = UserState2.LoggedIn(
        id = "id",
        firstName = "Kari",
        lastName = "N",
        email = "kari@mail.example",
        canShare = false,
        language = "nb",
        favorites = listOf(),
        visited = listOf(),
        customNames = listOf(),
        accessibilitySetting = true,
        labels = listOf(),
    )

    // =========================================================================
    // Detail
    // =========================================================================

    private val temperatureCommon = TemperatureCommon(
        "5°",
        5.1f,
        5,
        true,
        "C",
        "Celsius",
    )

    /**
     * One interval item that forecastTable places by reference nine times, three per day, so an
     * edit here changes every row at once. The label "13–18" and the long spoken description both
     * cover the 13:00 to 18:00 slot. The description also repeats the wind text and the 4 figure
     * that WindValuesBO carries, so the visible and spoken content only stay in step if these
     * strings are edited together. temperatureCommon is read here, so it must stay declared above
     * this line.
     */
    private val forecastIntervalItem = ForecastIntervalItem(
        "13–18",
        Symbol("01d"),
        temperatureCommon,
        Precipitation.PrecipitationMinMaxValues("0,1-1,5", ""),
        WindValuesBO(4.0f, 8, 4, "m/s", "Meter i sekundet", "Lett bris fra nord", false),
        "Klokken fra 13:00 til 18:00. klarvær, og 5 grader. Lett bris fra nord, 4 Meter i sekundet",
    )

    /**
     * Three day entries, each holding a header text, three copies of forecastIntervalItem and a
     * DayFooterItem whose number rises by one per day: 114, 115, 116. The second, fourth and sixth
     * DayIntervalItem arguments are null for every day, so only the header, the interval list and
     * the footer carry data. The table reads forecastIntervalItem during initialization, and
     * property initializers run top to bottom, so it must stay declared after that property.
     */
    private val forecastTable = ForecastTable(
        LocationId("Scranton"),
        listOf(
            DayIntervalItem(
                DayHeaderItem("I dag 23. april"),
                null,
                listOf(forecastIntervalItem, forecastIntervalItem, forecastIntervalItem),
                null,
                DayFooterItem(false, 114),
                null,
            ),
            DayIntervalItem(
                DayHeaderItem("Onsdag 24. april"),
                null,
                listOf(forecastIntervalItem, forecastIntervalItem, forecastIntervalItem),
                null,
                DayFooterItem(false, 115),
                null,
            ),
            DayIntervalItem(
                DayHeaderItem("Torsdag 25. april"),
                null,
                listOf(forecastIntervalItem, forecastIntervalItem, forecastIntervalItem),
                null,
                DayFooterItem(false, 116),
                null,
            )
        ),
        "Oppdatert 10:38",
    )

    // =========================================================================
    // Warnings
    // =========================================================================

    val warning = Warning(
        true,
        "Pågår: TEST TEST TEST Kraftige vindkast",
        AlertLevel.ULTRA,
        WarningType.WIND,
        "Gjelder for Nordenskiöld Land på Spitsbergen",
        listOf(
            ContentHeading("Anbefalinger"),
            ContentList(
                listOf(
                    ContentText("TEST TEST TEST Sikre løse gjenstander"),
                    ContentText("Unngå unødvendig ferdsel på utsatte steder"),
                    ContentText("Følg råd og sjekk status fra transportaktører"),
                    ContentText("Sjekk veimeldinger (175.no)"),
                    ContentText("Vis forsiktighet ved ferdsel i strandsona og på sjøen"),
                    ContentText("På forhånd vurder tiltak for å begrense skade"),
                )
            ),
            ContentHeading("Konsekvenser"),
            ContentList(
                listOf(
                    ContentText("TEST TEST TEST Løse gjenstander kan blåse avgårde"),
                    ContentText("Mulighet for kansellerte avganger for ferje, fly eller annen transport"),
                    ContentText("Broer kan bli stengt"),
                    ContentText("Enkelte reiser vil kunne få lenger reisetid"),
                    ContentText("Strømforsyningen kan bli påvirket, for eksempel som følge av trær som knekker eller kommer i kontakt med strømnettet"),
                    ContentText("Enkelte veier kan bli stengt på grunn av trær eller andre objekter i veibanen"),
                )
            ),
            ContentHeading("Beskrivelse"),
            ContentText("TEST TEST TEST Det ventes lokalt kraftige vindkast på [vindkast-intervall] m/s fra [retning], og [beaufort] på kysten. Vinden vil øke først i [område], og minke sist i [område]."),
            ContentHeading("Område"),
            ContentText("Gjelder for Nordenskiöld Land på Spitsbergen"),
            ContentImage("https://slaps.met.no/cap-images/06b43f04-0fec-4c30-aa89-3bb2a08c36b2.png", "Kart over snø, gult nivå"),
            ContentUnknown,
            ContentHeading("Tidsperiode"),
            ContentTimeline(
                listOf(
                    ContentText("tirsdag 05. desember kl. 11:00 - faren pågår"),
                    ContentText("torsdag 07. desember kl. 11:00 - faren over"),
                )
            ),
            ContentHeading("Faregrader"),
            ContentSeverity(
                listOf(
                    DangerLevel(AlertLevel.MODERATE, "Gult - kraftige vindkast", true, false),
                    DangerLevel(AlertLevel.SEVERE, "Oransje - svært kraftige vindkast", false, false),
                    DangerLevel(AlertLevel.EXTREME, "Rødt - ekstremt kraftige vindkast", false, false),
                ),
                ContentLink(
                    "Les mer om nivåene på hjelp.yr.no",
                    "https://hjelp.yr.no/hc/no/articles/360008876673",
                    "hjelp.yr.no",
                    "link"
                )
            ),
        ),
        false,
        true,
    )

    /**
     * Five warnings derived from the single warning above with the data-class copy function. Each
     * copy changes only severity and type, and the third also changes the title. copy is shallow,
     * so all five share the original's content list and its nested items; only the overridden
     * fields differ. Severities run EXTREME, SEVERE, then three MODERATE entries, and FLOOD
     * appears twice at different levels, giving one list with a repeated type and mixed levels.
     * Because this reads warning, warning must stay declared above it.
     */
    private val weatherWarnings = Warnings.WeatherWarnings(
        location = "Oslo",
        warnings = listOf(
            warning.copy(
                severity = AlertLevel.EXTREME,
                type = WarningType.FLOOD,
            ),
            warning.copy(
                severity = AlertLevel.SEVERE,
                type = WarningType.RAIN,
            ),
            warning.copy(
                title = "Vind",
                severity = AlertLevel.MODERATE,
                type = WarningType.GALE,
            ),
            warning.copy(
                severity = AlertLevel.MODERATE,
                type = WarningType.ICE,
            ),
            warning.copy(
                severity = AlertLevel.MODERATE,
                type = WarningType.FLOOD,
            )
        ),
    )

    // =========================================================================
    // Forecast loaded state
    // =========================================================================

    private val weatherVisualization = WeatherVisualizationBO(
        WeatherVisualizationBO.PrecipitationAmount(4.0f, PrecipitationPhase2.RAIN),
        WeatherVisualizationBO.Scale(4.0f, 2.0f, 4.0f, 24),
        0.3f,
        1.0f,
        listOf(
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
            WeatherVisualizationBO.Segment(0, 2, 3, 2, 0, 0),
        ),
    )

    /**
     * Three day summaries, one for today and one for each of the next two days. Their temperatures
     * fall from 15.0 to 14.0 to 12.0, and all three use the same flag and symbol code, so only the
     * label and the number differ between cards. The fourth argument is weatherVisualization,
     * declared just above, which carries eight identical Segment entries and a 4.0 rain amount.
     * This state then feeds locationForecast below, together with weatherWarnings.
     */
    private val forecastLoaded = ForecastState.ForecastLoaded(
        DaySummary("I dag", 15.0f, true, Symbol("09")),
        DaySummary("Fre.", 14.0f, true, Symbol("09")),
        DaySummary("Lør.", 12.0f, true, Symbol("09")),
        weatherVisualization,
    )


    // =========================================================================
    // Location forecast state
    // =========================================================================

    val locationForecast = LocationForecastState.LocationForecastLoaded(
        locationName = "Øvraørnefjeddstakkslåttå",
        header = "Fjell med langt navn",
        warnings = weatherWarnings,
        forecast = forecastLoaded,
        changeFavorite = SettingsAction.ChangeFavorite(LocationId(""), isFavorite = false),
        deleteItem = SettingsAction.DeleteItem(LocationId(""), it = false)
    )

    // =========================================================================
    // UV state
    // =========================================================================

    val uvData = UvState.UvData(
        intervals = listOf(
            UvInterval(time = ZonedDateTime.now(), localizedTime = "", localizedDate = "", period = "10", value = 3f),
            UvInterval(time = ZonedDateTime.now().plusHours(1), localizedTime = "", localizedDate = "", period = "11", value = 3f),
            UvInterval(time = ZonedDateTime.now().plusHours(2), localizedTime = "", localizedDate = "", period = "12", value = 6f),
            UvInterval(time = ZonedDateTime.now().plusHours(3), localizedTime = "", localizedDate = "", period = "13", value = 6f),
            UvInterval(time = ZonedDateTime.now().plusHours(4), localizedTime = "", localizedDate = "", period = "14", value = 10f),
            UvInterval(time = ZonedDateTime.now().plusHours(5), localizedTime = "", localizedDate = "", period = "15", value = 11f),
            UvInterval(time = ZonedDateTime.now().plusHours(6), localizedTime = "", localizedDate = "", period = "16", value = 15f),
            UvInterval(time = ZonedDateTime.now().plusHours(7), localizedTime = "", localizedDate = "", period = "17", value = 15f),
            UvInterval(time = ZonedDateTime.now().plusHours(8), localizedTime = "", localizedDate = "", period = "18", value = 8f),
            UvInterval(time = ZonedDateTime.now().plusHours(9), localizedTime = "", localizedDate = "", period = "19", value = 6f),
            UvInterval(time = ZonedDateTime.now().plusHours(10), localizedTime = "", localizedDate = "", period = "20", value = 6f),
            UvInterval(time = ZonedDateTime.now().plusHours(11), localizedTime = "", localizedDate = "", period = "21", value = 4f),
            UvInterval(time = ZonedDateTime.now().plusHours(12), localizedTime = "", localizedDate = "", period = "22", value = 4f),
            UvInterval(time = ZonedDateTime.now().plusHours(13), localizedTime = "", localizedDate = "", period = "23", value = 4f),
            UvInterval(time = ZonedDateTime.now().plusHours(14), localizedTime = "", localizedDate = "", period = "24", value = 1f),
            UvInterval(time = ZonedDateTime.now().plusHours(15), localizedTime = "", localizedDate = "", period = "25", value = 1f),
            UvInterval(time = ZonedDateTime.now().plusHours(16), localizedTime = "", localizedDate = "", period = "26", value = 0f),
            UvInterval(time = ZonedDateTime.now().plusHours(17), localizedTime = "", localizedDate = "", period = "27", value = 0f),
            UvInterval(time = ZonedDateTime.now().plusHours(18), localizedTime = "", localizedDate = "", period = "28", value = 1f),
        ),
        links = UvLink("", ""),
        canShare = true,
    )

    // =========================================================================
    // Aurora
    // =========================================================================

    val aurora = AuroraState.Success2(
        intervals = (0..19).map { index ->
            val intervalTime = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0).plusHours(index.toLong())
            // Random.nextFloat() returns a value in [0, 1). That single draw feeds both value and
            // kpIndex, so the two stay consistent for a given hour. kpIndex is (randomValue *
            // 9).toInt(), which truncates toward zero, so it ranges from 0 to 8 and never reaches
            // 9. For example, 0.75 gives 6.75 and then 6, and 0.999 gives 8.991 and then 8. The
            // draw happens once per index when the object initializes, so the chart differs
            // between launches but stays stable within one.
            val randomValue = Random.nextFloat()
            // intervalTime is the current local time cut down to the whole hour, plus index hours,
            // and hasHour is true only when that lands on hour 0. The 20 indices cover 20
            // consecutive hours, fewer than 24, so at most one interval can fall at midnight.
            // Starting at 14:37, the base is 14:00 and index 10 gives 00:00 the next day, the only
            // true entry. Starting between 01:00 and 04:59, no index reaches midnight and every
            // hasHour is false. condition, cloud cover and the spoken time text are identical for
            // all intervals.
            AuroraInterval(
                timeForSpeechServices = "I dag kl. 11:00",
                value = randomValue,
                condition = AuroraInterval.Condition.Extreme("Svært høy intensitet"),
                timeForChart = index.toString(),
                hasHour = intervalTime.hour == 0,
                kpIndex = (randomValue * 9).toInt(),
                cloudCoverage = AuroraInterval.CloudCoverage(Symbol("09"), Symbol("09"), "Delvis skyet"),
            )
        },
        images = listOf(
            AuroraObservation(
                "Hjerkinn · 89 km · 12 min siden",
                "https://gfx.renrolor.no/jOIxtBurXyqAfN94EGy-Ww9-QSEcPkz2ONOUEZAmH9jQ.jpg"
            ),
            AuroraObservation(
                "Hjerkinn · 89 km · 12 min siden",
                "https://gfx.renrolor.no/jOIxtBurXyqAfN94EGy-Ww9-QSEcPkz2ONOUEZAmH9jQ.jpg"
            ),
            AuroraObservation(
                "Hjerkinn · 89 km · 12 min siden",
                "https://gfx.renrolor.no/jOIxtBurXyqAfN94EGy-Ww9-QSEcPkz2ONOUEZAmH9jQ.jpg"
            ),
            AuroraObservation(
                "Hjerkinn · 89 km · 12 min siden",
                "https://gfx.renrolor.no/jOIxtBurXyqAfN94EGy-Ww9-QSEcPkz2ONOUEZAmH9jQ.jpg"
            ),
        ),
        activityLevel = ActivityLevel.Moderate("Moderat lysforurensning"),
        canShare = true,
        thresholds = AuroraThresholds(0.3f, 0.6f),
        localizedTimeUntilNext = "Om ca. 60 minutter",
    )

    // =========================================================================
    // Air pollution
    // =========================================================================

    val airPollution = AirPollutionBO(
        title = "Luftforurensning",
        intervals = listOf(
            AirPollutionBO.Interval(
                time = ZonedDateTime.now(),
                localizedTime = "I dag kl. 12:00",
                value = "12",
                severity = AirPollutionBO.Severity2(
                    index = 1.2f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(1),
                localizedTime = "I dag kl. 13:00",
                value = "13",
                severity = AirPollutionBO.Severity2(
                    index = 1.7f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(2),
                localizedTime = "I dag kl. 14:00",
                value = "14",
                severity = AirPollutionBO.Severity2(
                    index = 1.0f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(3),
                localizedTime = "I dag kl. 15:00",
                value = "15",
                severity = AirPollutionBO.Severity2(
                    index = 2.0f,
                    severity = AirPollutionBO.SeverityLevel.Moderate,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(4),
                localizedTime = "I dag kl. 16:00",
                value = "16",
                severity = AirPollutionBO.Severity2(
                    index = 2.4f,
                    severity = AirPollutionBO.SeverityLevel.Moderate,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(5),
                localizedTime = "I dag kl. 17:00",
                value = "17",
                severity = AirPollutionBO.Severity2(
                    index = 2.2f,
                    severity = AirPollutionBO.SeverityLevel.Moderate,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(6),
                localizedTime = "I dag kl. 18:00",
                value = "18",
                severity = AirPollutionBO.Severity2(
                    index = 2.8f,
                    severity = AirPollutionBO.SeverityLevel.Moderate,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(7),
                localizedTime = "I dag kl. 19:00",
                value = "19",
                severity = AirPollutionBO.Severity2(
                    index = 3.5f,
                    severity = AirPollutionBO.SeverityLevel.Severe,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(8),
                localizedTime = "I dag kl. 20:00",
                value = "20",
                severity = AirPollutionBO.Severity2(
                    index = 3.5f,
                    severity = AirPollutionBO.SeverityLevel.Severe,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(9),
                localizedTime = "I dag kl. 21:00",
                value = "21",
                severity = AirPollutionBO.Severity2(
                    index = 4.5f,
                    severity = AirPollutionBO.SeverityLevel.Extreme,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(10),
                localizedTime = "I dag kl. 22:00",
                value = "22",
                severity = AirPollutionBO.Severity2(
                    index = 4.2f,
                    severity = AirPollutionBO.SeverityLevel.Extreme,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(11),
                localizedTime = "I dag kl. 23:00",
                value = "23",
                severity = AirPollutionBO.Severity2(
                    index = 1.4f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(12),
                localizedTime = "I morgen kl. 00:00",
                value = "00",
                severity = AirPollutionBO.Severity2(
                    index = 1.4f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(13),
                localizedTime = "I morgen kl. 01:00",
                value = "01",
                severity = AirPollutionBO.Severity2(
                    index = 1.4f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(14),
                localizedTime = "I morgen kl. 02:00",
                value = "02",
                severity = AirPollutionBO.Severity2(
                    index = 1.6f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(15),
                localizedTime = "I morgen kl. 03:00",
                value = "03",
                severity = AirPollutionBO.Severity2(
                    index = 1.4f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
            AirPollutionBO.Interval(
                time = ZonedDateTime.now().plusHours(16),
                localizedTime = "I morgen kl. 04:00",
                value = "04",
                severity = AirPollutionBO.Severity2(
                    index = 1.3f,
                    severity = AirPollutionBO.SeverityLevel.Low,
                    advice = "Det er lite luftforurensning."
                )
            ),
        ),
        sourceUrl = "luftkvalitet.miljodirektoratet.no",
        sourceUrlToOpen = "https://luftkvalitet.miljodirektoratet.no/varsling/Oslo/Oslo/Ljansbyen/Ravn%C3%A5sen",
        canShare = true,
    )

    // =========================================================================
    // Tides
    // =========================================================================

    val tideForecast = TideState.Success(
        data = TideForecastBO(
            title = "Oslo",
            currentTide = TideBO(
                "I dag",
                "18:00",
                "Høyvann kl. 13:43",
                TideType.LOW,
                "60",
            ),
            items = listOf(
                TideSection.Divider,
                TideSection.DayHeader("I dag"),
                TideSection.TideItem(TideBO("I dag", "18:00", "Høyvann kl. 13:43", TideType.LOW, "60")),
                TideSection.TideItem(TideBO("I dag", "19:00", "Høyvann kl. 13:43", TideType.HIGH, "60")),
                TideSection.DayHeader("I morgen"),
                TideSection.TideItem(TideBO("I morgen", "18:00", "Høyvann kl. 13:43", TideType.LOW, "60")),
                TideSection.TideItem(TideBO("I morgen", "19:00", "Høyvann kl. 13:43", TideType.HIGH, "60")),
            )
        )
    )

    // =========================================================================
    // Water temperatures
    // =========================================================================

    private val waterTemperatures = WaterTemperatures(
        waterTemperatures = listOf(
            WaterTemperatureBO(
                id = LocationId("id"),
                name = "Badeplass",
                temperature = "23,5°",
                note = "Registrert av Oslo Kommune, 1. sep. kl. 18:36",
                distance = "2,9 km fra Nordpolen skole",
                isBathingSpot = true
            ),
            WaterTemperatureBO(
                id = LocationId("id_2"),
                name = "Badeplass 2",
                temperature = "23,5°",
                note = "Registrert av Oslo Kommune, 1. sep. kl. 18:36 og mye annet tekst så ser vi hmm",
                distance = "2,9 km fra Nordpolen skole mye mer tekst her også så ser vi hva som skjer når teksten blir høyere for da skal viewet dynamisk oppdateres :)",
                isBathingSpot = true
            ),
        ),
        bathingSpots = listOf(),
    )

    // =========================================================================
    // Pollen
    // =========================================================================

    val pollenForecasts = PollenForecasts(
        forecastDataError = ForecastStatus.OK,
        update = null,
        items = listOf(
            PollenSection.DayHeader("I dag"),
            PollenSection.PollenItem(PollenType("hazel", "Hassel", PollenSeverity.LOW)),
            PollenSection.PollenItem(PollenType("alder", "Or", PollenSeverity.MODERATE)),
            PollenSection.Divider,
            PollenSection.DayHeader("I morgen"),
            PollenSection.PollenItem(PollenType("alder", "Or", PollenSeverity.LOW)),
        ),
        link = "https://www.naaf.no/pollenvarsel/",
        linkText = "naaf.no/pollenvarsel/",
    )

    // =========================================================================
    // Webcam (3 camera views)
    // =========================================================================

    val webcam = Webcam(
        localizedName = "Bodø",
        cameraName = "Gjendesheim",
        distance = "12 km",
        altitude = "924 moh.",
        ietfUrnCode = "Norsk luftambulanse",
        cameraViews = listOf(
            CameraViews(
                cameraImage = CameraImage(
                    url = "https://www.yr.no/webcams/1/2000/karasjok/1.jpg",
                    timeToNextImageInSeconds = 200
                ),
                direction = Direction("NV", "Nordvest", 45),
                localizedRelativeDistance = "",
            ),
            CameraViews(
                cameraImage = CameraImage(
                    url = "https://www.yr.no/webcams/1/2000/karasjok/1.jpg",
                    timeToNextImageInSeconds = 200
                ),
                direction = Direction("NV", "Nordvest", 45),
                localizedRelativeDistance = "",
            ),
            CameraViews(
                cameraImage = CameraImage(
                    url = "https://www.yr.no/webcams/1/2000/karasjok/1.jpg",
                    timeToNextImageInSeconds = 200
                ),
                direction = Direction("NV", "Nordvest", 45),
                localizedRelativeDistance = "",
            ),
        ),
    )

    // =========================================================================
    // Station
    // =========================================================================

    private val observedTempGraphData = ObservedTempGraphData(
        hasData = true,
        data = (0..20).map { index ->
            val randomTemperature = Random.nextInt(-20, 50) / 10f
            // Random.nextInt(-20, 50) yields -20 to 49, and dividing by 10f gives -2.0 to 4.9 in
            // steps of 0.1, inside the yAxisConfig range of -2 to 5. Seven fixed indices (0, 1, 8,
            // 10, 13, 14 and 20) get a null temperature. So the series starts with two empty
            // points, has gaps in the middle and ends on an empty point. A random number is still
            // drawn for those indices, so every index uses exactly one draw.
            val temperature = (
                if (
                    index == 0 || index == 1 ||
                    index == 8 || index == 10 ||
                    index == 13 || index == 14 || index == 20
                ) null else randomTemperature
            )
            // isPositive is computed from randomTemperature, not from the possibly null
            // temperature, so null points still get a flag. toInt() truncates toward zero, so only
            // draws of 1.0 or more count as positive. For example, 0.9 becomes 0 and gives false,
            // -1.5 becomes -1 and gives false, and 2.3 becomes 2 and gives true. The time text is
            // the same fixed string on every point, while timeForChart is the index as text, from
            // "0" to "20".
            ObservedTempInterval(
                timtestTimeString = "Temperatur kl. 13:00",
                temperature = temperature,
                timeForChart = index.toString(),
                isPositive = randomTemperature.toInt() > 0
            )
        },
        yAxisConfig = YAxisConfig(min = -2f, max = 5f, interval = 2f),
        zeroLinePosition = 0f,
        temperatureUnit = TemperatureUnit.Celsius,
    )

    /**
     * Twenty-five hourly points, indices 0 to 24. Each value comes from Random.nextInt(0, 20) /
     * 10f, so it lies between 0.0 and 1.9, under the axis maximum of 2 with ticks every 0.4. The
     * axis formatter applies String.format with "%.1f", which uses the default locale, so the
     * decimal separator follows the device setting. sum and the snow depth are fixed strings and
     * are not computed from the random data.
     */
    private val precipitationGraphData = PrecipitationGraphData(
        hasData = true,
        sum = "3,7 mm",
        data = (0..24).map { index ->
            val randomPrecipitation = Random.nextInt(0, 20) / 10f
            // Indices 13 and 14 are set to null to give a two-point gap, but a random value is
            // still drawn for them, so the number of draws stays at one per index.
            val precipitation = if (index == 13 || index == 14) null else randomPrecipitation
            // timtestTimeString spans one hour starting at the index, so index 7 reads "7-8" and
            // index 24 reads "24-25". precipitationString is also built from the index rather than
            // from the drawn value. So index 7 always shows "7,0 mm" whatever amount was drawn,
            // and the null points 13 and 14 still get a text.
            ObservedPrecipitationInterval(
                timtestTimeString = "${index}-${index + 1}",
                precipitation = precipitation,
                precipitationString = "$index,0 mm",
                timeForChart = index.toString(),
            )
        },
        yAxisConfig = YAxisConfig(min = 0f, max = 2f, interval = 0.4f, formatter = { "%.1f".format(it) }),
        snow = ObservedSnowDepth(
            timeString = "Snødybde kl. 12:00",
            formatted = "13,8 cm"
        ),
        precipitationUnit = PrecipitationUnit.Millimeter,
    )

    /**
     * Twenty-one points, indices 0 to 20, each with a wind value and a gust value. Their null
     * positions differ, so the graph data has wind gaps and gust gaps at different places. The
     * y-axis runs from 0 to 35 in steps of 6, and its formatter truncates labels to whole numbers
     * with toInt().
     */
    private val observedWindGraphData = ObservedWindGraphData(
        hasData = true,
        data = (0..20).map { index ->
            val random = Random
            // Random here is Kotlin's default Random companion object, so random is only a local
            // alias and both draws below come from the same generator. nextInt(0, 20) gives a
            // whole number from 0 to 19, which is converted to Float for the chart value.
            val wind = random.nextInt(0, 20).toFloat()
            // Adding nextInt(0, 10) keeps the gust between wind and wind plus 9, so a gust is
            // never below its wind value. The largest possible gust is 19 + 9 = 28, below the axis
            // maximum of 35. For example, a wind of 12 and an offset of 5 give a gust of 17.
            val gust = wind + random.nextInt(0, 10)
            // Wind is null at indices 5, 13, 14 and 20. Combined with the gust nulls on the next
            // line, index 20 has neither value, and indices 5, 13 and 14 have a gust without a
            // wind value.
            val windOrNull = if (index == 5 || index == 20 || index == 13 || index == 14) null else wind
            // Gust is null only at indices 10 and 20, so index 10 is the one point with a wind
            // value but no gust.
            val gustOrNull = if (index == 10 || index == 20) null else gust

            // valueString and gustString truncate with toInt(), which for these whole-number
            // floats only drops the fraction, so 12.0 becomes "12 m/s". isEven alternates,
            // starting with true at index 0. direction is simply the index from 0 to 20, and both
            // time texts are the same fixed strings on every point.
            ObservedWindInterval(
                value = windOrNull,
                valueTimeString = "Vind kl. 13:00",
                valueString = "${windOrNull?.toInt()} m/s",
                isEven = index % 2 == 0,
                gust = gustOrNull,
                gustTimeString = "Vindkast kl. 13:00",
                gustString = "${gustOrNull?.toInt()} m/s",
                direction = index,
                timeForChart = index.toString(),
            )
        },
        yAxisConfig = YAxisConfig(min = 0f, max = 35f, interval = 6f, formatter = { it.toInt().toString() }),
        windSpeedUnit = WindUnit.MetersPerSecond,
    )

    /**
     * Bundles the three graph datasets built above into one station. It reads
     * observedTempGraphData, precipitationGraphData and observedWindGraphData during
     * initialization, so it must stay declared after all three. supportedFields lists three field
     * names, one per attached dataset. distance holds a raw number while localizedRelativeDistance
     * holds separate display text, so changing one does not update the other.
     */
    private val station = Station(
        localizedName = "Bodø",
        stationCode = "id",
        distance = 3990f,
        localizedRelativeDistance = "3,9 km fra Oslo",
        supportedFields = listOf("AirTemperature", "Precipitation1Hour", "Wind"),
        observedTempGraphData = observedTempGraphData,
        observedPrecipitationGraphData = precipitationGraphData,
        observedWindGraphData = observedWindGraphData,
    )

    // =========================================================================
    // Sun
    // =========================================================================

    private val sunState = SunState.Success2(
        offsetTable = TodayOffsetTable.entries,
        events = listOf(
            SunEvent.Sunrise("Sol opp", "kl. 08:41"),
            SunEvent.Sunset("Sol ned", "kl. 16:49"),
        ),
        lightLengthDescription = listOf(
            "Dagens lengde: 8 t 16 min",
            "Forskjell fra i går: -7 min 46 sek",
            "Forskjell fra sommersolverv: -15 t 43 min",
            "Sol høyest på himmelen kl. 12:46",
            "Neste solformørkelse (delvis): 29. mars 2025",
        ),
        fullIntervalSize = 120,
    )

    // =========================================================================
    // Category settings
    // =========================================================================

    private val categoryUnitSetting = CategoryUnitSetting(
        temperatureUnit = TemperatureUnit.Celsius,
        windSpeedUnit = WindUnit.MetersPerSecond,
        precipitation = PrecipitationUnit.Millimeter,
        windDistanceUnit = DistanceUnit.Meter,
        time = HourFormat.FollowPlatform,
        isFoldoutMenuEnabled = true,
    )

    // =========================================================================
    // Notification settings
    // =========================================================================

    private val notificationLocations = listOf(
        NotificationSettingsBO.NotificationLocation(
            isEnabled = true,
            id = LocationId("id"),
            name = "Trondheim",
            morningSetting = NotificationSettingsBO.MorningSetting(true, "07:00"),
            auroraSettings = NotificationSettingsBO.AuroraSetting(true),
            times = NotificationSettingsBO.MorningNotificationTimes(
                days = listOf(),
                timePerDay = 6
            )
        ),
        NotificationSettingsBO.NotificationLocation(
            isEnabled = true,
            id = LocationId("id"),
            name = "Oslo",
            morningSetting = NotificationSettingsBO.MorningSetting(false, "07:00"),
            auroraSettings = NotificationSettingsBO.AuroraSetting(false),
            times = NotificationSettingsBO.MorningNotificationTimes(
                days = listOf(),
                timePerDay = 6
            )
        ),
        NotificationSettingsBO.NotificationLocation(
            isEnabled = true,
            id = LocationId("id"),
            name = "Yr.no",
            morningSetting = NotificationSettingsBO.MorningSetting(false, "07:00"),
            auroraSettings = NotificationSettingsBO.AuroraSetting(true),
            times = NotificationSettingsBO.MorningNotificationTimes(
                days = listOf(),
                timePerDay = 6
            )
        ),
        NotificationSettingsBO.NotificationLocation(
            isEnabled = true,
            id = LocationId("id"),
            name = "Bodø",
            morningSetting = NotificationSettingsBO.MorningSetting(true, "07:00"),
            auroraSettings = NotificationSettingsBO.AuroraSetting(false),
            times = NotificationSettingsBO.MorningNotificationTimes(
                days = listOf(),
                timePerDay = 6
            )
        ),
    )

    /**
     * Wraps one NotificationLocation in GeoState.ActiveLocation, using its own LocationId rather
     * than the "id" shared by the list entries above. Both its morning setting and its aurora
     * setting are switched on. It keeps the same 07:00 time and the same timePerDay of 6 as the
     * list entries, and its days list is empty as in every entry above.
     */
    private val activeLocation = NotificationSettingsBO.GeoState.ActiveLocation(
        NotificationSettingsBO.NotificationLocation(
            isEnabled = true,
            id = LocationId("current-location"),
            name = "Nåværende sted",
            morningSetting = NotificationSettingsBO.MorningSetting(true, "07:00"),
            auroraSettings = NotificationSettingsBO.AuroraSetting(true),
            times = NotificationSettingsBO.MorningNotificationTimes(
                days = listOf(),
                timePerDay = 6
            )
        )
    )

}
