/*
 * Holds the map screen's UI state as Compose snapshot state, so composables that read these
 * properties recompose when a value changes. Each value sits in a private mutableStateOf or
 * mutableIntStateOf holder behind a property, and every property except jsError has a private
 * setter, so outside code changes the rest only through the set and stop methods. Some methods
 * update several fields together: choosing a map mode also decides info visibility and playback,
 * and storing a wind or temperature click also turns its pin on.
 */
package no.renrolor.yr.feature.map

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import no.renrolor.yr.domain.bo.map.MapInteractionBO
import no.renrolor.yr.domain.bo.map.MapModeValues
import no.renrolor.yr.domain.bo.map.MapWebViewType
import no.renrolor.yrcommon.utils.extensions.Cinque
import no.renrolor.yrcommon.utils.extensions.Quattro
import timber.log.Timber

class MapInteractionState {
    /**
     * jsError is the only property with a public setter, so callers assign it directly. It is kept
     * apart from showError, which only setError changes.
     */
    private val jsErrorState = mutableStateOf(false)
    var jsError : Boolean
        get() = jsErrorState.value
        set(value) {jsErrorState.value = value}

    private val showErrorState = mutableStateOf(false)
    var showError : Boolean
        get() = showErrorState.value
        private set(value) {showErrorState.value = value}

    /**
     * Stays null until setMapInteraction first runs, so readers must handle the null case.
     */
    private val mapStateState = mutableStateOf<MapInteractionBO.MapInteraction?>(null)
    var mapState : MapInteractionBO.MapInteraction?
        get() = mapStateState.value
        private set(value) {mapStateState.value = value}

    private val showInfoState = mutableStateOf(false)
    var showInfo : Boolean
        get() = showInfoState.value
        private set(value) {showInfoState.value = value}

    private val intervalsAreaState = mutableStateOf<List<String>>(listOf())
    var intervalsArea : List<String>
        get() = intervalsAreaState.value
        private set(value) {intervalsAreaState.value = value}

    private val intervalsLightningState = mutableStateOf<List<String>>(listOf())
    var intervalsLightning : List<String>
        get() = intervalsLightningState.value
        private set(value) {intervalsLightningState.value = value}

    private val radarFramesState = mutableStateOf<List<String>>(listOf())
    var radarFrames : List<String>
        get() = radarFramesState.value
        private set(value) {radarFramesState.value = value}

    private val isMapPlayingState = mutableStateOf(false)
    var isMapPlaying : Boolean
        get() = isMapPlayingState.value
        private set(value) {isMapPlayingState.value = value}

    /**
     * All index holders start at 0 even while the matching lists are still empty, so an index of 0
     * does not by itself mean a frame or interval exists.
     */
    private val initialFrameIndexState = mutableIntStateOf(0)
    var initialFrameIndex : Int
        get() = initialFrameIndexState.intValue
        private set(value) {initialFrameIndexState.intValue = value}

    private val selectedIntervalIndexAreaState = mutableIntStateOf(0)
    var selectedIntervalIndexArea : Int
        get() = selectedIntervalIndexAreaState.intValue
        private set(value) { selectedIntervalIndexAreaState.intValue = value }

    private val selectedIntervalIndexLightningState = mutableIntStateOf(0)
    var selectedIntervalIndexLightning : Int
        get() = selectedIntervalIndexLightningState.intValue
        private set(value) { selectedIntervalIndexLightningState.intValue = value }

    private val graphTopLabelState = mutableStateOf("")
    var graphTopLabel : String
        get() = graphTopLabelState.value
        private set(value) {graphTopLabelState.value = value}

    private val startEndDatesState = mutableStateOf<List<String>>(listOf())
    var startEndDates : List<String>
        get() = startEndDatesState.value
        private set(value) {startEndDatesState.value = value}

    private val middleIndexState = mutableIntStateOf(0)
    var middleIndex : Int
        get() = middleIndexState.intValue
        private set(value) {middleIndexState.intValue = value}

    /**
     * Starts as a placeholder at position 0.0, 0.0 with empty strings and direction 0. The
     * showWindDirection flag, not this value, tells whether a real click has been stored. The
     * fields hold, in order, position, wind, windTime, direction and windDirection as passed to
     * setWindPosition.
     */
    private val windClickObjectState = mutableStateOf(Cinque(
        MapWebViewType.Position(0.0, 0.0),"", "", 0, ""))
    var windClickObject : Cinque<MapWebViewType.Position, String, String, Int, String>
        get() = windClickObjectState.value
        private set(value) {windClickObjectState.value = value}

    /**
     * Starts as a placeholder in the same way, with isWarm false. The fields hold, in order,
     * position, temperatureText, temperatureTime and isWarm, and showTemperaturePin tells whether
     * they are real.
     */
    private val temperatureClickObjectState = mutableStateOf(Quattro(
            MapWebViewType.Position(0.0, 0.0), "", "", false))
    var temperatureClickObject : Quattro<MapWebViewType.Position, String, String, Boolean>
        get() = temperatureClickObjectState.value
        private set(value) {temperatureClickObjectState.value = value}

    private val showWindDirectionState = mutableStateOf(false)
    var showWindDirection : Boolean
        get() = showWindDirectionState.value
        private set(value) {showWindDirectionState.value = value}

    private val showTemperaturePinState = mutableStateOf(false)
    var showTemperaturePin : Boolean
        get() = showTemperaturePinState.value
        private set(value) {showTemperaturePinState.value = value}

    private val weatherDescriptionState = mutableStateOf("")
    var weatherDescription : String
        get() = weatherDescriptionState.value
        private set(value) {weatherDescriptionState.value = value}

    private val isDraggingPlayerState = mutableStateOf(false)
    var isDraggingPlayer : Boolean
        get() = isDraggingPlayerState.value
        private set(value) {isDraggingPlayerState.value = value}

    private val currentLayerState = mutableStateOf(MapModeValues.None)
    var currentLayer : MapModeValues
        get() = currentLayerState.value
        private set(value) {currentLayerState.value = value}

    fun setError(error: Boolean) {
        showError = error
    }

    /**
     * showInfo is true for any start layer except Area; for example, a Precipitation start layer
     * gives true. currentLayer is not touched here and keeps its earlier value, None at first,
     * until setMapMode runs.
     */
    fun setMapInteraction(mapInteractionBO: MapInteractionBO.MapInteraction) {
        mapState = mapInteractionBO
        showInfo = mapInteractionBO.layer.startLayer != MapModeValues.Area
    }

    /**
     * Switching modes resets three fields at once. Area hides the info and Precipitation starts
     * playback, while any other mode stops it. For example, Lightning gives showInfo true and
     * isMapPlaying false. The log line prints the new layer together with the current mapState.
     */
    fun setMapMode(mapMode: MapModeValues) {
        currentLayer = mapMode
        showInfo = mapMode != MapModeValues.Area
        isMapPlaying = mapMode == MapModeValues.Precipitation
        Timber.d("New map $currentLayer & $mapState")
    }

    fun setAreaIntervals(intervals: List<String>) {
        intervalsArea = intervals
    }

    fun setLightningIntervals(intervals: List<String>) {
        intervalsLightning = intervals
    }

    fun setFrames(frames: List<String>) {
        radarFrames = frames
    }

    fun setAreaSelectedIndex(index: Int) {
        selectedIntervalIndexArea = index
    }

    fun setLightningSelectedIndex(index: Int) {
        selectedIntervalIndexLightning = index
    }

    /**
     * Overrides isMapPlaying directly, and the next setMapMode call overwrites it again.
     */
    fun isPlaying(isPlaying: Boolean) {
        isMapPlaying = isPlaying
    }

    fun setIndex(initialFrameIndex: Int) {
        this.initialFrameIndex = initialFrameIndex
    }

    fun setTopLabel(topLabel: String) {
        graphTopLabel = topLabel
    }

    fun setStartEndPair(listDates: List<String>) {
        startEndDates = listDates
    }

    fun setMiddlePoint(point: Int) {
        middleIndex = point
    }

    /**
     * The value is stored exactly as given, so true shows the wind pin and false hides it. The
     * same holds for stopShowTemperaturePin below.
     */
    fun stopShowWindPosition(show: Boolean) {
        showWindDirection = show
    }

    fun stopShowTemperaturePin(show: Boolean) {
        showTemperaturePin = show
    }

    /**
     * Replaces the whole click object in one assignment, then turns the wind pin on. Calling
     * stopShowWindPosition(false) later hides the pin but leaves these values in place.
     */
    fun setWindPosition(
            position: MapWebViewType.Position,
            wind: String, windTime: String,
            direction: Int, windDirection: String) {
        windClickObject = Cinque(position, wind, windTime, direction, windDirection)
        showWindDirection = true
    }

    /**
     * Stores the temperature click the same way and turns its pin on; the stored values stay until
     * the next call.
     */
    fun setTemperaturePosition(
            position: MapWebViewType.Position,
            temperatureText: String, temperatureTime: String,
            isWarm: Boolean) {
        temperatureClickObject = Quattro(
            position, temperatureText, temperatureTime, isWarm
        )
        showTemperaturePin = true
    }

    fun setDescriptionTalkback(description: String) {
        weatherDescription = description
    }

    /**
     * The flag is stored as given, and nothing in this class reads it or changes other state
     * because of it.
     */
    fun setIsDragging(drag: Boolean) {
        isDraggingPlayer = drag
    }
}
