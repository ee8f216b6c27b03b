package no.renrolor.yr.domain.bo.map

import app.settings.TemperatureUnit
import app.settings.WindUnit

/**
 * User interactions with the map.
 */
sealed interface MapInteractionIntent {
    /**
     * @param mapMode - new map mode for the app
     */
    data class ChangeMapMode(val mapMode: MapModeValues) : MapInteractionIntent

    /**
     * @param index - new frame index for the Radar
     */
    data class RadarSetCurrentFrame(val index: Int) : MapInteractionIntent

    /**
     * @param index - new frame index for the Temperature
     */
    data class TemperatureSetCurrentFrame(val index: Int) : MapInteractionIntent

    /**
     * @param index - new frame index for the Wind
     */
    data class WindSetCurrentFrame(val index: Int) : MapInteractionIntent

    /**
     * @param index - new interval for the Weather Event time period
     */
    data class WeatherSetInterval(val index: Int) : MapInteractionIntent

    /**
     * @param index - new interval for the Lightning time period
     */
    data class LightningSetInterval(val index: Int) : MapInteractionIntent

    /**
     * @param temp - new temperature unit
     */
    data class ChangeTempUnit(val temp: TemperatureUnit) : MapInteractionIntent

    /**
     * @param length - new length unit, one of [Length]
     */
    data class ChangeLengthUnit(val length: Length) : MapInteractionIntent

    /**
     * @param windUnits - new wind unit value for the app, one of [WindUnit]
     */
    data class ChangeWindUnits(val windUnits: WindUnit) : MapInteractionIntent

    /**
     * User clicked the radar play button
     */
    data object RadarPlay : MapInteractionIntent

    /**
     * User clicked the radar pause button
     */
    data object RadarPause : MapInteractionIntent

    /**
     * User clicked the wind play button
     */
    data object WindPlay : MapInteractionIntent

    /**
     * User clicked the wind pause button
     */
    data object WindPause : MapInteractionIntent

    /**
     * User clicked the temperature play button
     */
    data object TemperaturePlay : MapInteractionIntent

    /**
     * User clicked the temperature pause button
     */
    data object TemperaturePause : MapInteractionIntent

    /**
     * Zoom in clicked
     */
    data object ZoomIn : MapInteractionIntent

    /**
     * Zoom out clicked
     */
    data object ZoomOut : MapInteractionIntent

    /**
     * Carries no data, so every use is the same single instance; a when branch can match it with
     * is or by equality.
     */
    data object MapHideSecondaryPin : MapInteractionIntent

    /**
     * Adding a member to this sealed interface makes exhaustive when expressions over it fail to
     * compile until they handle the new case.
     */
    data object Retry : MapInteractionIntent
}
