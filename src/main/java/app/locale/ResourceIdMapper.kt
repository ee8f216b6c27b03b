/*
 * Translates each StringKey entry into the integer resource ID held on a field of StringResources,
 * which is not imported and so resolves from the app.locale package. Callers hand toResourceId a
 * key, and the single when expression picks the one branch written for that key and returns that
 * field's Int. The object holds no state of its own and reads only StringResources fields, so it
 * needs no setup and calls can come in any order. Because the when is an expression with no else
 * branch, the compiler demands a branch for every StringKey entry, which keeps the enum and this
 * table in step.
 */
package app.locale

import strings.StringKey

/**
 * Maps StringKey enum entries to their string resource IDs.
 */
object ResourceIdMapper {
    /**
     * Returns the ID for stringEnum by matching it against the branches below and reading the
     * StringResources field written in the matching branch; for example toResourceId(StringKey.Ok)
     * yields StringResources.ok. The parameter is a non-null StringKey, so null never reaches the
     * when, and the result is whatever Int the field holds, with no lookup by name at run time.
     * Adding an entry to StringKey without adding a branch here stops compilation rather than
     * failing at run time.
     */
    fun toResourceId(stringEnum: StringKey): Int =
        when (stringEnum) {
            // Every branch compares the subject against one enum constant, so the order of
            // branches has no effect on which ID comes back, and a key may appear at most once.
            // Most branches pair a key with the field of the same name in lower camel case, for
            // example SettingOn with settingOn, but a few pairs differ and are marked where they
            // occur; the compiler checks only that each key has a branch, not that it points at
            // the right field.
            StringKey.SettingOn -> StringResources.settingOn
            StringKey.SettingOff -> StringResources.settingOff
            StringKey.Ok -> StringResources.ok
            StringKey.Close -> StringResources.close
            StringKey.And -> StringResources.and
            StringKey.FromPostfix -> StringResources.fromPostfix
            // The two precipitation keys here return separate fields, so a short label and a full
            // label can be translated apart; pointing both keys at the same field would still
            // compile but would show one text in both places.
            StringKey.Precipitation -> StringResources.precipitation
            StringKey.PrecipitationShortTab -> StringResources.precipitationShortTab
            StringKey.SnowDepth -> StringResources.snowDepth
            StringKey.CurrentLocation -> StringResources.currentLocation
            StringKey.Municipality -> StringResources.municipality
            // Underscores in key names are copied into the field names, so In_ returns in_, and
            // the same holds later for names such as HourFormat_24, Onboarding_1Title and
            // FavoritesEmptyDescription_1; renaming one side without the other leaves the branch
            // referring to a name that no longer exists and breaks the build.
            StringKey.In_ -> StringResources.in_
            StringKey.Distance -> StringResources.distance
            // The names of this key and the one after it say nothing about how the returned text
            // is filled in; this mapper passes back only the ID, so whatever arguments the text
            // expects must be supplied by the caller that resolves it.
            StringKey.TimeSingleArg -> StringResources.timeSingleArg
            StringKey.AmountUnits -> StringResources.amountUnits
            StringKey.Sunset -> StringResources.sunset
            StringKey.Sunrise -> StringResources.sunrise
            StringKey.Sun -> StringResources.sun
            StringKey.PolarNight -> StringResources.polarNight
            StringKey.PolarDay -> StringResources.polarDay
            StringKey.OfflineSearch -> StringResources.offlineSearch
            StringKey.ForecastFailed -> StringResources.forecastFailed
            StringKey.ForecastFailedRetry -> StringResources.forecastFailedRetry
            StringKey.LoadingForecast -> StringResources.loadingForecast
            // The five tab keys starting here each return their own tabXxx field; the forecast tab
            // key appears much further down the table, so when the tab labels are changed as a set
            // it has to be found on its own.
            StringKey.TabSky -> StringResources.tabSky
            StringKey.TabTable -> StringResources.tabTable
            StringKey.TabGraph -> StringResources.tabGraph
            StringKey.TabMap -> StringResources.tabMap
            StringKey.TabEnvironment -> StringResources.tabEnvironment
            StringKey.ActionSearch -> StringResources.actionSearch
            StringKey.ActionFavoriteAdd -> StringResources.actionFavoriteAdd
            StringKey.ActionFavoriteRemove -> StringResources.actionFavoriteRemove
            StringKey.ActionGeolocation -> StringResources.actionGeolocation
            // Notification keys are spread through the table rather than kept together, here and
            // again in the blocks for the action notification, the summary notification and the
            // push notification; a search by name finds them more quickly than reading down the
            // list.
            StringKey.Notification -> StringResources.notification
            StringKey.WeatherUpdateTime -> StringResources.weatherUpdateTime
            StringKey.SwipeToSeeMore -> StringResources.swipeToSeeMore
            StringKey.NoPrecipitation -> StringResources.noPrecipitation
            StringKey.PrecipitationLabel -> StringResources.precipitationLabel
            StringKey.PressureLabel -> StringResources.pressureLabel
            StringKey.MyLocations -> StringResources.myLocations
            StringKey.LastVisited -> StringResources.lastVisited
            StringKey.EmptyStateTitle -> StringResources.emptyStateTitle
            StringKey.FavoritesEmptyStateTalkbackDescription -> StringResources.favoritesEmptyStateTalkbackDescription
            // Widget type keys begin here with four names, and their matching description keys and
            // later types such as precipitation, pollen, UV and air come much further down; every
            // one of them returns its own field, so giving a widget a name and a description needs
            // two keys and two branches.
            StringKey.WidgetTypeSmall -> StringResources.widgetTypeSmall
            StringKey.WidgetTypeLargeClock -> StringResources.widgetTypeLargeClock
            StringKey.WidgetTypeLargeForecast -> StringResources.widgetTypeLargeForecast
            StringKey.WidgetTypeDynamic -> StringResources.widgetTypeDynamic
            StringKey.ChooseWidgetLocation -> StringResources.chooseWidgetLocation
            StringKey.ChooseWidgetTransparency -> StringResources.chooseWidgetTransparency
            StringKey.ChooseWidgetTransparencyInfo -> StringResources.chooseWidgetTransparencyInfo
            StringKey.SearchHint -> StringResources.searchHint
            StringKey.SearchEmpty -> StringResources.searchEmpty
            StringKey.EditList -> StringResources.editList
            StringKey.SearchNearby -> StringResources.searchNearby
            StringKey.LastSearch -> StringResources.lastSearch
            // The seven keys from Expected to Unknown return plain label fields; which of them is
            // shown for a given case is decided by the code that calls toResourceId, not here,
            // since this method maps one key to one ID and nothing more.
            StringKey.Expected -> StringResources.expected
            StringKey.Ongoing -> StringResources.ongoing
            StringKey.Severity -> StringResources.severity
            StringKey.Yellow -> StringResources.yellow
            StringKey.Orange -> StringResources.orange
            StringKey.Red -> StringResources.red
            StringKey.Unknown -> StringResources.unknown
            // The onboarding keys number their steps in the key names, and each name maps to the
            // field carrying the same number and suffix, so Onboarding_2Message returns
            // onboarding_2Message. The third step's sub message and the fourth step's message sit
            // much further down the table.
            StringKey.Onboarding_1Title -> StringResources.onboarding_1Title
            StringKey.Onboarding_1Message -> StringResources.onboarding_1Message
            StringKey.Onboarding_2Title -> StringResources.onboarding_2Title
            StringKey.Onboarding_2Message -> StringResources.onboarding_2Message
            StringKey.Onboarding_3Title -> StringResources.onboarding_3Title
            StringKey.Onboarding_3Message -> StringResources.onboarding_3Message
            StringKey.OnboardingMaybeLater -> StringResources.onboardingMaybeLater
            StringKey.OnboardingLocation -> StringResources.onboardingLocation
            StringKey.OnboardingYesSummaryNotification -> StringResources.onboardingYesSummaryNotification
            // The nowcast keys return fields for an error text, a no-precipitation text and four
            // intensity words; the key chosen for a given intensity is picked by the caller, so
            // renaming or reordering these branches does not change which word is shown.
            StringKey.PrecipitationWarning -> StringResources.precipitationWarning
            StringKey.NowcastError -> StringResources.nowcastError
            StringKey.NowcastNoPrecipitationExpected -> StringResources.nowcastNoPrecipitationExpected
            StringKey.NowcastPrecipitationNone -> StringResources.nowcastPrecipitationNone
            StringKey.NowcastPrecipitationHeavy -> StringResources.nowcastPrecipitationHeavy
            StringKey.NowcastPrecipitationModerate -> StringResources.nowcastPrecipitationModerate
            StringKey.NowcastPrecipitationLight -> StringResources.nowcastPrecipitationLight
            StringKey.ExtremeTitle -> StringResources.extremeTitle
            StringKey.MapFailed -> StringResources.mapFailed
            StringKey.MapPrecipitationTimeLineStart -> StringResources.mapPrecipitationTimeLineStart
            StringKey.MapPrecipitationTimeLineEnd -> StringResources.mapPrecipitationTimeLineEnd
            // The preference keys run from here through the help entries below; each returns a
            // field named like the key, apart from the two about-preference pairs flagged just
            // below, where the key and the field are named differently.
            StringKey.PreferenceElevation -> StringResources.preferenceElevation
            StringKey.PreferenceLanguageTitle -> StringResources.preferenceLanguageTitle
            StringKey.PreferenceVersionTitle -> StringResources.preferenceVersionTitle
            StringKey.PreferenceStartScreen -> StringResources.preferenceStartScreen
            StringKey.PreferenceStartScreenList -> StringResources.preferenceStartScreenList
            StringKey.PreferenceContact -> StringResources.preferenceContact
            StringKey.PreferenceNightMode -> StringResources.preferenceNightMode
            // Three night mode keys follow, for on, off and auto; because each has its own branch,
            // bringing in a fourth mode means adding a StringKey entry, a StringResources field
            // and a branch here, in any order within the when.
            StringKey.NightModeOn -> StringResources.nightModeOn
            StringKey.NightModeOff -> StringResources.nightModeOff
            StringKey.NightModeAuto -> StringResources.nightModeAuto
            StringKey.PreferenceFaq -> StringResources.preferenceFaq
            // The key on this line and the field it returns are named differently, so searching
            // the code for the key's name will not find the field, and the other way round; the
            // compiler still links them through this branch alone.
            StringKey.PreferenceAboutYr -> StringResources.preferenceAboutApp
            StringKey.PreferencePrivacyPolicy -> StringResources.preferencePrivacyPolicy
            StringKey.ActionPreference -> StringResources.actionPreference
            StringKey.PreferenceListVisualization -> StringResources.preferenceListVisualization
            StringKey.PreferenceCategoryUnit -> StringResources.preferenceCategoryUnit
            // As in the branch a few lines up, the key and the field here differ in name, so a
            // rename made by text search on either name will miss its partner, while a
            // compiler-aware rename of the key leaves the field and this pairing unchanged.
            StringKey.PreferenceAboutYrCopyright -> StringResources.preferenceAboutAppCopyright
            // Keys ending in Url, here and in the help block just below, are mapped in the same
            // way as any other label; the method returns only an Int ID, so it is the caller that
            // turns the resolved text into a link.
            StringKey.PreferenceFaqUrl -> StringResources.preferenceFaqUrl
            StringKey.PreferenceAboutUrl -> StringResources.preferenceAboutUrl
            StringKey.PreferencePrivacyPolicyUrl -> StringResources.preferencePrivacyPolicyUrl
            StringKey.PreferenceHelpAndGuidance -> StringResources.preferenceHelpAndGuidance
            StringKey.PreferenceOther -> StringResources.preferenceOther
            StringKey.PreferenceHelpSettingsUrl -> StringResources.preferenceHelpSettingsUrl
            StringKey.PreferenceHelpForecastUrl -> StringResources.preferenceHelpForecastUrl
            StringKey.PreferenceHelpSearchUrl -> StringResources.preferenceHelpSearchUrl
            StringKey.PreferenceHelpForecastTextUrl -> StringResources.preferenceHelpForecastTextUrl
            StringKey.PreferenceHelpSettings -> StringResources.preferenceHelpSettings
            StringKey.PreferenceHelpForecast -> StringResources.preferenceHelpForecast
            StringKey.PreferenceHelpSearch -> StringResources.preferenceHelpSearch
            StringKey.PreferenceHelpForecastText -> StringResources.preferenceHelpForecastText
            // The update dialog keys, and Download and Cancel after them, each return a plain
            // field ID; since this when simply maps key to field, the same Cancel text can be
            // shared by any dialog that asks for StringKey.Cancel.
            StringKey.UpdateDialogMessage -> StringResources.updateDialogMessage
            StringKey.UpdateDialogTitle -> StringResources.updateDialogTitle
            StringKey.Download -> StringResources.download
            StringKey.Cancel -> StringResources.cancel
            StringKey.ActionNotification -> StringResources.actionNotification
            StringKey.NotificationHowItLooks -> StringResources.notificationHowItLooks
            StringKey.SummaryNotification -> StringResources.summaryNotification
            StringKey.SummaryNotificationMockAutoText -> StringResources.summaryNotificationMockAutoText
            StringKey.SummaryNotificationChooseLocation -> StringResources.summaryNotificationChooseLocation
            StringKey.SummaryNotificationMustChooseLocation -> StringResources.summaryNotificationMustChooseLocation
            // Unit notation keys start here for distance and elevation, with a label and a plain
            // form for each of meters and feet; which one is used depends on the unit the user has
            // set, and that choice is made outside this method.
            StringKey.MilesNotation -> StringResources.milesNotation
            StringKey.KilometersNotation -> StringResources.kilometersNotation
            StringKey.ElevationMetersLabel -> StringResources.elevationMetersLabel
            StringKey.ElevationFeetLabel -> StringResources.elevationFeetLabel
            StringKey.ElevationMeters -> StringResources.elevationMeters
            StringKey.ElevationFeet -> StringResources.elevationFeet
            // The three degree keys return separate fields for the bare symbol, a whole-number
            // form and a form with one decimal; the method does no number formatting, so the
            // decimals are produced by whoever fills in the returned text.
            StringKey.DegreesSymbol -> StringResources.degreesSymbol
            StringKey.Degrees -> StringResources.degrees
            StringKey.Degrees_1Decimal -> StringResources.degrees_1Decimal
            StringKey.PrecipitationFull -> StringResources.precipitationFull
            StringKey.PrecipitationMinMaxFull -> StringResources.precipitationMinMaxFull
            StringKey.FeelsLikeDegrees -> StringResources.feelsLikeDegrees
            // The temperature unit keys come in pairs of a full and a short name for each scale,
            // plus a heading key; every one is its own branch, so a new scale needs at least two
            // new enum entries and two new branches.
            StringKey.TemperatureUnit -> StringResources.temperatureUnit
            StringKey.TemperatureUnitCelsius -> StringResources.temperatureUnitCelsius
            StringKey.TemperatureUnitCelsiusShort -> StringResources.temperatureUnitCelsiusShort
            StringKey.TemperatureUnitFahrenheit -> StringResources.temperatureUnitFahrenheit
            StringKey.TemperatureUnitFahrenheitShort -> StringResources.temperatureUnitFahrenheitShort
            // These four speed keys and the wind unit keys a few lines below both name the same
            // speeds but return different fields; choosing the right group is up to the caller,
            // because nothing here links one group to the other.
            StringKey.MeterPerSecond -> StringResources.meterPerSecond
            StringKey.MilesPerHour -> StringResources.milesPerHour
            StringKey.Knots -> StringResources.knots
            StringKey.Kmh -> StringResources.kmh
            // The precipitation unit keys mix full names with short notations, and the centimetre
            // entry exists only as a notation key; asking for a full centimetre name needs a new
            // enum entry and branch, since no branch here produces one.
            StringKey.PrecipitationUnit -> StringResources.precipitationUnit
            StringKey.PrecipitationUnitMm -> StringResources.precipitationUnitMm
            StringKey.PrecipitationUnitMmNotation -> StringResources.precipitationUnitMmNotation
            StringKey.PrecipitationUnitCmNotation -> StringResources.precipitationUnitCmNotation
            StringKey.PrecipitationUnitInches -> StringResources.precipitationUnitInches
            StringKey.PrecipitationUnitInchesNotation -> StringResources.precipitationUnitInchesNotation
            // Wind unit keys come in two groups: full names first, then the shorter notation keys
            // starting with the km/h notation; the meters per second notation sits among the full
            // names instead. Every unit, including Beaufort, has both forms.
            StringKey.WindUnit -> StringResources.windUnit
            StringKey.WindUnitMs -> StringResources.windUnitMs
            StringKey.WindUnitMsNotation -> StringResources.windUnitMsNotation
            StringKey.WindUnitMph -> StringResources.windUnitMph
            StringKey.WindUnitKnots -> StringResources.windUnitKnots
            StringKey.WindUnitKmh -> StringResources.windUnitKmh
            StringKey.WindUnitBeaufort -> StringResources.windUnitBeaufort
            StringKey.WindUnitKmhNotation -> StringResources.windUnitKmhNotation
            StringKey.WindUnitMphNotation -> StringResources.windUnitMphNotation
            StringKey.WindUnitKtNotation -> StringResources.windUnitKtNotation
            StringKey.WindUnitBeaufortNotation -> StringResources.windUnitBeaufortNotation
            // Eight wind direction keys follow, listed clockwise from north through east, south
            // and west; the list order carries no meaning for the mapping, but any code that picks
            // a key by index must keep its own order, as this table holds none.
            StringKey.WindDirectionNorth -> StringResources.windDirectionNorth
            StringKey.WindDirectionNortheast -> StringResources.windDirectionNortheast
            StringKey.WindDirectionEast -> StringResources.windDirectionEast
            StringKey.WindDirectionSoutheast -> StringResources.windDirectionSoutheast
            StringKey.WindDirectionSouth -> StringResources.windDirectionSouth
            StringKey.WindDirectionSouthwest -> StringResources.windDirectionSouthwest
            StringKey.WindDirectionWest -> StringResources.windDirectionWest
            StringKey.WindDirectionNorthwest -> StringResources.windDirectionNorthwest
            // The time keys for label, today and now sit apart from Tomorrow and Yesterday, which
            // appear far down the table; each returns its own field, so relative day words can be
            // translated independently of one another.
            StringKey.TimeLabel -> StringResources.timeLabel
            StringKey.Today -> StringResources.today
            StringKey.Now -> StringResources.now
            // Twelve short month keys run from January to December in calendar order, and the full
            // month names come in a separate block further down; both blocks are read only by key,
            // so a caller turning a month number into a key must do that step itself.
            StringKey.MonthJanuaryShort -> StringResources.monthJanuaryShort
            StringKey.MonthFebruaryShort -> StringResources.monthFebruaryShort
            StringKey.MonthMarchShort -> StringResources.monthMarchShort
            StringKey.MonthAprilShort -> StringResources.monthAprilShort
            StringKey.MonthMayShort -> StringResources.monthMayShort
            StringKey.MonthJuneShort -> StringResources.monthJuneShort
            StringKey.MonthJulyShort -> StringResources.monthJulyShort
            StringKey.MonthAugustShort -> StringResources.monthAugustShort
            StringKey.MonthSeptemberShort -> StringResources.monthSeptemberShort
            StringKey.MonthOctoberShort -> StringResources.monthOctoberShort
            StringKey.MonthNovemberShort -> StringResources.monthNovemberShort
            StringKey.MonthDecemberShort -> StringResources.monthDecemberShort
            // Accessibility keys start here and return texts meant for screen readers; they are
            // ordinary branches, so a missing accessibility text shows up as a compile error only
            // when a new StringKey entry is added, never for a text someone forgot to ask for.
            StringKey.AccessibilityClose -> StringResources.accessibilityClose
            // The key on this line and the logo field it returns carry different names, so tools
            // that match keys and fields by name will not see them as a pair; only this branch
            // ties the two together.
            StringKey.AccessibilityMetYrLogo -> StringResources.accessibilityAppLogo
            StringKey.AccessibilityListExpand -> StringResources.accessibilityListExpand
            StringKey.AccessibilityListExpanding -> StringResources.accessibilityListExpanding
            StringKey.AccessibilityListCollapse -> StringResources.accessibilityListCollapse
            StringKey.AccessibilityChangeLocation -> StringResources.accessibilityChangeLocation
            StringKey.AccessibilityTime -> StringResources.accessibilityTime
            StringKey.AccessibilityForecastInterval -> StringResources.accessibilityForecastInterval
            StringKey.AccessibilityForecastIntervalPrecipitation -> StringResources.accessibilityForecastIntervalPrecipitation
            StringKey.AccessibilityPrecipitation -> StringResources.accessibilityPrecipitation
            StringKey.AccessibilityMaxMin -> StringResources.accessibilityMaxMin
            StringKey.AccessibilityDegrees -> StringResources.accessibilityDegrees
            StringKey.AccessibilityNoPrecipitation -> StringResources.accessibilityNoPrecipitation
            StringKey.AccessibilityWeatherExpected -> StringResources.accessibilityWeatherExpected
            StringKey.AccessibilityGraph -> StringResources.accessibilityGraph
            StringKey.AccessibilityDelete -> StringResources.accessibilityDelete
            StringKey.AccessibilityReorder -> StringResources.accessibilityReorder
            StringKey.TooltipFavouriteTitle -> StringResources.tooltipFavouriteTitle
            StringKey.TooltipFavouriteDesc -> StringResources.tooltipFavouriteDesc
            // The header label keys give each table column its own field; the wind header has a
            // variant without gust further down the table, and the caller decides which of the two
            // wind headers to use.
            StringKey.HeaderLabelTime -> StringResources.headerLabelTime
            StringKey.HeaderLabelTemperature -> StringResources.headerLabelTemperature
            StringKey.HeaderLabelPrecipitation -> StringResources.headerLabelPrecipitation
            StringKey.HeaderLabelWind -> StringResources.headerLabelWind
            StringKey.Wind -> StringResources.wind
            StringKey.Gust -> StringResources.gust
            StringKey.HeaderLabelWindDescription -> StringResources.headerLabelWindDescription
            StringKey.ObservationHeaderTitle -> StringResources.observationHeaderTitle
            StringKey.Temperature -> StringResources.temperature
            StringKey.TemperatureShortTab -> StringResources.temperatureShortTab
            // The delete-downloaded-data key and the message after it are two separate IDs, so the
            // setting's title and the notice shown once deletion is done can differ in wording;
            // the deleting itself is done elsewhere.
            StringKey.PreferenceDeleteDownloadedData -> StringResources.preferenceDeleteDownloadedData
            StringKey.DeletedDownloadedData -> StringResources.deletedDownloadedData
            // Location error keys begin here: missing permission, service off, a generic error and
            // a notification title. The generic error has a body key later in the table, so a
            // screen showing both needs two calls to toResourceId.
            StringKey.LocationPermissionMissing -> StringResources.locationPermissionMissing
            StringKey.LocationServiceOff -> StringResources.locationServiceOff
            StringKey.LocationGenericLocationError -> StringResources.locationGenericLocationError
            StringKey.NotificationLocationErrorTitle -> StringResources.notificationLocationErrorTitle
            StringKey.AccessibilityMapChooser -> StringResources.accessibilityMapChooser
            StringKey.DeleteMapData -> StringResources.deleteMapData
            StringKey.SpaceUsedUnknown -> StringResources.spaceUsedUnknown
            // The Stub suffix stays in both the key and the field name, here and in other keys
            // such as the UV, bathing temperature and water temperature card entries; this method
            // treats such keys like any other and returns their ID unchanged.
            StringKey.SpaceUsedMbStub -> StringResources.spaceUsedMbStub
            StringKey.ObservationNoDataAvailableMessage -> StringResources.observationNoDataAvailableMessage
            StringKey.ObservationPrecipitationTotalHeader -> StringResources.observationPrecipitationTotalHeader
            StringKey.ObservationsMissingData -> StringResources.observationsMissingData
            StringKey.BackgroundLocationPermissionMissing -> StringResources.backgroundLocationPermissionMissing
            StringKey.TitleLocationSettings -> StringResources.titleLocationSettings
            StringKey.Granted -> StringResources.granted
            StringKey.TabForecast -> StringResources.tabForecast
            // The air quality severity keys run from low to extreme, with a separate no-data key;
            // mapping a measured level to one of these keys is left to the caller, since this
            // method takes only the key.
            StringKey.AirQualitySeverityLow -> StringResources.airQualitySeverityLow
            StringKey.AirQualitySeverityModerate -> StringResources.airQualitySeverityModerate
            StringKey.AirQualitySeveritySevere -> StringResources.airQualitySeveritySevere
            StringKey.AirQualitySeverityExtreme -> StringResources.airQualitySeverityExtreme
            StringKey.AirQualityNoData -> StringResources.airQualityNoData
            StringKey.LearnMore -> StringResources.learnMore
            StringKey.CardTitleAirquality -> StringResources.cardTitleAirquality
            StringKey.Tomorrow -> StringResources.tomorrow
            StringKey.AirAroundYou -> StringResources.airAroundYou
            StringKey.AirQualityLinkText -> StringResources.airQualityLinkText
            // Pollen keys are split across the table: card title and no-data keys here, the six
            // plant types, the season and the four levels later, and the spread levels near the
            // end; each group is reached only through its own keys.
            StringKey.PollenCardTitle -> StringResources.pollenCardTitle
            StringKey.NoPollenExpected -> StringResources.noPollenExpected
            StringKey.PollenNoData -> StringResources.pollenNoData
            StringKey.NoContentTitle -> StringResources.noContentTitle
            StringKey.NoContentEnvironmentMessage -> StringResources.noContentEnvironmentMessage
            StringKey.AccessibilityMoreInformation -> StringResources.accessibilityMoreInformation
            StringKey.AirPollutionInfoBody -> StringResources.airPollutionInfoBody
            StringKey.AboutAirPollution -> StringResources.aboutAirPollution
            StringKey.AboutPollenForecast -> StringResources.aboutPollenForecast
            StringKey.PollenInfoOverlayContent -> StringResources.pollenInfoOverlayContent
            StringKey.TitleUvForecast -> StringResources.titleUvForecast
            // Tide keys are spread over several places (height time, title, high/low, info, box
            // info, low, high, box link, display URL and the about-tide key), so changing tide
            // wording means finding each branch on its own rather than editing one block.
            StringKey.TideHeightTime -> StringResources.tideHeightTime
            StringKey.TideTitle -> StringResources.tideTitle
            StringKey.Atmosphere -> StringResources.atmosphere
            // Aurora keys run from here into several later blocks, covering activity levels, graph
            // and info texts, notifications and nearby observations; like the rest, each is a
            // plain key-to-field branch with no logic attached.
            StringKey.Aurora -> StringResources.aurora
            StringKey.KpIndex -> StringResources.kpIndex
            StringKey.AuroraAbout -> StringResources.auroraAbout
            StringKey.AuroraForecastFailed -> StringResources.auroraForecastFailed
            StringKey.TideHighLow -> StringResources.tideHighLow
            StringKey.TideInfo -> StringResources.tideInfo
            // Six UV intensity keys run from none to extreme, while the five health advice keys
            // below start at low, so no advice key exists for none; a caller that looks up advice
            // for the none level has no key to pass here.
            StringKey.UvIntensityNone -> StringResources.uvIntensityNone
            StringKey.UvIntensityLow -> StringResources.uvIntensityLow
            StringKey.UvIntensityModerate -> StringResources.uvIntensityModerate
            StringKey.UvIntensityHigh -> StringResources.uvIntensityHigh
            StringKey.UvIntensityVeryHigh -> StringResources.uvIntensityVeryHigh
            StringKey.UvIntensityExtreme -> StringResources.uvIntensityExtreme
            StringKey.UvIndex -> StringResources.uvIndex
            StringKey.UvHealthAdviceLow -> StringResources.uvHealthAdviceLow
            StringKey.UvHealthAdviceModerate -> StringResources.uvHealthAdviceModerate
            StringKey.UvHealthAdviceHigh -> StringResources.uvHealthAdviceHigh
            StringKey.UvHealthAdviceVeryHigh -> StringResources.uvHealthAdviceVeryHigh
            StringKey.UvHealthAdviceExtreme -> StringResources.uvHealthAdviceExtreme
            StringKey.AboutUvForecast -> StringResources.aboutUvForecast
            StringKey.UvInfoBody -> StringResources.uvInfoBody
            StringKey.AccessibilityUvStub -> StringResources.accessibilityUvStub
            // Water temperature keys appear here and again in the bathing spot block further down,
            // and both groups return separate fields even where the wording looks alike, so
            // changing one leaves the other as it was.
            StringKey.WaterTemperaturesTitle -> StringResources.waterTemperaturesTitle
            StringKey.AUser -> StringResources.aUser
            StringKey.BathingTemperatureSubmissionStub -> StringResources.bathingTemperatureSubmissionStub
            StringKey.WaterTemperaturesSubmissionTitle -> StringResources.waterTemperaturesSubmissionTitle
            StringKey.WaterTemperaturesSubmissionDetail -> StringResources.waterTemperaturesSubmissionDetail
            StringKey.WaterTemperatureCardDistanceStub -> StringResources.waterTemperatureCardDistanceStub
            // The widget error keys for no internet and no location sit here, and the variant for
            // no GPS location appears next to the widget color theme keys; all three are chosen by
            // the caller according to the error it hits.
            StringKey.WidgetErrorNoInternet -> StringResources.widgetErrorNoInternet
            StringKey.WidgetErrorNoLocation -> StringResources.widgetErrorNoLocation
            StringKey.TideLow -> StringResources.tideLow
            StringKey.TideHigh -> StringResources.tideHigh
            StringKey.TideBoxInfo -> StringResources.tideBoxInfo
            // Location permission keys cover the heading, the summary, the plain permission, the
            // foreground and background permissions and two denied states; each returns its own
            // field, so wording for foreground and background can differ.
            StringKey.LocationPermissionsHeading -> StringResources.locationPermissionsHeading
            StringKey.LocationPermissionsSummary -> StringResources.locationPermissionsSummary
            // This onboarding sub message key sits well away from the other onboarding keys;
            // because the when matches by constant, where the branch sits has no effect, but
            // anyone editing onboarding texts must look for it here.
            StringKey.Onboarding_3SubMessage -> StringResources.onboarding_3SubMessage
            StringKey.LocationPermission -> StringResources.locationPermission
            StringKey.LocationDenied -> StringResources.locationDenied
            StringKey.LocationBackgroundDenied -> StringResources.locationBackgroundDenied
            StringKey.LocationForegroundPermission -> StringResources.locationForegroundPermission
            StringKey.LocationPermissionBackground -> StringResources.locationPermissionBackground
            // The feedback keys, and the FAQ introduction key further down, each return their own
            // field; the email and send keys are labels only, because this method returns an ID
            // and does no sending.
            StringKey.FeedbackIntroduction -> StringResources.feedbackIntroduction
            StringKey.FeedbackLink -> StringResources.feedbackLink
            StringKey.FeedbackDescription -> StringResources.feedbackDescription
            StringKey.FeedbackCategory -> StringResources.feedbackCategory
            StringKey.FeedbackEmail -> StringResources.feedbackEmail
            StringKey.FeedbackTitle -> StringResources.feedbackTitle
            StringKey.FeedbackSend -> StringResources.feedbackSend
            StringKey.FeedbackErrorCouldNotCreateRequest -> StringResources.feedbackErrorCouldNotCreateRequest
            StringKey.FeedbackSuccess -> StringResources.feedbackSuccess
            StringKey.FeedbackPrivacyPolicy -> StringResources.feedbackPrivacyPolicy
            StringKey.FeedbackPrivacyPolicyMsg -> StringResources.feedbackPrivacyPolicyMsg
            StringKey.FeedbackPrivacyPolicyLinkName -> StringResources.feedbackPrivacyPolicyLinkName
            StringKey.ActionFeedback -> StringResources.actionFeedback
            StringKey.SummaryNotificationNoLocations -> StringResources.summaryNotificationNoLocations
            // The accessibility selected and setting keys come as on/off pairs so that a screen
            // reader can announce the state; the caller picks the key by the current state, and
            // this method maps whichever key it gets.
            StringKey.AccessibilitySelected -> StringResources.accessibilitySelected
            StringKey.AccessibilityNotSelected -> StringResources.accessibilityNotSelected
            StringKey.AccessibilitySettingOn -> StringResources.accessibilitySettingOn
            StringKey.AccessibilitySettingOff -> StringResources.accessibilitySettingOff
            StringKey.GenericError -> StringResources.genericError
            // Seven full day names follow from Monday to Sunday, then seven short forms in the
            // same order; code that turns a weekday number into a key has to supply its own
            // lookup, as none exists in this method.
            StringKey.DayMonday -> StringResources.dayMonday
            StringKey.DayTuesday -> StringResources.dayTuesday
            StringKey.DayWednesday -> StringResources.dayWednesday
            StringKey.DayThursday -> StringResources.dayThursday
            StringKey.DayFriday -> StringResources.dayFriday
            StringKey.DaySaturday -> StringResources.daySaturday
            StringKey.DaySunday -> StringResources.daySunday
            StringKey.DayMondayShort -> StringResources.dayMondayShort
            StringKey.DayTuesdayShort -> StringResources.dayTuesdayShort
            StringKey.DayWednesdayShort -> StringResources.dayWednesdayShort
            StringKey.DayThursdayShort -> StringResources.dayThursdayShort
            StringKey.DayFridayShort -> StringResources.dayFridayShort
            StringKey.DaySaturdayShort -> StringResources.daySaturdayShort
            StringKey.DaySundayShort -> StringResources.daySundayShort
            // The full month names from January to December repeat the order of the short forms
            // above, and every short and full key has a branch of its own, so twenty-four branches
            // in all cover months.
            StringKey.MonthJanuary -> StringResources.monthJanuary
            StringKey.MonthFebruary -> StringResources.monthFebruary
            StringKey.MonthMarch -> StringResources.monthMarch
            StringKey.MonthApril -> StringResources.monthApril
            StringKey.MonthMay -> StringResources.monthMay
            StringKey.MonthJune -> StringResources.monthJune
            StringKey.MonthJuly -> StringResources.monthJuly
            StringKey.MonthAugust -> StringResources.monthAugust
            StringKey.MonthSeptember -> StringResources.monthSeptember
            StringKey.MonthOctober -> StringResources.monthOctober
            StringKey.MonthNovember -> StringResources.monthNovember
            StringKey.MonthDecember -> StringResources.monthDecember
            // Thirteen wind strength keys run from calm up to hurricane; the wind info keys
            // further down use different names and a different set of steps, so they cannot be
            // swapped one for one with these.
            StringKey.WindStrengthCalm -> StringResources.windStrengthCalm
            StringKey.WindStrengthLightAir -> StringResources.windStrengthLightAir
            StringKey.WindStrengthLightBreeze -> StringResources.windStrengthLightBreeze
            StringKey.WindStrengthGentleBreeze -> StringResources.windStrengthGentleBreeze
            StringKey.WindStrengthModerateBreeze -> StringResources.windStrengthModerateBreeze
            StringKey.WindStrengthFreshBreeze -> StringResources.windStrengthFreshBreeze
            StringKey.WindStrengthStrongBreeze -> StringResources.windStrengthStrongBreeze
            StringKey.WindStrengthGale -> StringResources.windStrengthGale
            StringKey.WindStrengthStrongGale -> StringResources.windStrengthStrongGale
            StringKey.WindStrengthModerateStorm -> StringResources.windStrengthModerateStorm
            StringKey.WindStrengthFullStorm -> StringResources.windStrengthFullStorm
            StringKey.WindStrengthViolentStorm -> StringResources.windStrengthViolentStorm
            StringKey.WindStrengthHurricane -> StringResources.windStrengthHurricane
            // From and To return separate fields from FromPostfix near the top and FromPoint near
            // the end; each of these four keys needs its own translation, since none of them falls
            // back to another.
            StringKey.From -> StringResources.from
            StringKey.To -> StringResources.to
            StringKey.ChanceOfPrecipitation -> StringResources.chanceOfPrecipitation
            // Four widget color theme keys follow, a heading and three choices; the platform
            // choice is a label like the others, and what it actually does is decided where the
            // widget is drawn.
            StringKey.ChooseWidgetColorTheme -> StringResources.chooseWidgetColorTheme
            StringKey.ChooseWidgetColorThemePlatform -> StringResources.chooseWidgetColorThemePlatform
            StringKey.ChooseWidgetColorThemeDark -> StringResources.chooseWidgetColorThemeDark
            StringKey.ChooseWidgetColorThemeLight -> StringResources.chooseWidgetColorThemeLight
            StringKey.WidgetErrorNoLocationGps -> StringResources.widgetErrorNoLocationGps
            StringKey.WidgetPrecipitationNoneUntil -> StringResources.widgetPrecipitationNoneUntil
            StringKey.WidgetTypePrecipitation -> StringResources.widgetTypePrecipitation
            StringKey.WidgetTypePrecipitationDescription -> StringResources.widgetTypePrecipitationDescription
            StringKey.WidgetTypePollen -> StringResources.widgetTypePollen
            StringKey.WidgetTypePollenDescription -> StringResources.widgetTypePollenDescription
            StringKey.WidgetTypeDynamicDescription -> StringResources.widgetTypeDynamicDescription
            StringKey.WidgetTypePrecipitationRadarIsDown -> StringResources.widgetTypePrecipitationRadarIsDown
            StringKey.WidgetTypePrecipitationNotSupported -> StringResources.widgetTypePrecipitationNotSupported
            // Six pollen type keys name plants in their own order, which is not alphabetical; that
            // order has no effect here, since the when finds the branch by matching the constant
            // whatever its position.
            StringKey.PollenAlder -> StringResources.pollenAlder
            StringKey.PollenBirch -> StringResources.pollenBirch
            StringKey.PollenGrass -> StringResources.pollenGrass
            StringKey.PollenHazel -> StringResources.pollenHazel
            StringKey.PollenMugwort -> StringResources.pollenMugwort
            StringKey.PollenSalix -> StringResources.pollenSalix
            StringKey.PollenSeasonOver -> StringResources.pollenSeasonOver
            StringKey.PollenType -> StringResources.pollenType
            StringKey.PollenLevelLow -> StringResources.pollenLevelLow
            StringKey.PollenLevelModerate -> StringResources.pollenLevelModerate
            StringKey.PollenLevelHigh -> StringResources.pollenLevelHigh
            StringKey.PollenLevelExtreme -> StringResources.pollenLevelExtreme
            StringKey.PollenNotAvailable -> StringResources.pollenNotAvailable
            StringKey.PollenNotAvailableForLocation -> StringResources.pollenNotAvailableForLocation
            // Hour format keys give a heading plus auto, 24-hour and 12-hour choices; the number
            // is part of the key name, so HourFormat_12 returns hourFormat_12, and nothing here
            // decides which format is used.
            StringKey.HourFormat -> StringResources.hourFormat
            StringKey.HourFormatAuto -> StringResources.hourFormatAuto
            StringKey.HourFormat_24 -> StringResources.hourFormat_24
            StringKey.HourFormat_12 -> StringResources.hourFormat_12
            // Widget type descriptions continue here for UV, air, the large clock, small and the
            // large forecast, each with its own field, along with a not-supported key for air
            // pollution and, below, a UV none key.
            StringKey.WidgetTypeUv -> StringResources.widgetTypeUv
            StringKey.WidgetTypeUvDescription -> StringResources.widgetTypeUvDescription
            StringKey.WidgetTypeAir -> StringResources.widgetTypeAir
            StringKey.WidgetTypeAirDescription -> StringResources.widgetTypeAirDescription
            StringKey.WidgetTypeLargeClockDescription -> StringResources.widgetTypeLargeClockDescription
            StringKey.WidgetTypeSmallDescription -> StringResources.widgetTypeSmallDescription
            StringKey.WidgetTypeLargeForecastDescription -> StringResources.widgetTypeLargeForecastDescription
            StringKey.WidgetTypeAirPollutionNotSupported -> StringResources.widgetTypeAirPollutionNotSupported
            StringKey.AuroraNoActivity -> StringResources.auroraNoActivity
            StringKey.AuroraHighActivity -> StringResources.auroraHighActivity
            // The coarse and fine permission accuracy keys return plain labels; which one applies
            // depends on the permission the platform grants, which this method does not check.
            StringKey.PermissionAccuracyCoarse -> StringResources.permissionAccuracyCoarse
            StringKey.PermissionAccuracyFine -> StringResources.permissionAccuracyFine
            StringKey.AuroraNoActivityInGraph -> StringResources.auroraNoActivityInGraph
            StringKey.AuroraForecast -> StringResources.auroraForecast
            StringKey.WidgetTypeUvNone -> StringResources.widgetTypeUvNone
            StringKey.AboutTideForecast -> StringResources.aboutTideForecast
            StringKey.AuroraPromoTitle -> StringResources.auroraPromoTitle
            StringKey.AuroraPromoBody -> StringResources.auroraPromoBody
            StringKey.WaterTemperaturesSubmit -> StringResources.waterTemperaturesSubmit
            StringKey.UvInfoBottomLink -> StringResources.uvInfoBottomLink
            StringKey.PushNotification -> StringResources.pushNotification
            StringKey.BannerShowButton -> StringResources.bannerShowButton
            StringKey.ExtremeUrl -> StringResources.extremeUrl
            StringKey.WebcameraSectionHeader -> StringResources.webcameraSectionHeader
            // Keys starting ShowNext give three labels: one for 24 hours, one for days and one for
            // a single day. The numbers are fixed in the key names, so showing another span needs
            // a new key and branch.
            StringKey.ShowNext_24Hours -> StringResources.showNext_24Hours
            StringKey.ShowNextDays -> StringResources.showNextDays
            StringKey.ShowNextDay -> StringResources.showNextDay
            StringKey.WebcamNoData -> StringResources.webcamNoData
            StringKey.QuestionMark -> StringResources.questionMark
            StringKey.ImageCounting -> StringResources.imageCounting
            // Map chooser keys begin here with titles for area and wind, and later lightning,
            // temperature and the ocean temperature keys; each map layer's title is a separate key
            // the caller passes in.
            StringKey.ChooseMap -> StringResources.chooseMap
            StringKey.MapChooseTitleArea -> StringResources.mapChooseTitleArea
            StringKey.MapChooseTitleWind -> StringResources.mapChooseTitleWind
            StringKey.AccessibilityInfoButtonWind -> StringResources.accessibilityInfoButtonWind
            StringKey.AccessibilityInfoButtonRadar -> StringResources.accessibilityInfoButtonRadar
            StringKey.AccessibilityMapStartPlayButton -> StringResources.accessibilityMapStartPlayButton
            StringKey.AccessibilityMapStopPlayButton -> StringResources.accessibilityMapStopPlayButton
            StringKey.AboutWindLayer -> StringResources.aboutWindLayer
            StringKey.InfoBoxWindLayer -> StringResources.infoBoxWindLayer
            StringKey.WindSpeedTitle -> StringResources.windSpeedTitle
            StringKey.WindLegendBody -> StringResources.windLegendBody
            // Ten wind info keys run from hurricane down to calm, opposite to the wind strength
            // block above; the list order makes no difference to the mapping, since each key is
            // matched by value.
            StringKey.WindInfoHurricane -> StringResources.windInfoHurricane
            StringKey.WindInfoStrongStorm -> StringResources.windInfoStrongStorm
            StringKey.WindInfoFullStorm -> StringResources.windInfoFullStorm
            StringKey.WindInfoSmallStorm -> StringResources.windInfoSmallStorm
            StringKey.WindInfoGale -> StringResources.windInfoGale
            StringKey.WindInfoNearGale -> StringResources.windInfoNearGale
            StringKey.WindInfoStrongBreeze -> StringResources.windInfoStrongBreeze
            StringKey.WindInfoFreshBreeze -> StringResources.windInfoFreshBreeze
            StringKey.WindInfoModerateBreeze -> StringResources.windInfoModerateBreeze
            StringKey.WindInfoCalmWind -> StringResources.windInfoCalmWind
            // The precipitation map info keys give an intro, a title, three levels and a body; the
            // three levels are labels only, and whatever thresholds they stand for are not set
            // here.
            StringKey.MapInfoIntroPrecipitation -> StringResources.mapInfoIntroPrecipitation
            StringKey.MapInfoPrecipitationTitle -> StringResources.mapInfoPrecipitationTitle
            StringKey.MapInfoPrecipitationExtreme -> StringResources.mapInfoPrecipitationExtreme
            StringKey.MapInfoPrecipitationMid -> StringResources.mapInfoPrecipitationMid
            StringKey.MapInfoPrecipitationLow -> StringResources.mapInfoPrecipitationLow
            StringKey.MapInfoPrecipitationBody -> StringResources.mapInfoPrecipitationBody
            // Longitude is listed before latitude, but callers ask for each by key, so the order
            // of these two branches does not affect what is returned.
            StringKey.AccessibilityLongitude -> StringResources.accessibilityLongitude
            StringKey.AccessibilityLatitude -> StringResources.accessibilityLatitude
            StringKey.MapSliderAccessibility -> StringResources.mapSliderAccessibility
            StringKey.MapCredentials -> StringResources.mapCredentials
            StringKey.ErrorLackOfJavascript -> StringResources.errorLackOfJavascript
            StringKey.WarningHeader -> StringResources.warningHeader
            StringKey.WarningContentNotSupported -> StringResources.warningContentNotSupported
            // Aurora info keys run from the graph title through three numbered paragraphs, a
            // footer and a URL; adding a fourth paragraph needs a new enum entry, field and
            // branch, since nothing loops over the numbered keys.
            StringKey.AuroraInfoGraphTitle -> StringResources.auroraInfoGraphTitle
            StringKey.AuroraInfoP1 -> StringResources.auroraInfoP1
            StringKey.AuroraInfoP2 -> StringResources.auroraInfoP2
            StringKey.AuroraInfoP3 -> StringResources.auroraInfoP3
            StringKey.AuroraInfoFooter -> StringResources.auroraInfoFooter
            StringKey.AuroraInfoUrl -> StringResources.auroraInfoUrl
            StringKey.PrecipitationPossible -> StringResources.precipitationPossible
            StringKey.PrecipitationExpected -> StringResources.precipitationExpected
            StringKey.WeekNumber -> StringResources.weekNumber
            StringKey.HeaderLabelPrecipitationProbability -> StringResources.headerLabelPrecipitationProbability
            // The key name here and the others sharing its prefix are kept as they stand in both
            // the key and the field; they map one to one like the rest, so the prefix has no
            // effect on the lookup.
            StringKey.WeldeRioLegendTemperature -> StringResources.weldeRioLegendTemperature
            StringKey.TenDays -> StringResources.tenDays
            StringKey.TwentyOneDays -> StringResources.twentyOneDays
            StringKey.WeldeRioLegendPrecipitationChance -> StringResources.weldeRioLegendPrecipitationChance
            StringKey.WeldeRioLegendPrecipitationChanceHeavy -> StringResources.weldeRioLegendPrecipitationChanceHeavy
            StringKey.WeldeRioIntervalAccessibilityText -> StringResources.weldeRioIntervalAccessibilityText
            StringKey.TableDetails -> StringResources.tableDetails
            StringKey.ChipTable -> StringResources.chipTable
            StringKey.ChipGraph -> StringResources.chipGraph
            // The about keys for the twenty-one day forecast give a title, a description and
            // title/text pairs for temperature and precipitation, plus an updated key; each part
            // of the text has its own field.
            StringKey.TwentyOneForecastAboutTitle -> StringResources.twentyOneForecastAboutTitle
            StringKey.TwentyOneForecastAboutTemperatureTitle -> StringResources.twentyOneForecastAboutTemperatureTitle
            StringKey.TwentyOneForecastAboutTemperatureText -> StringResources.twentyOneForecastAboutTemperatureText
            StringKey.TwentyOneForecastAboutPrecipitationTitle -> StringResources.twentyOneForecastAboutPrecipitationTitle
            StringKey.TwentyOneForecastAboutPrecipitationText -> StringResources.twentyOneForecastAboutPrecipitationText
            StringKey.TwentyOneForecastAboutDescription -> StringResources.twentyOneForecastAboutDescription
            StringKey.TwentyOneForecastUpdated -> StringResources.twentyOneForecastUpdated
            StringKey.ReadMore -> StringResources.readMore
            // Lightning map keys include a layer title, two time span labels, about and info box
            // texts and five numbered legend keys; short forms of the same five legends appear
            // further down as separate keys.
            StringKey.MapChooseTitleLightning -> StringResources.mapChooseTitleLightning
            StringKey.LastXHours -> StringResources.lastXHours
            StringKey.LastHour -> StringResources.lastHour
            StringKey.AboutLightningLayer -> StringResources.aboutLightningLayer
            StringKey.InfoBoxLightningLayer -> StringResources.infoBoxLightningLayer
            StringKey.InfoBoxLightningHeader -> StringResources.infoBoxLightningHeader
            StringKey.InfoBoxLightningLegend1 -> StringResources.infoBoxLightningLegend1
            StringKey.InfoBoxLightningLegend2 -> StringResources.infoBoxLightningLegend2
            StringKey.InfoBoxLightningLegend3 -> StringResources.infoBoxLightningLegend3
            // Legend 5 is listed before legend 4 here, which makes no difference: each branch
            // matches its own constant, so legend 4 still returns infoBoxLightningLegend4 and
            // legend 5 returns infoBoxLightningLegend5.
            StringKey.InfoBoxLightningLegend5 -> StringResources.infoBoxLightningLegend5
            StringKey.InfoBoxLightningLegend4 -> StringResources.infoBoxLightningLegend4
            StringKey.TideBoxLink -> StringResources.tideBoxLink
            StringKey.MapChooseTitleTemperature -> StringResources.mapChooseTitleTemperature
            StringKey.TemperaturePromoBody -> StringResources.temperaturePromoBody
            StringKey.AboutTemperatureLayer -> StringResources.aboutTemperatureLayer
            StringKey.InfoBoxTemperatureLayer -> StringResources.infoBoxTemperatureLayer
            StringKey.InfoBoxTemperatureHeader -> StringResources.infoBoxTemperatureHeader
            StringKey.InfoBoxTemperatureFooter -> StringResources.infoBoxTemperatureFooter
            // The background location onboarding keys for title, message and button are kept apart
            // from the numbered onboarding keys, so this step can be worded or left out without
            // renumbering the others.
            StringKey.OnboardingBackgroundLocationTitle -> StringResources.onboardingBackgroundLocationTitle
            StringKey.OnboardingBackgroundLocationMessage -> StringResources.onboardingBackgroundLocationMessage
            StringKey.OnboardingBackgroundLocationButton -> StringResources.onboardingBackgroundLocationButton
            StringKey.GoogleLocationAccuracyIsDisabled -> StringResources.googleLocationAccuracyIsDisabled
            StringKey.FavoritesEmptyDescription_1 -> StringResources.favoritesEmptyDescription_1
            StringKey.FavoritesEmptyDescription_2 -> StringResources.favoritesEmptyDescription_2
            StringKey.LocationGenericLocationErrorBody -> StringResources.locationGenericLocationErrorBody
            // Login and profile keys start here; the caller shows logged in or not logged in by
            // choosing between the two keys, since this method takes no account of login state.
            StringKey.Logout -> StringResources.logout
            StringKey.LoggedIn -> StringResources.loggedIn
            StringKey.NotLoggedIn -> StringResources.notLoggedIn
            StringKey.Profile -> StringResources.profile
            // This key and the profile field it returns carry different names, so renaming the key
            // with a text search will not reach the field; the two are linked only by this branch.
            StringKey.NrkProfile -> StringResources.providerProfile
            StringKey.ProfileBannerDescription -> StringResources.profileBannerDescription
            StringKey.ProfileBannerButtonText -> StringResources.profileBannerButtonText
            StringKey.LoginLoginPageHeader -> StringResources.loginLoginPageHeader
            StringKey.ProfileBridgePoint_1 -> StringResources.profileBridgePoint_1
            StringKey.SomethingWentWrong -> StringResources.somethingWentWrong
            StringKey.OnboardingContinue -> StringResources.onboardingContinue
            StringKey.Onboarding_4Message -> StringResources.onboarding_4Message
            StringKey.LoginWelcomePageHeader -> StringResources.loginWelcomePageHeader
            StringKey.OnboardingNowLoggedOn -> StringResources.onboardingNowLoggedOn
            StringKey.OnboardingFinish -> StringResources.onboardingFinish
            StringKey.OnboardingSsoTitle -> StringResources.onboardingSsoTitle
            StringKey.AccessibilityLocationTopBar -> StringResources.accessibilityLocationTopBar
            StringKey.AddToMyLocations -> StringResources.addToMyLocations
            StringKey.RemoveFromMyLocations -> StringResources.removeFromMyLocations
            StringKey.NewExclamation -> StringResources.newExclamation
            // The custom name keys cover a modal header, input header, reset, cancel and save
            // buttons, and a promo title and body; they are spread over several lines but each
            // maps only to the field of the same name.
            StringKey.LoginCustomNameModalHeader -> StringResources.loginCustomNameModalHeader
            StringKey.SetCustomNamePromoTitle -> StringResources.setCustomNamePromoTitle
            StringKey.SetCustomNamePromoBody -> StringResources.setCustomNamePromoBody
            StringKey.SetCustomNameTo -> StringResources.setCustomNameTo
            StringKey.LoginCustomNameModalResetButton -> StringResources.loginCustomNameModalResetButton
            StringKey.Clear -> StringResources.clear
            StringKey.ErrorUserdata -> StringResources.errorUserdata
            // Start location preference keys offer geolocation info, a fixed location with a
            // subtitle and the last location; the setting itself is stored elsewhere, and this
            // method only returns the label IDs.
            StringKey.PreferenceStartLocation -> StringResources.preferenceStartLocation
            StringKey.PreferenceStartLocationSubtitle -> StringResources.preferenceStartLocationSubtitle
            StringKey.PreferenceStartLocationGeolocationInfo -> StringResources.preferenceStartLocationGeolocationInfo
            StringKey.PreferenceStartLocationFixedLocation -> StringResources.preferenceStartLocationFixedLocation
            StringKey.PreferenceStartLocationFixedLocationSubtitle -> StringResources.preferenceStartLocationFixedLocationSubtitle
            StringKey.PreferenceStartLocationLastLocation -> StringResources.preferenceStartLocationLastLocation
            StringKey.AccessibilityNowCastIntervals -> StringResources.accessibilityNowCastIntervals
            StringKey.LoginCustomNameModalCancelButton -> StringResources.loginCustomNameModalCancelButton
            StringKey.LoginCustomNameModalSaveButton -> StringResources.loginCustomNameModalSaveButton
            // The favorites sync modal keys are split across the table, with the X-more key
            // appearing much later; a sync screen that shows them all must call toResourceId once
            // for each key.
            StringKey.LoginFavoritesSyncModalHeader -> StringResources.loginFavoritesSyncModalHeader
            StringKey.LoginFavoritesSyncModalInfoText -> StringResources.loginFavoritesSyncModalInfoText
            StringKey.LoginCustomNameModalInputHeader -> StringResources.loginCustomNameModalInputHeader
            StringKey.LoginFavoritesSyncModalAbortButton -> StringResources.loginFavoritesSyncModalAbortButton
            StringKey.LoginFavoritesSyncModalSyncButton -> StringResources.loginFavoritesSyncModalSyncButton
            // Sun and moon keys begin here with rise, set and noon times, day length, solstices
            // and differences; the times and lengths are filled in by the caller after resolving
            // the text.
            StringKey.SunAndMoon -> StringResources.sunAndMoon
            StringKey.SunriseAt -> StringResources.sunriseAt
            StringKey.SunsetAt -> StringResources.sunsetAt
            StringKey.MoonsetAt -> StringResources.moonsetAt
            StringKey.MoonriseAt -> StringResources.moonriseAt
            StringKey.Moon -> StringResources.moon
            StringKey.MoonUnderHorizon -> StringResources.moonUnderHorizon
            StringKey.MoonOverHorizon -> StringResources.moonOverHorizon
            StringKey.HoursAndMinutes -> StringResources.hoursAndMinutes
            StringKey.MinutesAndSeconds -> StringResources.minutesAndSeconds
            StringKey.LengthOfDay -> StringResources.lengthOfDay
            StringKey.DifferenceFromYesterday -> StringResources.differenceFromYesterday
            StringKey.SummerSolstice -> StringResources.summerSolstice
            StringKey.WinterSolstice -> StringResources.winterSolstice
            StringKey.DifferenceFromSolstice -> StringResources.differenceFromSolstice
            StringKey.SolarNoonAt -> StringResources.solarNoonAt
            // The eclipse keys split into solar ones here and lunar ones further down, each with
            // total, partial and annular forms, so six keys in all cover eclipses.
            StringKey.AnnularSolarEclipse -> StringResources.annularSolarEclipse
            StringKey.PartialSolarEclipse -> StringResources.partialSolarEclipse
            StringKey.TotalSolarEclipse -> StringResources.totalSolarEclipse
            // The five light phase keys run from daylight through three twilight stages to night,
            // and are followed by above and below horizon keys; which phase applies is worked out
            // elsewhere.
            StringKey.Daylight -> StringResources.daylight
            StringKey.CivilTwilight -> StringResources.civilTwilight
            StringKey.NauticalTwilight -> StringResources.nauticalTwilight
            StringKey.AstronomicalTwilight -> StringResources.astronomicalTwilight
            StringKey.Night -> StringResources.night
            StringKey.AboveHorizon -> StringResources.aboveHorizon
            StringKey.BelowHorizon -> StringResources.belowHorizon
            StringKey.AccessibilityMoonInfo -> StringResources.accessibilityMoonInfo
            // The SSO login keys give accept, decline, a question and a logon label, with the
            // when-logged-on and learn-more keys further down; each returns its own field.
            StringKey.LoginSsoAccept -> StringResources.loginSsoAccept
            StringKey.LoginSsoDecline -> StringResources.loginSsoDecline
            StringKey.LoginSsoDoYouWantToLogOn -> StringResources.loginSsoDoYouWantToLogOn
            StringKey.Logon -> StringResources.logon
            StringKey.MoonNowUnderHorizon -> StringResources.moonNowUnderHorizon
            StringKey.MoonNowOverHorizon -> StringResources.moonNowOverHorizon
            // Moon info keys cover illumination, next full moon, new moon, eclipses, an info body
            // and title and two link descriptions; the link targets are not set here, only the
            // text IDs.
            StringKey.MoonIlluminated -> StringResources.moonIlluminated
            StringKey.NextFullmoon -> StringResources.nextFullmoon
            StringKey.NewMoon -> StringResources.newMoon
            StringKey.LunarEclipseTotal -> StringResources.lunarEclipseTotal
            StringKey.LunarEclipsePartial -> StringResources.lunarEclipsePartial
            StringKey.LunarEclipseAnnular -> StringResources.lunarEclipseAnnular
            StringKey.MoonInfoBody -> StringResources.moonInfoBody
            StringKey.MoonInfoTitle -> StringResources.moonInfoTitle
            StringKey.MoonInfoLink1Description -> StringResources.moonInfoLink1Description
            StringKey.MoonInfoLink2Description -> StringResources.moonInfoLink2Description
            StringKey.EnvironmentsDetails -> StringResources.environmentsDetails
            StringKey.LoginSsoWhenLoggedOn -> StringResources.loginSsoWhenLoggedOn
            StringKey.LoginLearnMore -> StringResources.loginLearnMore
            StringKey.AccessibilityCloseMapChooser -> StringResources.accessibilityCloseMapChooser
            StringKey.HeaderLabelWindNoGust -> StringResources.headerLabelWindNoGust
            StringKey.AboutPrecipitationLayer -> StringResources.aboutPrecipitationLayer
            // Short rate notations are split, with millimetres per hour here and inches per hour
            // near the end; the caller chooses by unit setting, since this method maps only the
            // key it is given.
            StringKey.MillimeterPerHourNotationShort -> StringResources.millimeterPerHourNotationShort
            // Short forms of the five lightning legends repeat the numbering of the long forms and
            // are listed in numeric order; each short key returns its own field rather than the
            // long text.
            StringKey.InfoBoxLightningLegend1Short -> StringResources.infoBoxLightningLegend1Short
            StringKey.InfoBoxLightningLegend2Short -> StringResources.infoBoxLightningLegend2Short
            StringKey.InfoBoxLightningLegend3Short -> StringResources.infoBoxLightningLegend3Short
            StringKey.InfoBoxLightningLegend4Short -> StringResources.infoBoxLightningLegend4Short
            StringKey.InfoBoxLightningLegend5Short -> StringResources.infoBoxLightningLegend5Short
            StringKey.AccessibilityWarningsCount -> StringResources.accessibilityWarningsCount
            StringKey.IsFavorite -> StringResources.isFavorite
            StringKey.IsNotFavorite -> StringResources.isNotFavorite
            StringKey.FeedbackIntroductionFaq -> StringResources.feedbackIntroductionFaq
            // The six category keys that start here, from none to other, and the two keys after
            // them for the selected description and setting the category, each return their own
            // field, so a new category needs an enum entry, a field and a branch.
            StringKey.ZendeskCategoryNone -> StringResources.zendeskCategoryNone
            StringKey.ZendeskCategoryBug -> StringResources.zendeskCategoryBug
            StringKey.ZendeskCategoryPraise -> StringResources.zendeskCategoryPraise
            StringKey.ZendeskCategoryImprovement -> StringResources.zendeskCategoryImprovement
            StringKey.ZendeskCategoryForecastProblem -> StringResources.zendeskCategoryForecastProblem
            StringKey.ZendeskCategoryOther -> StringResources.zendeskCategoryOther
            StringKey.ZendeskSelectedCategoryDescription -> StringResources.zendeskSelectedCategoryDescription
            StringKey.ZendeskSetCategory -> StringResources.zendeskSetCategory
            StringKey.JointlyProducedBy -> StringResources.jointlyProducedBy
            StringKey.NoData -> StringResources.noData
            // The sun info keys give a title, a paragraph and two numbered footers; as with other
            // numbered keys, the number is part of the name on both sides of the branch.
            StringKey.AboutSunTitle -> StringResources.aboutSunTitle
            StringKey.SunInfoParagraph -> StringResources.sunInfoParagraph
            StringKey.SunInfoFooter_1 -> StringResources.sunInfoFooter_1
            StringKey.SunInfoFooter_2 -> StringResources.sunInfoFooter_2
            StringKey.TideDisplayUrl -> StringResources.tideDisplayUrl
            StringKey.LoginFavoritesSyncModalXMore -> StringResources.loginFavoritesSyncModalXMore
            // Welcome and user error toasts each have a header and a body key, so showing one
            // toast takes two lookups, one for each part.
            StringKey.WelcomeToastHeader -> StringResources.welcomeToastHeader
            StringKey.WelcomeToastBody -> StringResources.welcomeToastBody
            StringKey.UserErrorToastHeader -> StringResources.userErrorToastHeader
            StringKey.UserErrorToastBody -> StringResources.userErrorToastBody
            StringKey.Yesterday -> StringResources.yesterday
            // Bathing spot keys cover logging on, list titles, registering and submitting water
            // temperature; the meters and feet notation keys sit in the middle of this block but
            // are ordinary unit labels.
            StringKey.BathingSpotsLogon -> StringResources.bathingSpotsLogon
            StringKey.BathingSpotsLogonButton -> StringResources.bathingSpotsLogonButton
            StringKey.BathingSpotsListTitle -> StringResources.bathingSpotsListTitle
            StringKey.BathingSpotsListSubtitle -> StringResources.bathingSpotsListSubtitle
            StringKey.BathingSpotRegisterTitle -> StringResources.bathingSpotRegisterTitle
            StringKey.WaterTemperature -> StringResources.waterTemperature
            StringKey.WaterTempError -> StringResources.waterTempError
            StringKey.WaterTempSubmitted -> StringResources.waterTempSubmitted
            StringKey.MetersNotation -> StringResources.metersNotation
            StringKey.FeetNotation -> StringResources.feetNotation
            StringKey.WaterTempSubmit -> StringResources.waterTempSubmit
            StringKey.WaterTempInputTitle -> StringResources.waterTempInputTitle
            StringKey.RegisterWaterTemp -> StringResources.registerWaterTemp
            // This key's name is kept as it stands and returns the field of the same name; nothing
            // in the method gives it special treatment.
            StringKey.NoAldaTor -> StringResources.noAldaTor
            StringKey.NoBathingSpotsNearby -> StringResources.noBathingSpotsNearby
            // The hours-ago and minutes-ago keys are separate; the caller picks one by the size of
            // the gap and fills in the number, because the method returns only the ID.
            StringKey.HoursAgo -> StringResources.hoursAgo
            StringKey.MinutesAgo -> StringResources.minutesAgo
            StringKey.AuroraInfoGraph -> StringResources.auroraInfoGraph
            StringKey.AuroraObservationsNearby -> StringResources.auroraObservationsNearby
            // Notification choice keys begin here and cover current location, choosing, empty
            // states, configuring, time and a daily subtitle; each is a separate branch with no
            // shared fallback.
            StringKey.CurrentLocationNotification -> StringResources.currentLocationNotification
            StringKey.ChooseNotifications -> StringResources.chooseNotifications
            StringKey.NoLocations -> StringResources.noLocations
            StringKey.UseStarToAdd -> StringResources.useStarToAdd
            StringKey.NoNotifications -> StringResources.noNotifications
            StringKey.ConfigureNotifications -> StringResources.configureNotifications
            StringKey.DailyForecastSubtitle -> StringResources.dailyForecastSubtitle
            StringKey.Time -> StringResources.time
            StringKey.WhenDoYouWantNotification -> StringResources.whenDoYouWantNotification
            StringKey.AuroraNotificationSubtitle -> StringResources.auroraNotificationSubtitle
            StringKey.AuroraMediumActivity -> StringResources.auroraMediumActivity
            StringKey.NoLocationPermissionForPush -> StringResources.noLocationPermissionForPush
            StringKey.GoToSystemSettings -> StringResources.goToSystemSettings
            StringKey.AuroraNotificationTitle -> StringResources.auroraNotificationTitle
            // The key on this line and the field it returns are named differently, so tools that
            // match keys to fields by name will report them as unpaired, even though this branch
            // links them.
            StringKey.NewAtYr -> StringResources.newInApp
            StringKey.GoToSettings -> StringResources.goToSettings
            StringKey.ShowMore -> StringResources.showMore
            StringKey.ShowLess -> StringResources.showLess
            StringKey.Settings -> StringResources.settings
            StringKey.Units -> StringResources.units
            StringKey.AuroraExpected -> StringResources.auroraExpected
            StringKey.LocationPermissionDialogTitle -> StringResources.locationPermissionDialogTitle
            StringKey.LocationPermissionDialogBody -> StringResources.locationPermissionDialogBody
            StringKey.UvRadiationHour -> StringResources.uvRadiationHour
            // Five pollen spread keys run from none to extreme, one step more than the four pollen
            // level keys above, which start at low; a caller moving between the two scales must
            // handle the none case itself.
            StringKey.PollenLevelNoneSpread -> StringResources.pollenLevelNoneSpread
            StringKey.PollenLevelLowSpread -> StringResources.pollenLevelLowSpread
            StringKey.PollenLevelModerateSpread -> StringResources.pollenLevelModerateSpread
            StringKey.PollenLevelHighSpread -> StringResources.pollenLevelHighSpread
            StringKey.PollenLevelExtremeSpread -> StringResources.pollenLevelExtremeSpread
            StringKey.AirPollutionHour -> StringResources.airPollutionHour
            StringKey.SeeWeatherForecast -> StringResources.seeWeatherForecast
            // The geolocation subtitle key belongs with the geolocation action key near the top of
            // the table; their distance apart has no effect on the result, since each constant is
            // matched on its own.
            StringKey.ActionGeolocationSubtitle -> StringResources.actionGeolocationSubtitle
            StringKey.ChooseLocation -> StringResources.chooseLocation
            StringKey.PlacesNearby -> StringResources.placesNearby
            StringKey.FromPoint -> StringResources.fromPoint
            StringKey.GeolocationNotOnPush -> StringResources.geolocationNotOnPush
            StringKey.InchesPerHourNotationShort -> StringResources.inchesPerHourNotationShort
            // The keys from here to the end keep run-together lowercase segments in their names,
            // and each field copies the same spelling, for example MapPagelightningToolbarhour
            // returns mapPagelightningToolbarhour.
            StringKey.MapPagelightningToolbarhour -> StringResources.mapPagelightningToolbarhour
            StringKey.MapPageoceanTemperaturelegendfirstInfo -> StringResources.mapPageoceanTemperaturelegendfirstInfo
            StringKey.MapPageoceanTemperaturelegendtitle -> StringResources.mapPageoceanTemperaturelegendtitle
            StringKey.MapPageoceanTemperaturelegendscaleHeading -> StringResources.mapPageoceanTemperaturelegendscaleHeading
            StringKey.MapmapTypeLabeloceanTemperature -> StringResources.mapmapTypeLabeloceanTemperature
            StringKey.WidgetListsubtitleoceanTemperature -> StringResources.widgetListsubtitleoceanTemperature
            StringKey.MapPageoceanTemperaturelegendsecondInfo -> StringResources.mapPageoceanTemperaturelegendsecondInfo
            StringKey.MapPageoceanTemperatureerrortitle -> StringResources.mapPageoceanTemperatureerrortitle
            StringKey.MapcurrentLocationButtonariaLabel -> StringResources.mapcurrentLocationButtonariaLabel
            StringKey.OtherConditionsmovedBannertitle -> StringResources.otherConditionsmovedBannertitle
            StringKey.OtherConditionsmovedBannerbuttonText -> StringResources.otherConditionsmovedBannerbuttonText
            // This last branch closes the when, and because there is no else, every StringKey
            // entry must have appeared above for the expression to compile; a new key added to the
            // enum belongs anywhere in this list.
            StringKey.MapPagelightningToolbarhoursAndroid -> StringResources.mapPagelightningToolbarhoursAndroid
        }
}
