/*
 * Defines the closed set of analytics events that the UI can report, each one a subtype of a
 * sealed base that carries a fixed category, an action and a label. Every subtype hard-codes its
 * Category and Action constants when it calls the base constructor. Data classes take the label
 * from the caller. Data objects either fix a label string or fall back to the empty default. The
 * string values in the two nested enums, not the constant names, are what the `category` and
 * `action` properties expose, so changing a string changes the reported value while renaming a
 * constant does not.
 */
package app.analytics.events

/**
 * Because the hierarchy is sealed, a `when` over UiEvent can be exhaustive and must change
 * whenever a subtype is added. `label` is open so subtypes can override it. Subtypes that override
 * it never pass `label` to this constructor, so the base stores the empty default, yet reading
 * `label` through any UiEvent reference returns the subtype's own value.
 */
sealed class UiEvent(
    val category: Category,
    val action: Action,
    open val label: String = "",
) {

    /**
     * Each data class follows this pattern: the caller supplies the label, while the category and
     * action are fixed. The generated equals, hashCode and toString cover only `label`, so two
     * WidgetInstall("x") values are equal while the category and action never take part in the
     * comparison.
     */
    data class WidgetInstall(override val label: String) : UiEvent(
        category = Category.WIDGET,
        action = Action.INSTALL_WIDGET,
    )

    data class ChooseGpsSetting(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_GPS_SETTING,
    )

    data class ChooseLocationWidget(override val label: String) : UiEvent(
        category = Category.WIDGET,
        action = Action.CHOOSE_LOCATION_WIDGET,
    )

    data class ChooseDarkModeSetting(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_DARK_MODE_SETTING,
    )

    data class ChooseLanguage(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_LANGUAGE,
    )

    data class ChooseTempMeasurement(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_TEMP_MEASUREMENT,
    )

    data class ChooseWindMeasurement(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_WIND_MEASUREMENT,
    )

    data class ChooseDistanceFormat(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_DISTANCE_FORMAT,
    )

    data class ChoosePrecipitationMeasurement(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_PRECIPITATION_MEASUREMENT,
    )

    data class AcceptWelcomeMessage(override val label: String) : UiEvent(
        category = Category.LOGIN,
        action = Action.ACCEPT_WELCOME_MESSAGE,
    )

    /**
     * It passes no label, so `label` is the empty default.
     */
    data object AcceptSyncLocations : UiEvent(
        category = Category.LOGIN,
        action = Action.ACCEPT_SYNC_LOCATIONS,
    )

    /**
     * Four objects share the fixed label "page-header": this one, ShowEditCustomName,
     * ShowCustomNamePromo and DeleteCustomName. Only their Action tells them apart.
     */
    data object EditCustomName : UiEvent(
        category = Category.LOGIN,
        action = Action.EDIT_CUSTOM_NAME,
        label = "page-header",
    )

    data object ShowEditCustomName : UiEvent(
        category = Category.LOGIN,
        action = Action.SHOW_EDIT_CUSTOM_NAME,
        label = "page-header",
    )

    data object ShowCustomNamePromo : UiEvent(
        category = Category.LOGIN,
        action = Action.SHOW_CUSTOM_NAME_PROMO,
        label = "page-header",
    )

    data object DeleteCustomName : UiEvent(
        category = Category.LOGIN,
        action = Action.DELETE_CUSTOM_NAME,
        label = "page-header",
    )

    /**
     * This reuses the custom-name promo idea with its own Action constant and label, so it is
     * counted apart from ShowCustomNamePromo.
     */
    data object ShowFavoriteCustomNamePromo : UiEvent(
        category = Category.LOGIN,
        action = Action.SHOW_CUSTOM_NAME_PROMO_ADD_FAVORITE,
        label = "add-favorite-custom-name-promo",
    )

    /**
     * DeclineSsoOnboarding and DeclineSsoPopUp have the same category and action, DECLINE_SSO.
     * Only the label, "onboarding" or "pop-up", tells them apart, so code that reads only the
     * action will merge them.
     */
    data object DeclineSsoOnboarding : UiEvent(
        category = Category.LOGIN,
        action = Action.DECLINE_SSO,
        label = "onboarding",
    )

    data object DeclineSsoPopUp : UiEvent(
        category = Category.LOGIN,
        action = Action.DECLINE_SSO,
        label = "pop-up",
    )

    /**
     * The accept pair mirrors the decline pair: both carry ACCEPT_SSO, and only the label differs.
     */
    data object AcceptSsoOnboarding : UiEvent(
        category = Category.LOGIN,
        action = Action.ACCEPT_SSO,
        label = "onboarding",
    )

    data object AcceptSsoPopUp : UiEvent(
        category = Category.LOGIN,
        action = Action.ACCEPT_SSO,
        label = "pop-up",
    )

    data object DeclineSyncLocations : UiEvent(
        category = Category.LOGIN,
        action = Action.DECLINE_SYNC_LOCATIONS,
    )

    /**
     * This is one of three events in the WIDGET category, alongside WidgetInstall and
     * ChooseLocationWidget.
     */
    data class OpenAppWidget(override val label: String) : UiEvent(
        category = Category.WIDGET,
        action = Action.OPEN_APP_WIDGET,
    )

    data class ChooseStartScreen(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_START_SCREEN,
    )

    data class ChooseStartLocation(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_START_LOCATION,
    )

    data class ChooseHourFormat(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.CHOOSE_HOUR_FORMAT,
    )

    data class DeleteData(override val label: String) : UiEvent(
        category = Category.SETTING,
        action = Action.DELETE_DATA,
    )

    /**
     * OpenAppShortcut and OpenAppDeeplink are the only events in the GENERAL category.
     */
    data class OpenAppShortcut(override val label: String) : UiEvent(
        category = Category.GENERAL,
        action = Action.OPEN_APP_SHORTCUT,
    )

    data class OpenAppDeeplink(override val label: String) : UiEvent(
        category = Category.GENERAL,
        action = Action.OPEN_APP_DEEPLINK,
    )

    data class EnableMorningPushOnboarding(override val label: String) : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.ENABLE_MORNING_PUSH_ONBOARDING,
    )

    data class GpsPermissionIntro(override val label: String) : UiEvent(
        category = Category.INTRO,
        action = Action.GPS_PERMISSION_INTRO,
    )

    /**
     * The action string here is "click_logon_button", which does not follow the constant name
     * LOGIN.
     */
    data class Login(override val label: String) : UiEvent(
        category = Category.LOGIN,
        action = Action.LOGIN,
    )

    /**
     * Logout has no label, unlike Login, so its `label` is always the empty string. Its action
     * string is "click_logout_button".
     */
    data object Logout : UiEvent(
        category = Category.LOGIN,
        action = Action.LOGOUT,
    )

    data class SkipLogin(override val label: String) : UiEvent(
        category = Category.LOGIN,
        action = Action.SKIP_LOGIN,
    )

    data object GoToNrkProfile : UiEvent(
        category = Category.LOGIN,
        action = Action.GO_TO_NRK_PROFILE,
    )

    // Search events

    data object OpenSearch : UiEvent(
        category = Category.SEARCH,
        action = Action.OPEN_SEARCH,
    )

    /**
     * It sits among the search events but reports the LOCATIONS category, not SEARCH. The category
     * comes only from this constructor call, never from where the declaration sits in the file.
     */
    data object OpenLocationList : UiEvent(
        category = Category.LOCATIONS,
        action = Action.OPEN_LOCATION_LIST,
    )

    data class AddFavorite(override val label: String) : UiEvent(
        category = Category.LOCATIONS,
        action = Action.ADD_FAVORITE,
    )

    data class RemoveFavorite(override val label: String) : UiEvent(
        category = Category.LOCATIONS,
        action = Action.REMOVE_FAVORITE,
    )

    /**
     * MoveFavorite and RemoveLastVisitedLocation share the fixed label "edit-locations" and differ
     * only by Action.
     */
    data object MoveFavorite : UiEvent(
        category = Category.LOCATIONS,
        action = Action.MOVE_FAVORITE,
        label = "edit-locations",
    )

    data object RemoveLastVisitedLocation : UiEvent(
        category = Category.LOCATIONS,
        action = Action.REMOVE_LAST_VISITED_LOCATION,
        label = "edit-locations",
    )

    /**
     * The caller's label is the only detail this event carries, since the category and action are
     * constant.
     */
    data class ChooseListLocation(override val label: String) : UiEvent(
        category = Category.LOCATIONS,
        action = Action.CHOOSE_LIST_LOCATION,
    )

    data class OpenLocationMenu(override val label: String) : UiEvent(
        category = Category.LOCATIONS,
        action = Action.OPEN_LOCATION_MENU,
    )

    /**
     * ShowLocationsNearby, StartPlacenameSearch and ChooseNearbyListLocation carry no label, so
     * their `label` is the empty string.
     */
    data object ShowLocationsNearby : UiEvent(
        category = Category.SEARCH,
        action = Action.SHOW_LOCATIONS_NEARBY,
    )

    data object StartPlacenameSearch : UiEvent(
        category = Category.SEARCH,
        action = Action.START_PLACENAME_SEARCH,
    )

    data object ChooseNearbyListLocation : UiEvent(
        category = Category.SEARCH,
        action = Action.CHOOSE_NEARBY_LIST_LOCATION,
    )

    data object CloseSearch : UiEvent(
        category = Category.SEARCH,
        action = Action.CLOSE_SEARCH,
    )

    /**
     * Its label is fixed to "last-visited", so callers cannot tell which prefilled entry was
     * picked.
     */
    data object ChoosePrefilled : UiEvent(
        category = Category.SEARCH,
        action = Action.CHOOSE_PREFILLED,
        label = "last-visited",
    )

    /**
     * It is fixed to label "result". It is a separate action from StartPlacenameSearch, which
     * carries no label.
     */
    data object ChoosePlacenameSearch : UiEvent(
        category = Category.SEARCH,
        action = Action.CHOOSE_PLACENAME_SEARCH,
        label = "result",
    )

    // Promo events
    data class ShowFeaturePromo(override val label: String) : UiEvent(
        category = Category.PROMO,
        action = Action.SHOW_FEATURE_PROMO,
    )

    /**
     * ShowFeaturePromo and ClickFeaturePromo both sit in PROMO, and the caller's label is what
     * links a show to a click.
     */
    data class ClickFeaturePromo(override val label: String) : UiEvent(
        category = Category.PROMO,
        action = Action.CLICK_FEATURE_PROMO,
    )

    // Other conditions events
    data class OtherConditionsModalOpened(override val label: String) : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.OPEN_CARD_MODAL,
    )

    /**
     * It shares OTHER_CONDITIONS with OtherConditionsModalOpened but uses OPEN_INFO_CARD_MODAL
     * instead of OPEN_CARD_MODAL.
     */
    data class OtherConditionsInfoModalOpened(override val label: String) : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.OPEN_INFO_CARD_MODAL,
    )

    data class ClickGraphCardModal(override val label: String) : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.CLICK_GRAPH_CARD_MODAL,
    )

    data class DragGraphCardModal(override val label: String) : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.DRAG_GRAPH_CARD_MODAL,
    )

    data class ChangeObservationsOtherConditions(override val label: String) : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.CHANGE_OBSERVATIONS_OTHER_CONDITIONS,
    )

    /**
     * RegisterWaterTemperatureOtherConditions and SubmitWaterTemperature carry no label, so they
     * are told apart only by Action.
     */
    data object RegisterWaterTemperatureOtherConditions : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.REGISTER_WATER_TEMPERATURE_OTHER_CONDITIONS,
    )

    data object SubmitWaterTemperature : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.SUBMIT_WATER_TEMPERATURE,
    )

    /**
     * This is the only event that uses the TWENTY_ONE_DAY_FORECAST category.
     */
    data object OpenInfoWeldeRioForecast : UiEvent(
        category = Category.TWENTY_ONE_DAY_FORECAST,
        action = Action.OPEN_INFO_TWENTY_ONE_DAY_FORECAST,
    )

    // Aurora event

    data object OpenAuroraObservation : UiEvent(
        category = Category.OTHER_CONDITIONS,
        action = Action.OPEN_AURORA_OBSERVATION,
        label = "aurora",
    )

    // Morning push
    data class EnableMorningPushSettings(override val label: String) : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.ENABLE_MORNING_PUSH_SETTINGS,
    )

    data class DisableMorningPushSettings(override val label: String) : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.DISABLE_MORNING_PUSH_SETTINGS,
    )

    /**
     * The received and opened push events take no label, so every occurrence is counted the same
     * way.
     */
    data object MorningPushReceived : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.MORNING_PUSH_RECEIVED,
    )

    data object OpenAppMorningPush : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.OPEN_APP_MORNING_PUSH,
    )

    // Aurora push
    data class EnableAuroraPushSettings(override val label: String) : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.ENABLE_AURORA_PUSH_SETTINGS,
    )

    data class DisableAuroraPushSettings(override val label: String) : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.DISABLE_AURORA_PUSH_SETTINGS,
    )

    data object AuroraPushReceived : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.AURORA_PUSH_RECEIVED,
    )

    data object OpenAppAuroraPush : UiEvent(
        category = Category.NOTIFICATION,
        action = Action.OPEN_APP_AURORA_PUSH,
    )

    // External links
    data class LinkSettings(override val label: String) : UiEvent(
        category = Category.EXTERNAL_LINK,
        action = Action.LINK_SETTINGS,
    )

    /**
     * The three external-link events share EXTERNAL_LINK, and the caller's label is the only
     * record of which link was used.
     */
    data class LinkCardModalFooter(override val label: String) : UiEvent(
        category = Category.EXTERNAL_LINK,
        action = Action.LINK_CARD_MODAL_FOOTER,
    )

    data class LinkInfoPanel(override val label: String) : UiEvent(
        category = Category.EXTERNAL_LINK,
        action = Action.LINK_INFO_PANEL,
    )

    // Map events
    data class ChooseTimeMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.CHOOSE_TIME_MAP,
    )

    data class ChooseMapLayer(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.CHOOSE_MAP_LAYER,
    )

    /**
     * All ten map events take a caller-supplied label under the MAP category, so the label is what
     * tells apart, for example, a zoom in from a zoom out.
     */
    data class ZoomMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.ZOOM_MAP,
    )

    data class OpenMapSelector(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.OPEN_MAP_SELECTOR,
    )

    data class PauseMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.PAUSE_MAP,
    )

    data class PlayMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.PLAY_MAP,
    )

    data class ClickInMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.CLICK_IN_MAP,
    )

    data class OpenInfoMap(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.OPEN_INFO_MAP,
    )

    data class NavigateToMainLocationInPopup(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.NAVIGATE_TO_MAIN_LOCATION_IN_POPUP,
    )

    /**
     * This is the last subtype before the enums. Adding a new event means declaring a subtype and,
     * if needed, a new Action constant below.
     */
    data class NavigateToSecondaryLocationInPopup(override val label: String) : UiEvent(
        category = Category.MAP,
        action = Action.NAVIGATE_TO_SECONDARY_LOCATION_IN_POPUP,
    )

    /**
     * Each constant's `category` string is the lowercase form of its name, for example
     * OTHER_CONDITIONS maps to "other_conditions". WATCH is declared here but is not used by any
     * subtype above.
     */
    enum class Category(val category: String) {
        WATCH("watch"),
        SETTING("setting"),
        NOTIFICATION("notification"),
        WIDGET("widget"),
        GENERAL("general"),
        OTHER_CONDITIONS("other_conditions"),
        TWENTY_ONE_DAY_FORECAST("twenty_one_day_forecast"),
        INTRO("intro"),
        LOGIN("login"),
        LOCATIONS("locations"),
        SEARCH("search"),
        PROMO("promo"),
        EXTERNAL_LINK("external_link"),
        MAP("map"),
    }

    /**
     * Each constant's `action` string is what the `action` property exposes. Most strings are the
     * lowercase constant name, but LOGIN and LOGOUT carry the strings "click_logon_button" and
     * "click_logout_button".
     */
    enum class Action(val action: String) {
        CHOOSE_GPS_SETTING("choose_gps_setting"),
        /**
         * CHOOSE_WATCH_GPS_SETTING, OPEN_WATCH_APP and CONTROL_FEATURE_PROMO have no matching
         * subtype above, so no UiEvent in this hierarchy produces them.
         */
        CHOOSE_WATCH_GPS_SETTING("choose_watch_gps_setting"),
        CHOOSE_LOCATION_WIDGET("choose_location_widget"),
        CHOOSE_DARK_MODE_SETTING("choose_dark_mode_setting"),
        CHOOSE_LANGUAGE("choose_language"),
        CHOOSE_TEMP_MEASUREMENT("choose_temp_measurement"),
        CHOOSE_WIND_MEASUREMENT("choose_wind_measurement"),
        CHOOSE_DISTANCE_FORMAT("choose_distance_format"),
        CHOOSE_PRECIPITATION_MEASUREMENT("choose_precipitation_measurement"),
        OPEN_WATCH_APP("open_watch_app"),
        OPEN_CARD_MODAL("open_card_modal"),
        OPEN_INFO_CARD_MODAL("open_info_card_modal"),
        INSTALL_WIDGET("install_widget"),
        CHOOSE_START_SCREEN("choose_start_screen"),
        CHOOSE_START_LOCATION("choose_start_location"),
        CHOOSE_HOUR_FORMAT("choose_hour_format"),
        DELETE_DATA("delete_data"),
        OPEN_APP_WIDGET("open_app_widget"),
        OPEN_APP_SHORTCUT("open_app_shortcut"),
        OPEN_APP_DEEPLINK("open_app_deeplink"),
        ENABLE_MORNING_PUSH_ONBOARDING("enable_morning_push_onboarding"),
        GPS_PERMISSION_INTRO("gps_permission_intro"),
        /**
         * This constant's string does not match its name, so code that builds an Action from the
         * name, as valueOf does, will not see "click_logon_button". Lookups by the reported string
         * have to compare the `action` property instead.
         */
        LOGIN("click_logon_button"),
        LOGOUT("click_logout_button"),
        GO_TO_NRK_PROFILE("go_to_nrk_profile"),
        ACCEPT_WELCOME_MESSAGE("accept_welcome_message"),
        ACCEPT_SYNC_LOCATIONS("accept_sync_locations"),
        DECLINE_SYNC_LOCATIONS("decline_sync_locations"),
        EDIT_CUSTOM_NAME("edit_custom_name"),
        DELETE_CUSTOM_NAME("delete_custom_name"),
        SHOW_EDIT_CUSTOM_NAME("show_edit_custom_name"),
        SHOW_CUSTOM_NAME_PROMO("show_custom_name_promo"),
        SHOW_CUSTOM_NAME_PROMO_ADD_FAVORITE("show_custom_name_promo_add_favorite"),
        ACCEPT_SSO("accept_sso"),
        DECLINE_SSO("decline_sso"),
        SKIP_LOGIN("skip_login"),
        CLICK_GRAPH_CARD_MODAL("click_graph_card_modal"),
        DRAG_GRAPH_CARD_MODAL("drag_graph_card_modal"),
        OPEN_AURORA_OBSERVATION("open_aurora_observation"),

        // push
        ENABLE_MORNING_PUSH_SETTINGS("enable_morning_push_settings"),
        /**
         * The push grouping comment only orders the constants and has no effect on any event's
         * category. Each event sets NOTIFICATION itself.
         */
        DISABLE_MORNING_PUSH_SETTINGS("disable_morning_push_settings"),
        ENABLE_AURORA_PUSH_SETTINGS("enable_aurora_push_settings"),
        DISABLE_AURORA_PUSH_SETTINGS("disable_aurora_push_settings"),
        MORNING_PUSH_RECEIVED("morning_push_received"),
        AURORA_PUSH_RECEIVED("aurora_push_received"),
        OPEN_APP_MORNING_PUSH("open_app_morning_push"),
        OPEN_APP_AURORA_PUSH("open_app_aurora_push"),
        SHOW_FEATURE_PROMO("show_feature_promo"),
        CONTROL_FEATURE_PROMO("control_feature_promo"),
        CLICK_FEATURE_PROMO("click_feature_promo"),
        CHANGE_OBSERVATIONS_OTHER_CONDITIONS("change_observations_other_conditions"),
        REGISTER_WATER_TEMPERATURE_OTHER_CONDITIONS("register_water_temperature_other_conditions"),
        SUBMIT_WATER_TEMPERATURE("submit_water_temperature"),
        MOVE_FAVORITE("move_favorite"),
        ADD_FAVORITE("add_favorite"),
        REMOVE_FAVORITE("remove_favorite"),
        REMOVE_LAST_VISITED_LOCATION("remove_last_visited_location"),
        CHOOSE_LIST_LOCATION("choose_list_location"),
        OPEN_LOCATION_MENU("open_location_menu"),
        CLOSE_SEARCH("close_search"),
        SHOW_LOCATIONS_NEARBY("show_locations_nearby"),
        CHOOSE_PREFILLED("choose_prefilled"),
        CHOOSE_NEARBY_LIST_LOCATION("choose_nearby_list_location"),
        CHOOSE_PLACENAME_SEARCH("choose_placename_search"),
        OPEN_INFO_TWENTY_ONE_DAY_FORECAST("open_info_twenty_one_day_forecast"),
        LINK_SETTINGS("link_settings"),
        LINK_CARD_MODAL_FOOTER("link_card_modal_footer"),
        LINK_INFO_PANEL("link_info_panel"),

        // MAP
        ZOOM_MAP("zoom_map"),
        OPEN_MAP_SELECTOR("open_map_selector"),
        PAUSE_MAP("pause_map"),
        PLAY_MAP("play_map"),
        CLICK_IN_MAP("click_in_map"),
        OPEN_INFO_MAP("open_info_map"),
        /**
         * CHOOSE_TIME_MAP and CHOOSE_MAP_LAYER are listed after the other map actions but are used
         * by the first two map subtypes. The order of constants here does not follow the order of
         * declarations above.
         */
        CHOOSE_TIME_MAP("choose_time_map"),
        CHOOSE_MAP_LAYER("choose_map_layer"),
        NAVIGATE_TO_MAIN_LOCATION_IN_POPUP("navigate_to_main_location_in_popup"),
        NAVIGATE_TO_SECONDARY_LOCATION_IN_POPUP("navigate_to_secondary_location_in_popup"),
        /**
         * OPEN_SEARCH, START_PLACENAME_SEARCH and OPEN_LOCATION_LIST fall under the MAP heading
         * here but are used by events in the SEARCH and LOCATIONS categories.
         */
        OPEN_SEARCH("open_search"),
        START_PLACENAME_SEARCH("start_placename_search"),
        /**
         * The semicolon on the next line closes the constant list, and any members added to this
         * enum must come after it. Relying on `ordinal` would break if constants were reordered.
         */
        OPEN_LOCATION_LIST("open_location_list")
        ;
    }
}
