/*
 * Gathers the string resource ids that the map screen and its layer legends use into one object,
 * so callers read MapStringRes members instead of reaching into R directly. Each property holds
 * the Int id of the R.string entry whose name it mirrors. Nothing is turned into text here, so a
 * caller still passes the id to stringResource or getString. The object is set up once, on first
 * access, and its values never change after that.
 */
package no.renrolor.yr.feature.map

import no.renrolor.yr.R

/** String ids of the map screen and its legends; each member is the plain R.string id. */
object MapStringRes {
    /**
     * Members run in alphabetical order of property name. The lightning, ocean, precipitation,
     * temperature and wind entries sit together only because their names share a prefix.
     */
    val lightningDescription = R.string.lightning_description
    /**
     * Legend rows are separate numbered properties, not a list. A new row needs its own property
     * here and its own R.string entry.
     */
    val lightningLegend01 = R.string.lightning_legend01
    val lightningLegend02 = R.string.lightning_legend02
    val lightningLegend03 = R.string.lightning_legend03
    val lightningLegend04 = R.string.lightning_legend04
    val lightningLegend05 = R.string.lightning_legend05
    val lightningLegendHeading = R.string.lightning_legend_heading
    val lightningTitle = R.string.lightning_title
    val mapPinButton = R.string.map_pin_button
    val mapPinIconDescription = R.string.map_pin_icon_description
    /**
     * Snake_case members such as map_info keep the resource name unchanged, while the camelCase
     * ones convert it. Both forms point at the R.string entry with the same words.
     */
    val map_info = R.string.map_info
    val map_info_wind = R.string.map_info_wind
    val oceanTemperatureDescription = R.string.ocean_temperature_description
    val oceanTemperatureDetails = R.string.ocean_temperature_details
    val oceanTemperatureLegendHeading = R.string.ocean_temperature_legend_heading
    val oceanTemperatureTitle = R.string.ocean_temperature_title
    val precipitationDescription = R.string.precipitation_description
    val precipitationInfoBottomHeading = R.string.precipitation_info_bottom_heading
    val precipitationInfoDescription = R.string.precipitation_info_description
    val precipitationInfoFirstLegend = R.string.precipitation_info_first_legend
    val precipitationInfoHeading = R.string.precipitation_info_heading
    val precipitationInfoScaleTitle = R.string.precipitation_info_scale_title
    val precipitationInfoSecondLegend = R.string.precipitation_info_second_legend
    val precipitationInfoThirdLegend = R.string.precipitation_info_third_legend
    val preview_map_info_close_content_description = R.string.preview_map_info_close_content_description
    val preview_map_info_go_to_forecast_button_text = R.string.preview_map_info_go_to_forecast_button_text
    val preview_map_info_nearby_direction_text = R.string.preview_map_info_nearby_direction_text
    val preview_map_info_nearby_km = R.string.preview_map_info_nearby_km
    val preview_map_info_ocean_temperature_content_description = R.string.preview_map_info_ocean_temperature_content_description
    val preview_map_info_temperature_content_description = R.string.preview_map_info_temperature_content_description
    val preview_map_info_wind_content_description = R.string.preview_map_info_wind_content_description
    val temperatureInfoBottomHeading = R.string.temperature_info_bottom_heading
    val temperatureInfoDescription = R.string.temperature_info_description
    val temperatureInfoHeading = R.string.temperature_info_heading
    val temperatureInfoScaleTitle = R.string.temperature_info_scale_title
    val temperatureTitle = R.string.temperature_title
    val unitLabel = R.string.unit_label
    /**
     * The wind range ids are sorted by name, so their order here is alphabetical, not the order of
     * a scale. Code that needs scale order must list them itself.
     */
    val windCalmRange = R.string.wind_calm_range
    val windFreshBreezeRange = R.string.wind_fresh_breeze_range
    val windFullStormRange = R.string.wind_full_storm_range
    val windGaleRange = R.string.wind_gale_range
    val windHurricaneRange = R.string.wind_hurricane_range
    val windInfoFooter = R.string.wind_info_footer
    val windInfoHeading = R.string.wind_info_heading
    val windInfoSubtitle = R.string.wind_info_subtitle
    val windInfoTitle = R.string.wind_info_title
    val windLegendTitle = R.string.wind_legend_title
    val windModerateBreezeRange = R.string.wind_moderate_breeze_range
    val windNearGaleRange = R.string.wind_near_gale_range
    val windSmallStormRange = R.string.wind_small_storm_range
    val windStrongBreezeRange = R.string.wind_strong_breeze_range
    val windStrongStormRange = R.string.wind_strong_storm_range
}
