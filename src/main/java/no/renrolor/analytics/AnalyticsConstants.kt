/*
 * Holds the fixed string names used to describe screens, categories, labels, actions and start
 * locations, grouped by name prefix. The object has no state or behavior. Each member is a
 * compile-time constant, so its text is copied into every caller when compiled, and a changed
 * value only reaches callers that are rebuilt. The prefixes line up with the screenName, category,
 * action and label fields that GaEvent carries.
 */
package no.renrolor.analytics

/**
 * Silences the IDE hint that members could be private; the constants stay public so code outside
 * this object can read them.
 */
@Suppress("MemberVisibilityCanBePrivate")
object AnalyticsConstants {
    /**
     * Renaming a constant leaves its string unchanged, while editing the string changes the text
     * that every user of the constant passes on.
     */
    const val SCREEN_EXTREME_EXTREME_WARNING = "warning_extreme"
    const val SCREEN_EXTREME_FORECAST_WARNING = "warning"

    const val SCREEN_SETTINGS = "settings"
    const val SCREEN_LOCATION_LIST = "location_list"
    const val SCREEN_FORECAST_VISUAL_TABLE = "visual_table"
    const val SCREEN_FORECAST_VISUAL_GRAPH = "visual_graph"
    const val SCREEN_FORECAST_VISUAL_SKY = "visual_sky"
    const val SCREEN_FORECAST_TWENTY_ONE_DAYS = "visual_twenty_one_days"
    const val SCREEN_ONBOARDING_WELCOME_PAGE = "onboarding_welcome_page"
    const val SCREEN_ONBOARDING_SSO = "onboarding_sso"
    const val SCREEN_ONBOARDING_NOT_LOGGED_IN = "onboarding_not_logged_in"
    const val SCREEN_MAP = "map"
    const val SCREEN_MAP_LIGHTNING = "map_lightning"
    const val SCREEN_MAP_PRECIPITATION = "map_precipitation"
    const val SCREEN_MAP_WIND = "map_wind"
    const val SCREEN_MAP_WEATHER = "map_weather"
    const val SCREEN_MAP_TEMPERATURE = "map_temperature"
    /**
     * Shares the text "around_you" with CATEGORY_ENVIRONMENT, just as SCREEN_SETTINGS and
     * LABEL_SETTINGS share "settings", so a value alone does not tell which group it came from.
     */
    const val SCREEN_ENVIRONMENT = "around_you"
    const val SCREEN_LOGIN_PROMO_WELCOME_PAGE = "update_login_promo_welcome_page"
    const val SCREEN_LOGIN_PROMO_SSO = "update_login_sso_promo"
    const val SCREEN_LOGIN_PROMO_NOT_LOGGED_IN = "update_login_promo"

    const val CATEGORY_FORECAST_LIST = "forecast_table"
    const val CATEGORY_FORECAST_SKY = "forecast_sky"
    const val CATEGORY_FORECAST_GRAPH = "forecast_graph"
    const val CATEGORY_FORECAST_MAP = "forecast_map"
    const val CATEGORY_ENVIRONMENT = "around_you"
    const val CATEGORY_SETTING = "setting"
    const val CATEGORY_INTRO = "intro"
    const val CATEGORY_LOGIN = "login"
    const val CATEGORY_GENERAL = "general"
    const val CATEGORY_WEAR = "watch"
    const val CATEGORY_WIDGET = "widget"

    const val LABEL_ONBOARDING = "onboarding"
    const val LABEL_SETTINGS = "settings"
    const val LABEL_ENABLED = "enabled"
    const val LABEL_DISABLED = "disabled"
    const val LABEL_SUN = "sun"
    const val LABEL_MOON = "moon"
    const val LABEL_WEBCAM = "webcam"
    const val LABEL_AURORA = "uv_aurora"
    const val LABEL_UV = "uv_modal"
    const val LABEL_TIDE = "uv_tide"
    const val LABEL_POLLEN = "pollen_modal"
    const val LABEL_AIR_QUALITY = "air_quality_modal"
    /**
     * These three labels use hyphens where nearly every other value uses underscores; any code
     * comparing against them must use this exact spelling.
     */
    const val LABEL_CUSTOM_NAME_PROMO = "custom-name-promo"
    const val LABEL_ADD_FAVORITE_CUSTOM_NAME_PROMO =
        "add-favorite-custom-name-promo"
    const val LABEL_UPDATE_PROMO = "update-promo"

    const val ACTION_OPEN = "open"
    const val ACTION_INSTALL = "install"
    const val ACTION_GPS = "gps"
    const val ACTION_START_SCREEN = "start_screen"
    const val ACTION_ACCEPT_WELCOME_MESSAGE = "accept_welcome_message"
    const val ACTION_ACCEPT_SSO = "accept_sso"
    const val ACTION_DECLINE_SSO = "decline_sso"
    const val ACTION_SKIP_LOGIN = "skip_login"
    const val ACTION_EDIT_CUSTOM_NAME = "edit_custom_name"
    const val ACTION_DELETE_CUSTOM_NAME = "delete_custom_name"
    const val ACTION_CUSTOM_NAME_OPENED = "show_edit_custom_name"
    const val ACTION_SHOW_CUSTOM_NAME_PROMO = "show_custom_name_promo"
    const val ACTION_SHOW_FAVORITE_CUSTOM_NAME_PROMO =
        "show_custom_name_promo_add_favorite"
    const val ACTION_CHOOSE_MAP_LAYER = "choose_map_layer"
    const val ACTION_LANGUAGE = "language"
    const val ACTION_CHOOSE_TIME_INTERVAL = "choose_time_interval"
    const val ACTION_OPEN_TIME_INTERVAL = "open_time_interval"
    const val ACTION_TEMPERATURE_MEASUREMENT = "temp_measurement"
    const val ACTION_WIND_MEASUREMENT = "wind_measurement"
    const val ACTION_FORECAST_SUMMARY_NOTIFICATION =
        "forecast_summary_notification"
    const val ACTION_LOGIN = "click_logon_button"
    const val ACTION_LOGOUT = "click_logout_button"
    const val ACTION_START_LOCATION = "start_location"
    const val ACTION_COMPLICATION_ACTIVE = "complication_active"
    /**
     * Three LOCATION_ values sit among the ACTION_ constants under their own prefix.
     */
    const val LOCATION_LAST_VISITED = "location_last_visited"
    const val LOCATION_GEO = "location_geo"
    const val LOCATION_FIXED = "location_fixed"
    const val ACTION_OPEN_APP_SHORTCUT = "open_app_shortcut"
    const val ACTION_OPEN_APP_DEEPLINK = "open_app_deeplink"

    /**
     * Accept and decline are separate action strings, like the SSO pair above, rather than one
     * action told apart by a label.
     */
    const val ACTION_ACCEPT_SYNC_LOCATIONS = "accept_sync_locations"
    const val ACTION_DECLINE_SYNC_LOCATIONS = "decline_sync_locations"
}
