/*
 * Enumerates several hundred keys as constants of one Kotlin enum. Each constant carries only its
 * declared name and an ordinal fixed by its position, with no text or other data of its own. The
 * name property and valueOf match the identifier exactly, including case and underscores. The
 * section comments in the list only group lines for readers and change nothing the compiler
 * assigns. Position alone therefore decides each ordinal and the order that values() returns.
 */
package strings

/**
 * valueOf throws IllegalArgumentException for any string that is not an exact constant name. After
 * a rename, a string still holding the old name fails at run time rather than at compile time.
 */
enum class StringKey {
    /**
     * SettingOn has ordinal 0 and each later constant is one higher, so SettingOff is 1, Ok is 2
     * and FromPostfix is 5. Inserting a constant anywhere before the end shifts the ordinal of
     * every constant after it.
     */
    SettingOn,
    SettingOff,
    Ok,
    Close,
    And,
    FromPostfix,

    /**
     * The blank line above does not reset the numbering: Precipitation takes ordinal 6, straight
     * after FromPostfix at 5.
     */
    Precipitation,
    PrecipitationShortTab,
    SnowDepth,
    CurrentLocation,
    Municipality,
    /**
     * The trailing underscore is part of the name, so name returns In_ and valueOf of the same
     * word without the underscore throws.
     */
    In_,
    Distance,
    TimeSingleArg,
    AmountUnits,
    Sunset,
    Sunrise,
    Sun,
    PolarNight,
    PolarDay,
    OfflineSearch,
    ForecastFailed,
    ForecastFailedRetry,
    LoadingForecast,
    TabSky,
    TabTable,
    TabGraph,
    TabMap,
    TabEnvironment,
    ActionSearch,
    ActionFavoriteAdd,
    ActionFavoriteRemove,
    ActionGeolocation,

    // favourites
    Notification,
    /**
     * The favourites heading above Notification is only a line comment. Notification still takes
     * ordinal 33, one after ActionGeolocation at 32, and the heading bounds no range of constants.
     */
    WeatherUpdateTime,
    SwipeToSeeMore,
    NoPrecipitation,
    PrecipitationLabel,
    PressureLabel,
    MyLocations,
    LastVisited,
    EmptyStateTitle,
    FavoritesEmptyStateTalkbackDescription,

    // widget
    WidgetTypeSmall,
    /**
     * Widget-type keys are not contiguous. WidgetTypePrecipitation, WidgetTypePollen,
     * WidgetTypeUv, WidgetTypeAir and their descriptions sit far lower, under a second widget
     * heading, so no single ordinal range starting at WidgetTypeSmall covers every widget type.
     */
    WidgetTypeLargeClock,
    WidgetTypeLargeForecast,
    WidgetTypeDynamic,
    ChooseWidgetLocation,
    ChooseWidgetTransparency,
    ChooseWidgetTransparencyInfo,

    // search
    SearchHint,
    SearchEmpty,
    EditList,
    SearchNearby,
    LastSearch,

    // warning
    Expected,
    Ongoing,
    Severity,
    /**
     * Yellow, Orange and Red are consecutive, with Unknown directly after them, so Unknown sits
     * three positions past Yellow.
     */
    Yellow,
    Orange,
    Red,
    Unknown,

    // onboarding
    Onboarding_1Title,
    /**
     * The three onboarding title and message pairs alternate. Each message directly follows its
     * title, and the next title is two positions further on, so Onboarding_2Title is
     * Onboarding_1Title plus two.
     */
    Onboarding_1Message,
    Onboarding_2Title,
    Onboarding_2Message,
    Onboarding_3Title,
    Onboarding_3Message,
    OnboardingMaybeLater,
    OnboardingLocation,
    OnboardingYesSummaryNotification,

    // nowcast
    PrecipitationWarning,
    NowcastError,
    NowcastNoPrecipitationExpected,
    /**
     * The intensity keys run None, Heavy, Moderate, Light, so after None the ordinal order falls
     * rather than rises with intensity.
     */
    NowcastPrecipitationNone,
    NowcastPrecipitationHeavy,
    NowcastPrecipitationModerate,
    NowcastPrecipitationLight,

    // warnings
    ExtremeTitle,

    // map
    MapFailed,
    MapPrecipitationTimeLineStart,
    MapPrecipitationTimeLineEnd,

    // settings
    PreferenceElevation,
    PreferenceLanguageTitle,
    PreferenceVersionTitle,
    PreferenceStartScreen,
    PreferenceStartScreenList,
    PreferenceContact,
    PreferenceNightMode,
    NightModeOn,
    NightModeOff,
    NightModeAuto,
    PreferenceFaq,
    PreferenceAboutYr,
    PreferencePrivacyPolicy,
    ActionPreference,
    PreferenceListVisualization,
    PreferenceCategoryUnit,
    PreferenceAboutYrCopyright,
    PreferenceFaqUrl,
    PreferenceAboutUrl,
    PreferencePrivacyPolicyUrl,
    PreferenceHelpAndGuidance,
    PreferenceOther,

    /**
     * The four help-link keys come in the same order as the four help-label keys below them:
     * Settings, Forecast, Search, ForecastText. Each label therefore sits exactly four positions
     * after its matching Url key; for example, PreferenceHelpSearch is PreferenceHelpSearchUrl
     * plus four.
     */
    PreferenceHelpSettingsUrl,
    PreferenceHelpForecastUrl,
    PreferenceHelpSearchUrl,
    PreferenceHelpForecastTextUrl,

    PreferenceHelpSettings,
    PreferenceHelpForecast,
    PreferenceHelpSearch,
    PreferenceHelpForecastText,

    UpdateDialogMessage,
    UpdateDialogTitle,
    Download,
    Cancel,
    ActionNotification,
    NotificationHowItLooks,
    SummaryNotification,
    SummaryNotificationMockAutoText,
    SummaryNotificationChooseLocation,
    SummaryNotificationMustChooseLocation,
    MilesNotation,
    KilometersNotation,
    ElevationMetersLabel,
    ElevationFeetLabel,
    ElevationMeters,
    ElevationFeet,

    // units
    DegreesSymbol,
    Degrees,
    /**
     * Degrees_1Decimal keeps its underscore in name, as do Onboarding_3SubMessage, SunInfoFooter_1
     * and the HourFormat_24 and HourFormat_12 keys further down.
     */
    Degrees_1Decimal,
    PrecipitationFull,
    PrecipitationMinMaxFull,
    FeelsLikeDegrees,
    TemperatureUnit,
    TemperatureUnitCelsius,
    TemperatureUnitCelsiusShort,
    TemperatureUnitFahrenheit,
    TemperatureUnitFahrenheitShort,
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
    /**
     * Unit keys and notation keys are not paired by position. The speed units run Ms, Mph, Knots,
     * Kmh, Beaufort, with WindUnitMsNotation placed right after WindUnitMs. The remaining notation
     * keys follow in the order Kmh, Mph, Kt, Beaufort, so no fixed ordinal offset links a unit to
     * its notation.
     */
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
     * The eight direction keys are consecutive and run clockwise from north, so their offset from
     * WindDirectionNorth ranges from 0 to 7. WindDirectionSoutheast, for instance, is at offset 3
     * and WindDirectionNorthwest at offset 7.
     */
    WindDirectionNorth,
    WindDirectionNortheast,
    WindDirectionEast,
    WindDirectionSoutheast,
    WindDirectionSouth,
    WindDirectionSouthwest,
    WindDirectionWest,
    WindDirectionNorthwest,

    // time
    TimeLabel,
    Today,
    Now,

    /**
     * The twelve short month keys are consecutive from January. Their offset from
     * MonthJanuaryShort runs from 0 for January through 11 for December, so MonthMayShort is at
     * offset 4.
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
    AccessibilityClose,
    AccessibilityMetYrLogo,
    AccessibilityListExpand,
    AccessibilityListExpanding,
    AccessibilityListCollapse,
    AccessibilityChangeLocation,
    AccessibilityTime,
    AccessibilityForecastInterval,
    AccessibilityForecastIntervalPrecipitation,
    AccessibilityPrecipitation,
    AccessibilityMaxMin,
    AccessibilityDegrees,
    AccessibilityNoPrecipitation,
    AccessibilityWeatherExpected,
    AccessibilityGraph,
    AccessibilityDelete,
    AccessibilityReorder,

    // Tooltip

    TooltipFavouriteTitle,
    TooltipFavouriteDesc,

    HeaderLabelTime,
    HeaderLabelTemperature,
    HeaderLabelPrecipitation,
    HeaderLabelWind,
    Wind,
    Gust,
    HeaderLabelWindDescription,

    ObservationHeaderTitle,
    Temperature,
    TemperatureShortTab,
    PreferenceDeleteDownloadedData,
    DeletedDownloadedData,
    LocationPermissionMissing,
    LocationServiceOff,
    LocationGenericLocationError,
    NotificationLocationErrorTitle,
    AccessibilityMapChooser,

    DeleteMapData,
    SpaceUsedUnknown,
    SpaceUsedMbStub,
    ObservationNoDataAvailableMessage,
    ObservationPrecipitationTotalHeader,

    ObservationsMissingData,

    BackgroundLocationPermissionMissing,
    TitleLocationSettings,

    Granted,

    TabForecast,

    /**
     * The four severity keys run Low, Moderate, Severe, Extreme at offsets 0 to 3.
     * AirQualityNoData follows at offset 4 rather than coming before Low.
     */
    AirQualitySeverityLow,
    AirQualitySeverityModerate,
    AirQualitySeveritySevere,
    AirQualitySeverityExtreme,
    AirQualityNoData,

    LearnMore,
    CardTitleAirquality,
    Tomorrow,
    AirAroundYou,

    AirQualityLinkText,
    PollenCardTitle,
    NoPollenExpected,
    PollenNoData,
    NoContentTitle,
    NoContentEnvironmentMessage,

    AccessibilityMoreInformation,
    AirPollutionInfoBody,
    AboutAirPollution,
    AboutPollenForecast,
    PollenInfoOverlayContent,

    TitleUvForecast,
    TideHeightTime,
    TideTitle,
    Atmosphere,
    Aurora,
    KpIndex,
    AuroraAbout,
    AuroraForecastFailed,
    TideHighLow,
    TideInfo,

    /**
     * The UvIntensity keys start with None at offset 0 and end with Extreme at offset 5. The
     * UvHealthAdvice block below has no None entry, so the same level sits one offset lower there:
     * UvIntensityHigh is at offset 3 but UvHealthAdviceHigh is at offset 2.
     */
    UvIntensityNone,
    UvIntensityLow,
    UvIntensityModerate,
    UvIntensityHigh,
    UvIntensityVeryHigh,
    UvIntensityExtreme,
    UvIndex,

    // uv health advice
    UvHealthAdviceLow,
    UvHealthAdviceModerate,
    UvHealthAdviceHigh,
    UvHealthAdviceVeryHigh,
    UvHealthAdviceExtreme,

    AboutUvForecast,
    UvInfoBody,

    AccessibilityUvStub,

    WaterTemperaturesTitle,
    AUser,

    BathingTemperatureSubmissionStub,
    WaterTemperaturesSubmissionTitle,
    WaterTemperaturesSubmissionDetail,
    WaterTemperatureCardDistanceStub,

    WidgetErrorNoInternet,
    WidgetErrorNoLocation,
    TideLow,
    TideHigh,
    TideBoxInfo,

    LocationPermissionsHeading,
    LocationPermissionsSummary,

    Onboarding_3SubMessage,

    LocationPermission,
    LocationDenied,
    LocationBackgroundDenied,
    LocationForegroundPermission,
    LocationPermissionBackground,

    FeedbackIntroduction,
    FeedbackLink,
    FeedbackDescription,
    FeedbackCategory,
    FeedbackEmail,
    FeedbackTitle,
    FeedbackSend,
    FeedbackErrorCouldNotCreateRequest,
    FeedbackSuccess,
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

    // date
    DayMonday,
    DayTuesday,
    DayWednesday,
    DayThursday,
    DayFriday,
    DaySaturday,
    DaySunday,
    DayMondayShort,
    DayTuesdayShort,
    DayWednesdayShort,
    DayThursdayShort,
    DayFridayShort,
    DaySaturdayShort,
    DaySundayShort,

    /**
     * The full month keys are twelve consecutive entries like the short ones. The two blocks are
     * not adjacent, though, so no fixed offset converts a full month key to its short key.
     */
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

    /**
     * The thirteen wind-strength keys are consecutive, from WindStrengthCalm at offset 0 to
     * WindStrengthHurricane at offset 12, with WindStrengthGale at offset 7.
     */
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

    // widget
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
    PollenSeasonOver, // Pollen season
    PollenType,
    /**
     * These four level keys start at Low. The Spread variants further down add a None level first,
     * so PollenLevelHigh is at offset 2 here while PollenLevelHighSpread is at offset 3 from
     * PollenLevelNoneSpread.
     */
    PollenLevelLow,
    PollenLevelModerate,
    PollenLevelHigh,
    PollenLevelExtreme,
    PollenNotAvailable,
    PollenNotAvailableForLocation,

    // Hour format
    HourFormat,
    HourFormatAuto,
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
    AuroraNoActivity,
    AuroraHighActivity,

    PermissionAccuracyCoarse,
    PermissionAccuracyFine,

    AuroraNoActivityInGraph,
    AuroraForecast,

    WidgetTypeUvNone,
    AboutTideForecast,

    AuroraPromoTitle,
    AuroraPromoBody,

    WaterTemperaturesSubmit,
    UvInfoBottomLink,
    PushNotification,
    BannerShowButton,
    ExtremeUrl,

    WebcameraSectionHeader,
    ShowNext_24Hours,
    ShowNextDays,
    ShowNextDay,
    WebcamNoData,

    QuestionMark,
    ImageCounting,

    ChooseMap,
    MapChooseTitleArea,
    MapChooseTitleWind,

    AccessibilityInfoButtonWind,
    AccessibilityInfoButtonRadar,

    AccessibilityMapStartPlayButton,
    AccessibilityMapStopPlayButton,

    AboutWindLayer,
    InfoBoxWindLayer,
    WindSpeedTitle,
    WindLegendBody,

    /**
     * The ten WindInfo keys run from WindInfoHurricane down to WindInfoCalmWind, the reverse
     * direction of the thirteen WindStrength keys. Their offsets therefore do not line up with the
     * WindStrength offsets.
     */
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
    MapInfoPrecipitationTitle,
    MapInfoPrecipitationExtreme,
    MapInfoPrecipitationMid,
    MapInfoPrecipitationLow,
    MapInfoPrecipitationBody,

    AccessibilityLongitude,
    AccessibilityLatitude,
    MapSliderAccessibility,
    MapCredentials,
    ErrorLackOfJavascript,
    WarningHeader,
    WarningContentNotSupported,

    AuroraInfoGraphTitle,
    AuroraInfoP1,
    AuroraInfoP2,
    AuroraInfoP3,
    AuroraInfoFooter,
    AuroraInfoUrl,

    PrecipitationPossible,
    PrecipitationExpected,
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
    ReadMore,

    MapChooseTitleLightning,
    LastXHours,
    LastHour,
    AboutLightningLayer,
    InfoBoxLightningLayer,
    InfoBoxLightningHeader,

    /**
     * InfoBoxLightningLegend5 is declared before InfoBoxLightningLegend4, so values() yields these
     * keys in the order 1, 2, 3, 5, 4. The ordinal of Legend5 is one less than that of Legend4.
     */
    InfoBoxLightningLegend1,
    InfoBoxLightningLegend2,
    InfoBoxLightningLegend3,
    InfoBoxLightningLegend5,
    InfoBoxLightningLegend4,

    // tide page
    TideBoxLink,

    MapChooseTitleTemperature,
    TemperaturePromoBody,
    AboutTemperatureLayer,
    InfoBoxTemperatureLayer,
    InfoBoxTemperatureHeader,
    InfoBoxTemperatureFooter,

    OnboardingBackgroundLocationTitle,
    OnboardingBackgroundLocationMessage,
    OnboardingBackgroundLocationButton,
    GoogleLocationAccuracyIsDisabled,

    FavoritesEmptyDescription_1,
    FavoritesEmptyDescription_2,
    LocationGenericLocationErrorBody,

    // Account page
    Logout,
    LoggedIn,
    NotLoggedIn,
    Profile,
    NrkProfile,
    ProfileBannerDescription,
    ProfileBannerButtonText,
    LoginLoginPageHeader,
    ProfileBridgePoint_1,
    SomethingWentWrong,
    OnboardingContinue,
    Onboarding_4Message,
    LoginWelcomePageHeader,
    OnboardingNowLoggedOn,
    OnboardingFinish,
    OnboardingSsoTitle,
    AccessibilityLocationTopBar,
    AddToMyLocations,
    RemoveFromMyLocations,
    NewExclamation,
    LoginCustomNameModalHeader,
    SetCustomNamePromoTitle,
    SetCustomNamePromoBody,
    SetCustomNameTo,
    LoginCustomNameModalResetButton,
    Clear,
    ErrorUserdata,
    PreferenceStartLocation,
    PreferenceStartLocationSubtitle,
    PreferenceStartLocationGeolocationInfo,
    PreferenceStartLocationFixedLocation,
    PreferenceStartLocationFixedLocationSubtitle,
    PreferenceStartLocationLastLocation,
    AccessibilityNowCastIntervals,
    LoginCustomNameModalCancelButton,
    LoginCustomNameModalSaveButton,
    LoginFavoritesSyncModalHeader,
    LoginFavoritesSyncModalInfoText,
    LoginCustomNameModalInputHeader,
    LoginFavoritesSyncModalAbortButton,
    LoginFavoritesSyncModalSyncButton,

    // SUN AND MOON

    SunAndMoon,

    SunriseAt,
    SunsetAt,
    MoonsetAt,
    MoonriseAt,

    Moon,
    MoonUnderHorizon,
    MoonOverHorizon,

    HoursAndMinutes,
    MinutesAndSeconds,

    LengthOfDay,
    DifferenceFromYesterday,

    SummerSolstice,
    WinterSolstice,
    DifferenceFromSolstice,

    SolarNoonAt,
    AnnularSolarEclipse,
    PartialSolarEclipse,
    TotalSolarEclipse,

    Daylight,
    CivilTwilight,
    NauticalTwilight,
    AstronomicalTwilight,
    Night,

    AboveHorizon,
    BelowHorizon,

    AccessibilityMoonInfo,

    LoginSsoAccept,
    LoginSsoDecline,
    LoginSsoDoYouWantToLogOn,
    Logon,

    MoonNowUnderHorizon,
    MoonNowOverHorizon,
    MoonIlluminated,

    NextFullmoon,
    NewMoon,
    LunarEclipseTotal,
    LunarEclipsePartial,
    LunarEclipseAnnular,

    MoonInfoBody,
    MoonInfoTitle,
    MoonInfoLink1Description,
    MoonInfoLink2Description,

    EnvironmentsDetails,

    LoginSsoWhenLoggedOn,
    LoginLearnMore,
    AccessibilityCloseMapChooser,
    HeaderLabelWindNoGust,
    AboutPrecipitationLayer,
    MillimeterPerHourNotationShort,
    /**
     * Unlike the long legend keys, the five Short keys run from 1 to 5 in order, so
     * InfoBoxLightningLegend4Short directly precedes InfoBoxLightningLegend5Short.
     */
    InfoBoxLightningLegend1Short,
    InfoBoxLightningLegend2Short,
    InfoBoxLightningLegend3Short,
    InfoBoxLightningLegend4Short,
    InfoBoxLightningLegend5Short,
    AccessibilityWarningsCount,

    IsFavorite,
    IsNotFavorite,

    FeedbackIntroductionFaq,

    ZendeskCategoryNone,
    ZendeskCategoryBug,
    ZendeskCategoryPraise,
    ZendeskCategoryImprovement,
    ZendeskCategoryForecastProblem,
    ZendeskCategoryOther,
    ZendeskSelectedCategoryDescription,
    ZendeskSetCategory,
    JointlyProducedBy,
    NoData,

    AboutSunTitle,
    SunInfoParagraph,
    SunInfoFooter_1,
    SunInfoFooter_2,

    TideDisplayUrl,

    LoginFavoritesSyncModalXMore,

    // Login toaster
    WelcomeToastHeader,
    WelcomeToastBody,
    UserErrorToastHeader,
    UserErrorToastBody,
    Yesterday,
    // BATHING SPOTS
    BathingSpotsLogon,
    BathingSpotsLogonButton,
    BathingSpotsListTitle,
    BathingSpotsListSubtitle,
    BathingSpotRegisterTitle,
    WaterTemperature,
    WaterTempError,
    WaterTempSubmitted,
    MetersNotation,
    FeetNotation,
    WaterTempSubmit,
    WaterTempInputTitle,
    RegisterWaterTemp,
    NoAldaTor,
    NoBathingSpotsNearby,

    HoursAgo,
    MinutesAgo,
    AuroraInfoGraph,
    AuroraObservationsNearby,
    // DAILY NOTIFICATIONS
    CurrentLocationNotification,
    ChooseNotifications,
    NoLocations,
    UseStarToAdd,
    NoNotifications,
    ConfigureNotifications,
    DailyForecastSubtitle,
    Time,
    WhenDoYouWantNotification,
    AuroraNotificationSubtitle,
    AuroraMediumActivity,
    NoLocationPermissionForPush,
    GoToSystemSettings,
    AuroraNotificationTitle,
    NewAtYr,
    GoToSettings,
    ShowMore,
    ShowLess,
    Settings,
    Units,
    AuroraExpected,
    LocationPermissionDialogTitle,
    LocationPermissionDialogBody,
    UvRadiationHour,
    PollenLevelNoneSpread,
    PollenLevelLowSpread,
    PollenLevelModerateSpread,
    PollenLevelHighSpread,
    PollenLevelExtremeSpread,
    AirPollutionHour,
    SeeWeatherForecast,
    ActionGeolocationSubtitle,
    ChooseLocation,
    PlacesNearby,

    FromPoint,
    GeolocationNotOnPush,

    InchesPerHourNotationShort,
    MapPagelightningToolbarhour,

    /**
     * These keys keep their mixed casing in name, for example MapPageoceanTemperaturelegendtitle,
     * so valueOf must be given that exact spelling.
     */
    MapPageoceanTemperaturelegendfirstInfo,
    MapPageoceanTemperaturelegendtitle,
    MapPageoceanTemperaturelegendscaleHeading,
    MapmapTypeLabeloceanTemperature,
    WidgetListsubtitleoceanTemperature,
    MapPageoceanTemperaturelegendsecondInfo,
    MapPageoceanTemperatureerrortitle,
    MapcurrentLocationButtonariaLabel,
    OtherConditionsmovedBannertitle,
    OtherConditionsmovedBannerbuttonText,
    /**
     * As the last constant, this one has the highest ordinal and no trailing comma. Appending a
     * new constant after it, with a comma added here, leaves every existing ordinal unchanged.
     */
    MapPagelightningToolbarhoursAndroid
}
