/*
 * Defines a closed set of identifiers, grouped by screen or feature, for strings the app shows,
 * from settings and forecasts to maps, widgets, onboarding, accessibility and environment data.
 * The constants carry no text or arguments; each is known only by its name and its ordinal, so
 * anything that resolves them to text has to key on one of those. Grouping comments mark related
 * keys, but only declaration order sets ordinal() and the order of entries and values(), and
 * related keys are sometimes declared far apart. Some names, such as Yellow, Orange, Red and
 * Green, also appear in ColorBO, but as different enum types they never compare equal.
 */
package no.renrolor.yr.domain.resources

enum class StringsBO {

    /**
     * These two are separate constants from AccessibilitySettingOn and AccessibilitySettingOff
     * further down, so a when that covers one pair does not cover the other.
     */
    SettingOn,
    SettingOff,

    // Dialogs
    Ok,
    Close,

    And,

    FromPostfix,

    Precipitation,
    PrecipitationShortTab,

    SnowDepth,

    CurrentLocation,
    Hourly,

    Municipality,
    /**
     * The trailing underscore is part of the name: valueOf("In_") finds this constant, while
     * valueOf("In") throws IllegalArgumentException.
     */
    In_,

    Distance,

    TimeSingleArg,

    AmountUnits,

    // ForecastSky legend
    Sunset,
    Sunrise,

    // Forecast sky and forecast temp
    Sun,

    // ForecastSky
    PolarNight,
    PolarDay,

    // Forecast list
    HistoryEmptyMessage,
    NewForecastCouldNotBeLoaded,
    Offline,
    OfflineSearch,

    // Forecast message all tab views
    ForecastFailed,
    ForecastListFailed,
    ForecastNoSelection,
    ForecastFailedRetry,

    // Location fix
    RequireGps,
    RequireGpsTitle,
    Fix,
    GpsPermissions,
    GpsFailed,
    GpsFailedMessage,

    // ViewForecast
    LoadingForecast,
    LoadingPosition,

    /**
     * The tab keys are not all declared together; TabForecast comes much later, so ordering or
     * filtering entries by the Tab prefix puts it after TabEnvironment and ActionSearch.
     */
    TabSky,
    TabTable,
    TabGraph,
    TabMap,
    TabEnvironment,
    ActionSearch,

    SnackBarCurrentLocationAddFavorite,
    SnackBarCurrentLocationRemovedFavorite,
    ActionFavoriteAdd,
    ActionFavoriteRemove,
    ActionGeolocation,
    Notification,
    WeatherUpdateTime,
    SwipeToSeeMore,
    NoPrecipitation,
    PrecipitationLabel,
    WindLabel,
    PrecipitationMetaMin,
    PrecipitationMetaMax,
    PressureLabel,

    HistoryItemDelete,
    Regret,
    MyLocations,
    LastVisited,
    EmptyStateTitle,

    FavoritesEmptyStateTalkbackDescription,

    /**
     * Widget keys are spread over several places further down, including descriptions and the
     * precipitation, pollen, UV and air types, so gathering them from entries yields declaration
     * order rather than one grouped list.
     */
    WidgetTypeSmall,
    WidgetTypeLargeClock,
    WidgetTypeLargeForecast,
    WidgetTypeDynamic,

    ChooseWidgetLocation,
    ChooseWidgetTransparency,
    ChooseWidgetTransparencyInfo,
    WidgetDarkMode,

    // Shown when creating widget
    WidgetChooseLocation,
    WidgetChooseLocationFailed,

    GetLocationFailed,

    SearchHint,
    SearchEmpty,
    StatusSearching,
    StatusUnknown,

    // Location edit
    EditList,

    SearchNearby,
    Nearby,
    LastSearch,

    // Notification
    NotificationWindTitleIncrease,
    NotificationWindTitleDecrease,

    NotificationTitleIncrease,
    NotificationTitleDecrease,

    GeographicDomainMarine,

    // Status
    Expected,
    Ongoing,
    Over,
    FailedToGetNotification,

    // Extreme
    Instruction,
    Consequences,
    Severity,

    /**
     * Green belongs with these colors but is declared much later, beside the avalanche danger
     * keys, so sorting by ordinal puts StringsBO.Green after Red and Unknown rather than before
     * Yellow.
     */
    Yellow,
    Orange,
    Red,
    Unknown,
    SeverityExplanation,
    SeverityExplanationLinkTitle,
    SeverityExplanationLink,

    /**
     * The avalanche danger keys, DangerAvalancheGreen through DangerAvalancheRedAndBlack, are a
     * separate group declared later; these three are not part of it.
     */
    DangerYellow,
    DangerOrange,
    DangerRed,

    // Onboarding
    Onboarding_1Title,
    Onboarding_1Message,

    Onboarding_2Title,
    Onboarding_2Message,

    Onboarding_3Title,
    Onboarding_3Message,

    // Location and notification permission dialogs
    OnboardingMaybeLater,
    OnboardingLocation,
    OnboardingWeather,
    OnboardingYesSummaryNotification,

    // Nowcast
    PrecipitationWarning,
    NowcastError,
    NowcastNoPrecipitationExpected,
    NowcastPrecipitationNone,
    NowcastPrecipitationHeavy,
    NowcastPrecipitationModerate,
    NowcastPrecipitationLight,

    // Extreme yr warning
    ExtremeTitle,
    ExtremeFor,
    ExtremeItemShowOverview,

    ElevationDescription,

    // Map forecast
    MapFailed,

    // Precipitation
    MapPrecipitationFailed,
    MapPrecipitationInfoTitle,
    MapPrecipitationInfoNowCastPrefix,
    MapPrecipitationInfoPrefix,
    MapPrecipitationInfoColor,
    MapPrecipitationInfoArea,
    MapPrecipitationInfoExtreme,
    MapPrecipitationInfoHeavy,
    MapPrecipitationInfoLight,
    MapPrecipitationInfoMissing,
    MapPrecipitationTimeLineStart,
    MapPrecipitationTimeLineEnd,

    // Preference
    PreferenceElevation,
    PreferenceLanguageTitle,
    PreferenceVersionTitle,
    PreferenceStartScreen,
    PreferenceStartScreenList,
    PreferenceContact,
    PreferenceNightMode,
    PreferenceSkyAnimationMode,
    PreferenceSkyAnimationModeSummary,
    NightModeOn,
    NightModeOff,
    NightModeAuto,
    PreferenceFaq,
    PreferenceAboutYr,
    PreferencePrivacyPolicy,
    ActionPreference,
    PreferenceListVisualization,
    PreferenceCategoryUnit,

    /**
     * Titles and their Url keys are separate constants, for example PreferenceFaq and
     * PreferenceFaqUrl, so renaming one does not rename the other.
     */
    PreferenceAboutYrCopyright,
    PreferenceFaqUrl,
    PreferenceAboutUrl,
    PreferencePrivacyPolicyUrl,

    PreferenceHelpAndGuidance,
    PreferenceOther,
    PreferenceHelpSettingsUrl,
    PreferenceHelpForecastUrl,
    PreferenceHelpSearchUrl,
    PreferenceHelpForecastTextUrl,

    PreferenceHelpSettings,
    PreferenceHelpForecast,
    PreferenceHelpSearch,
    PreferenceHelpForecastText,

    /** Shown in update dialog */
    UpdateDialogMessage,

    /** Shown in update dialog */
    UpdateDialogTitle,
    Download,
    Cancel,

    ActionNotification,
    NotificationHowItLooks,

    SummaryNotification,
    SummaryNotificationInfo,
    SummaryNotificationMockAutoText,
    OsNotificationDisabled,
    SummaryNotificationChooseLocation,

    SummaryNotificationChooseTime,
    SummaryNotificationMustChooseLocation,
    SummaryNotificationSnackBar,
    SummaryNotificationSnackBarAction,

    MilesNotation,
    KilometersNotation,

    ElevationMetersLabel,
    ElevationFeetLabel,

    /**
     * The Label keys and these plain keys are separate constants for each unit, so meters and feet
     * each have two identifiers.
     */
    ElevationMeters,
    ElevationFeet,

    NightTo,

    Morning,
    Afternoon,
    Evening,

    /**
     * DegreesSymbol, Degrees and Degrees_1Decimal are three distinct constants; the underscore in
     * Degrees_1Decimal is part of the name that valueOf has to match.
     */
    DegreesSymbol,

    Degrees,

    Degrees_1Decimal,

    PrecipitationFull,

    PrecipitationMinMaxFull,
    FeelsLikeDegrees,

    TemperatureUnit,
    TemperatureUnitCelsius,
    TemperatureUnitCelsiusShort,

    TemperatureUnitFahrenheit,
    TemperatureUnitFahrenheitShort,

    /**
     * These four are separate from the WindUnit keys below, such as WindUnitMph and WindUnitKnots,
     * even where the names mean the same unit, so code keyed on one set will not match the other.
     */
    MeterPerSecond,
    MilesPerHour,
    Knots,
    Kmh,
    PrecipitationUnit,

    PrecipitationUnitMm,
    PrecipitationUnitMmNotation,
    PrecipitationUnitCmNotation,

    PrecipitationUnitInches,
    PrecipitationUnitInchesNotation,

    WindUnit,

    WindUnitMs,
    WindUnitMsNotation,

    WindUnitMph,
    WindUnitKnots,

    WindUnitKmh,
    WindUnitBeaufort,

    WindUnitKmhNotation,
    WindUnitMphNotation,
    WindUnitKtNotation,
    WindUnitBeaufortNotation,

    /**
     * Declared clockwise from north, so the offset k from WindDirectionNorth stands for k eighths
     * of a turn: WindDirectionSouth has offset 4, which is 180 degrees, and WindDirectionNorthwest
     * has offset 7, which is 315 degrees.
     */
    WindDirectionNorth,
    WindDirectionNortheast,
    WindDirectionEast,
    WindDirectionSoutheast,
    WindDirectionSouth,
    WindDirectionSouthwest,
    WindDirectionWest,
    WindDirectionNorthwest,

    TimeLabel,
    Today,
    Now,

    /**
     * Declared January to December, so ordinal minus MonthJanuaryShort.ordinal runs 0 to 11;
     * adding 1 gives the month number, for example MonthMarchShort gives 2 + 1 = 3.
     */
    MonthJanuaryShort,
    MonthFebruaryShort,
    MonthMarchShort,
    MonthAprilShort,
    MonthMayShort,
    MonthJuneShort,
    MonthJulyShort,
    MonthAugustShort,
    MonthSeptemberShort,
    MonthOctoberShort,
    MonthNovemberShort,
    MonthDecemberShort,


    // Accessibility
    AccessibilityLatLng,
    AccessibilityClose,
    AccessibilityLogo,
    AccessibilityMetYrLogo,
    AccessibilityActivitySettings,
    AccessibilityActivityZendesk,
    AccessibilityActivityNotification,
    AccessibilityListExpand,
    AccessibilityListExpanding,
    AccessibilityListCollapse,
    AccessibilityListCollapsing,
    AccessibilityChangeLocation,
    AccessibilityForecastFor,
    AccessibilityCurrentLocation,
    AccessibilityTime,
    AccessibilityForecastDay,
    AccessibilityForecastInterval,
    AccessibilityForecastIntervalPrecipitation,
    AccessibilityPrecipitation,
    AccessibilityNowcast,
    AccessibilityMaxMin,
    AccessibilityDegrees,
    AccessibilityNoPrecipitation,
    AccessibilityNoPrecipitationNext_90m,
    AccessibilityWeatherExpected,
    AccessibilityGraph,
    AccessibilityDelete,
    AccessibilityReorder,
    AccessibilityEditMode,
    AccessibilityLoadingWeather,
    AccessibilityStartStopAnimation,


    // Metadata
    MetaWindN,
    MetaWindS,
    MetaWindE,
    MetaWindW,

    TooltipFavouriteTitle,
    TooltipFavouriteDesc,

    HeaderLabelTime,
    HeaderLabelTemperature,
    HeaderLabelPrecipitation,
    HeaderLabelWind, // Wind table header
    Wind,

    Gust,

    HeaderLabelWindDescription, // Direction + strength
    TooltipMapitemDescription,

    TooltipMapPlayButton,

    // Observation
    ObservationHeaderTitle,
    MeteorologicalStation,
    Temperature,
    TemperatureShortTab,
    ObservationItemNotAvailable,


    PreferenceDeleteDownloadedData,
    DeletedDownloadedData,

    // Location errors
    LocationPermissionMissing,
    LocationServiceOff,
    LocationGenericLocationError,

    NotificationLocationErrorTitle,

    // Map area
    MapAreaNow,
    MapAreaFailed,
    TooltipMapModeTitle,
    TooltipMapModeDescription,
    AreamapSelectedInterval,
    PrecipitationMapContentDescription,
    WeatherMapContentDescription,
    WeatherMapMarkerDescription,

    DeleteMapData,

    SpaceUsedUnknown,
    SpaceUsedMbStub,

    ObservationItemNotSupported,
    ObservationUnavailableFields,
    ObservationUnsupportedFields,
    WindDirection,

    ObservationNoDataAvailableMessage,
    ObservationPrecipitationTotalHeader,

    // If observation is missing data
    ObservationsMissingData,
    PreferenceCutomizeNotificationTitle,

    BackgroundLocationPermissionMissing,

    TitleLocationSettings,
    Granted,
    SystemPermissions,

    // Accessibility text
    AccessibilityObservationIntervalStub,
    AccessibilityObservationTemperatureStub,
    AccessibilityObservationNoTotalPrecipitation,
    AccessibilityObservationPrecipitationStub,
    AccessibilityObservationWindStub,

    Expired,

    // new substances tabs

    TabForecast,
    /**
     * The four air quality levels run from low to extreme, so offsets 0 to 3 from
     * AirQualitySeverityLow go in rising order; AirQualityNoData follows them as a fifth constant.
     */
    AirQualitySeverityLow,
    AirQualitySeverityModerate,
    AirQualitySeveritySevere,
    AirQualitySeverityExtreme,
    AirQualityNoData,

    LearnMore,
    CardTitleAirquality,
    Tomorrow,
    OverallPollution,
    AirAroundYou,
    AirQualityLinkText,

    PollenCardTitle,
    NoPollenExpected,
    PollenNoData,

    NoContentTitle,
    NoContentEnvironmentMessage,

    EnvironmentIntroCardTitle,
    EnvironmentIntroCardBody,

    AccessibilityMoreInformation,

    AirPollutionInfoBody,
    AboutAirPollution,
    AboutPollenForecast,
    PollenInfoOverlayContent,

    //uv
    TitleUvForecast,

    TideHeightTime,
    TideTitle,
    Atmosphere,
    Aurora,
    KpIndex,
    AuroraAbout,
    AuroraInfo,
    AuroraCloudCoverage,
    AuroraStatus,
    AuroraForecastFailed,
    TideHighLow,
    TideInfo,
    /**
     * The intensity keys begin with UvIntensityNone and the health advice keys begin at Low, so
     * offsets differ by one: UvIntensityLow is offset 1 from UvIntensityNone, but
     * UvHealthAdviceLow is offset 0 from UvHealthAdviceLow.
     */
    UvIntensityNone,
    UvIntensityLow,
    UvIntensityModerate,
    UvIntensityHigh,
    UvIntensityVeryHigh,
    UvIntensityExtreme,
    UvIndex,
    UvHealthAdviceLow,
    UvHealthAdviceModerate,
    UvHealthAdviceHigh,
    UvHealthAdviceVeryHigh,
    UvHealthAdviceExtreme,
    AboutUvForecast,
    UvInfoBody,


    // Accessibility
    AccessibilityUvStub,

    // Environment
    WaterTemperaturesTitle,
    AUser,
    BathingTemperureSubmissionStub,
    ButtonSubmit,
    WaterTemperaturesSubmissionTitle,
    WaterTemperaturesSubmissionDetail,
    WaterTemperaturesErrorMessageStub,
    WaterTemperatureCardDistanceStub,
    CloudsAffectUvRadiation,

    // Widget error messages
    WidgetErrorNoInternet,
    WidgetErrorNoLocation,

    // Tide
    TideNoData,
    TideLow,
    TideHigh,
    TideBoxInfo,

    // static location permission message
    LocationPermissionsHeading,
    LocationPermissionsSummary,

    Onboarding_3SubMessage,
    /**
     * Two constants are declared on this line; they still follow each other in ordinal order.
     */
    Onboarding_2SubMessage, MorningNotificationCheckLocation,
    LocationPermission,
    LocationDenied,
    LocationBackgroundDenied,
    LocationForegroundPermission,
    LocationPermissionBackground,

    //Feedback keys
    FeedbackIntroduction,
    FeedbackLink,
    FeedbackDescription,
    FeedbackCategory,
    FeedbackEmail,
    FeedbackTitle,
    FeedbackSend,
    FeedbackErrorMissingData,
    FeedbackErrorInvalidEmail,
    FeedbackErrorCouldNotCreateRequest,
    FeedbackSuccess,
    FeedbackSendingRequest,
    FeedbackPrivacyPolicy,
    FeedbackPrivacyPolicyMsg,
    FeedbackPrivacyPolicyLinkName,
    ActionFeedback,

    SummaryNotificationNoLocations,

    AccessibilitySelected,
    AccessibilityNotSelected,
    AccessibilitySettingOn,
    AccessibilitySettingOff,

    GenericError,

    // Days for forecast separation
    DayMonday,
    DayTuesday,
    DayWednesday,
    DayThursday,
    DayFriday,
    DaySaturday,
    DaySunday,

    // Shortened days for forecast separation
    DayMondayShort,
    DayTuesdayShort,
    DayWednesdayShort,
    DayThursdayShort,
    DayFridayShort,
    DaySaturdayShort,
    DaySundayShort,

    // Months for forecast separation
    MonthJanuary,
    MonthFebruary,
    MonthMarch,
    MonthApril,
    MonthMay,
    MonthJune,
    MonthJuly,
    MonthAugust,
    MonthSeptember,
    MonthOctober,
    MonthNovember,
    MonthDecember,

    // wind strength
    WindStrengthCalm,
    WindStrengthLightAir,
    WindStrengthLightBreeze,
    WindStrengthGentleBreeze,
    WindStrengthModerateBreeze,
    WindStrengthFreshBreeze,
    WindStrengthStrongBreeze,
    WindStrengthGale,
    WindStrengthStrongGale,
    WindStrengthModerateStorm,
    WindStrengthFullStorm,
    WindStrengthViolentStorm,
    WindStrengthHurricane,

    From,
    To,
    ChanceOfPrecipitation,
    ChooseWidgetColorTheme,
    ChooseWidgetColorThemePlatform,
    ChooseWidgetColorThemeDark,
    ChooseWidgetColorThemeLight,
    WidgetErrorNoLocationGps,
    WidgetPrecipitationNoneUntil,
    WidgetTypePrecipitation,
    WidgetTypePrecipitationDescription,
    WidgetTypePollen,
    WidgetTypePollenDescription,
    WidgetTypeDynamicDescription,

    WidgetTypePrecipitationRadarIsDown,
    WidgetTypePrecipitationNotSupported,

    PollenAlder,
    PollenBirch,
    PollenGrass,
    PollenHazel,
    PollenMugwort,
    PollenSalix,
    PollenSeasonOver,
    PollenType,
    /**
     * Four levels in rising order, with Low at offset 0 and Extreme at offset 3, named High where
     * the air quality keys use Severe.
     */
    PollenLevelLow,
    PollenLevelModerate,
    PollenLevelHigh,
    PollenLevelExtreme,
    PollenNotAvailable,
    PollenNotAvailableForLocation,

    HourFormat,
    HourFormatAuto,
    /**
     * The underscore and digits are part of the names HourFormat_24 and HourFormat_12.
     */
    HourFormat_24,
    HourFormat_12,


    WidgetTypeUv,
    WidgetTypeUvDescription,

    WidgetTypeAir,
    WidgetTypeAirDescription,

    WidgetTypeLargeClockDescription,
    WidgetTypeSmallDescription,
    WidgetTypeLargeForecastDescription,

    WidgetTypeAirPollutionNotSupported,

    AuroraLegend,
    AuroraNoActivity,
    AuroraLowActivity,
    AuroraHighActivity,

    CloudsHigh,
    CloudsMiddle,
    CloudsLow,
    CloudsFog,
    CloudsLegend,

    PermissionAccuracyCoarse,
    PermissionAccuracyFine,

    AuroraNoActivityInGraph,
    AuroraForecast,
    WidgetTypeUvNone,

    AboutTideForecast,
    AuroraPromoTitle,
    AuroraPromoBody,
    ShowMe,

    WaterTemperaturesSubmit,
    UvInfoBottomLink,
    PushNotification,
    QuestionnairePromoBody,

    BannerShowButton,

    ExtremeUrl,
    BannerUrl,
    HelpLinkPostfix,

    /**
     * Five avalanche levels in rising order, from Green at offset 0 to RedAndBlack at offset 4;
     * DangerAvalancheHeader follows and is not a level.
     */
    DangerAvalancheGreen,
    DangerAvalancheYellow,
    DangerAvalancheOrange,
    DangerAvalancheRed,
    DangerAvalancheRedAndBlack,
    DangerAvalancheHeader,
    /**
     * This is StringsBO.Green, a different constant from ColorBO.Green, declared here rather than
     * beside Yellow, Orange and Red above.
     */
    Green,

    WebcamsPromoBody,
    WebcameraSectionHeader,
    ShowNext_24Hours,
    ShowNextDays,
    ShowNextDay,
    WebcamNoData,
    QuestionMark,
    ImageCounting,


    // MapScreen
    AccessibilityMapChooser,
    AccessibilityMapChoseWind,
    AccessibilityMapChosePrecipitation,
    AccessibilityMapChoseArea,

    ChooseMap,
    MapChooseTitleArea,

    MapChooseTitleWind,
    MapChooseTitleNone,
    AccessibilityInfoButtonWind,
    AccessibilityInfoButtonRadar,
    AccessibilityMapStartPlayButton,
    AccessibilityMapStopPlayButton,

    AboutWindLayer,
    InfoBoxWindLayer,
    WindSpeedTitle,
    WindLegendBody,
    WindInfoHurricane,
    WindInfoStrongStorm,
    WindInfoFullStorm,
    WindInfoSmallStorm,
    WindInfoGale,
    WindInfoNearGale,
    WindInfoStrongBreeze,
    WindInfoFreshBreeze,
    WindInfoModerateBreeze,
    WindInfoCalmWind,

    MapInfoIntroPrecipitation,
    MapInfoPrecipicationTitle,
    MapInfoPrecipitationExtreme,
    MapInfoPrecipitationMid,
    MapInfoPrecipitationLow,
    MapInfoPrecipitationBody,
    AccessibilityCloseBottomSheet,
    AccessibilityLongitude,
    AccessibilityLatitude,
    MapSliderAccessibility,
    MapCredentials,
    ErrorLackOfJavascript,
    AccesibilityComplicationsTemperature,
    WarningHeader,
    WarningContentNotSupported,

    /**
     * The three titles and three paragraphs share the suffixes 1 to 3, so AuroraInfoTitle2 goes
     * with AuroraInfoP2 by name only; nothing in the enum links them.
     */
    AuroraInfoTitle1,
    AuroraInfoTitle2,
    AuroraInfoTitle3,

    AuroraInfoP1,
    AuroraInfoP2,
    AuroraInfoP3,
    AuroraInfoFooter,
    AuroraInfoUrl,

    PrecipitationPossible,
    PrecipitationExpected,
    TemperaturLegend,
    ForecastUpcomingWeekend,
    WeekNumber,
    HeaderLabelPrecipitationProbability,

    WeldeRioLegendTemperature,
    TenDays,
    TwentyOneDays,
    WeldeRioLegendPrecipitationChance,
    WeldeRioLegendPrecipitationChanceHeavy,
    WeldeRioIntervalAccessibilityText,

    TableDetails,
    ChipTable,
    ChipGraph,

    TwentyOneForecastAboutTitle,
    TwentyOneForecastAboutTemperatureTitle,
    TwentyOneForecastAboutTemperatureText,
    TwentyOneForecastAboutPrecipitationTitle,
    TwentyOneForecastAboutPrecipitationText,
    TwentyOneForecastAboutDescription,
    TwentyOneForecastUpdated,
    Join,
    ReadMore,
    WeldeRioGiveFeedback,

    MapChooseTitleLightning,
    AccessibilityMapChoseLightning,
    /**
     * Three constants are declared on this line, each with its own ordinal in the order written.
     */
    LastXHours, LastHour, AccessibilityInfoButtonLightning,
    AboutLightningLayer,
    InfoBoxLightningLayer,
    InfoBoxLightningHeader,
    InfoBoxLightningLegend1,
    InfoBoxLightningLegend2,
    InfoBoxLightningLegend3,
    /**
     * Legend5 is declared before Legend4, so walking entries in order gives 1, 2, 3, 5, 4, not
     * numeric order.
     */
    InfoBoxLightningLegend5,
    InfoBoxLightningLegend4,
    ThunderPromoBody,
    TideBoxLink,

    MapChooseTitleTemperature,
    AccessibilityMapChooseTemperature,
    TemperaturePromoBody,

    AboutTemperatureLayer,
    InfoBoxTemperatureLayer,
    InfoBoxTemperatureHeader,
    InfoBoxTemperatureFooter,
    /**
     * These legend names use an underscore before the number, unlike InfoBoxLightningLegend1, so
     * building a name from a number must use InfoBoxTemperatureLegend_ plus the number, for
     * example InfoBoxTemperatureLegend_11.
     */
    InfoBoxTemperatureLegend_1,
    InfoBoxTemperatureLegend_2,
    InfoBoxTemperatureLegend_3,
    InfoBoxTemperatureLegend_4,
    InfoBoxTemperatureLegend_5,
    InfoBoxTemperatureLegend_6,
    InfoBoxTemperatureLegend_7,
    InfoBoxTemperatureLegend_8,
    InfoBoxTemperatureLegend_9,
    InfoBoxTemperatureLegend_10,
    InfoBoxTemperatureLegend_11,
    GivePermission,

    OnboardingBackgroundLocationTitle,
    OnboardingBackgroundLocationMessage,
    OnboardingBackgroundLocationButton,

    GoogleLocationAccuracyIsDisabled,
    SettingsChangeRequiresRestart,
    Restart,


    FavoritesEmptyDescription_1,
    FavoritesEmptyDescription_2,
    LocationGenericLocationErrorBody,

    Login,
    Logout,
    EditUser,
    LoggedIn,
    NotLoggedIn,
    LoginLoading,
    LocationHasBeenDeleted,
    /**
     * Two constants on one line, so PreferenceStartLocation comes right after
     * LocationHasBeenDeletedBody in ordinal order even though it begins a different group.
     */
    LocationHasBeenDeletedBody, PreferenceStartLocation,
    PreferenceStartLocationSubtitle,
    PreferenceStartLocationGeolocationInfo,
    PreferenceStartLocationFixedLocation,
    PreferenceStartLocationFixedLocationSubtitle,
    /**
     * The trailing comma after the last constant is allowed in Kotlin, so more constants can be
     * added after it without changing this line.
     */
    PreferenceStartLocationLastLocation,
}
