/*
 * Bridges a map page running in a WebView with the app's state. onEvent decodes JSON strings from
 * the page into MapEvent values and dispatches each subtype either to a synchronous state update
 * or to a suspend handler launched in the caller's scope. Handlers read the current settings,
 * format times, temperatures, wind and locations through the injected formatters, and publish
 * results through three state flows: map timeline state, bottom sheet content and a zoom flag. In
 * the other direction, onAction encodes a MapAction and evaluates it as JavaScript in the page.
 * Start clicks put the sheet into Loading, and the Loading state is cleared either by a later
 * click result or by a timeout job that click events cancel.
 */
package no.renrolor.yr.feature.map

import android.webkit.WebView
import app.core.StringProvider
import app.forecast.model.Weekday
import app.map.MapPinFactory
import app.settings2.SettingsDataSource
import app.units.DateFormatter
import app.units.IntervalFormatter
import app.units.TemperatureFormatter
import app.units.TimeFormatter
import app.units.WindFormatter
import flowextensions.isToday
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import no.renrolor.yr.domain.bo.map.MapPinBO
import no.renrolor.yr.domain.dto.map.MapAction
import no.renrolor.yr.domain.dto.map.MapEvent
import no.renrolor.yr.feature.map.BottomSheetContent.Error as BottomSheetError
import no.renrolor.yr.feature.map.BottomSheetContent.Loading as BottomSheetLoading
import no.renrolor.yr.feature.map.BottomSheetContent.MapPin as BottomSheetMapPin
import state.TextState
import strings.StringKey
import logging.Logger
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import kotlin.math.abs

/**
 * All formatting and lookup goes through the constructor collaborators, while the class itself
 * holds only the state flows, the JSON codec and the timeout job.
 */
class MapAppInterface(
    private val dateCommonBOMapper: DateFormatter,
    private val settingsDataSource: SettingsDataSource,
    private val intervalCommonBOMapper: IntervalFormatter,
    private val hourCommonBOMapper: TimeFormatter,
    private val res: StringProvider,
    private val languageProvider: TextState,
    private val windMapper: WindFormatter,
    private val temperatureMapper: TemperatureFormatter,
    private val mapPinMapper: MapPinFactory,
) {

    /**
     * Shared by decoding in tryDecode and encoding in onAction. Because unknown keys are ignored,
     * extra fields in a page payload are dropped instead of making the whole event fail to decode.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }
    
    // Job to track loading timeout
    private var loadingTimeoutJob: Job? = null

    /**
     * Returns the labels for the parsed frames, the start and end labels, and the index of the
     * first frame dated tomorrow. Frames that fail to parse get no label, so the label list can be
     * shorter than the input. The third value indexes the input list and is -1 when no frame falls
     * on tomorrow.
     */
    private suspend fun getFormattedTimes(
        frames: List<String>,
    ): Triple<List<String>, List<String>, Int> {
        // Takes a single settings snapshot, so every frame uses the same 24-hour choice.
        val settings = settingsDataSource.settings.first()

        val formattedFrames = mutableListOf<String>()
        val startEndDates = mutableListOf<String>()

        frames.forEachIndexed { index, frame ->
            val dateTime = dateCommonBOMapper.parseLocalDateTime(frame)
            if (dateTime != null) {
                val displayDate = intervalCommonBOMapper.formatLocalEndDate(dateTime)
                val hour = hourCommonBOMapper.formatTimeOfDay(dateTime, settings.is24HourTimeFormat)

                // The first frame supplies the start label. A single frame therefore adds two
                // identical entries, one here and one through the last-frame check below.
                if (index == 0) {
                    startEndDates.add("$displayDate $hour")
                }

                // Compares strings, not positions, so any earlier frame equal to the last one also
                // adds an entry. If the last frame fails to parse, no end label is added.
                if (frame == frames.last()) {
                    startEndDates.add("$displayDate $hour")
                }

                // Today and tomorrow use localized words, for example "Today 14:00". Later days
                // use the interval formatter's end date with the hour.
                val formattedTime = if (dateTime.isToday()) {
                    String.format("%s %s", res.getFormattedString(StringKey.Today), hour)
                } else if (dateTime.toLocalDate() == LocalDate.now().plusDays(1)) {
                    String.format("%s %s", res.getFormattedString(StringKey.Tomorrow), hour)
                } else {
                    "$displayDate $hour"
                }
                formattedFrames.add(formattedTime)
            }
        }

        // Index of the first frame on tomorrow's date; unparseable frames count as now
        val tomorrowIndex = frames.indexOfFirst { frame ->
            (dateCommonBOMapper.parseLocalDateTime(frame) ?: LocalDateTime.now())
                .toLocalDate() == LocalDate.now().plusDays(1)
        }

        // Callers store the third value as middleIndex, so it can be -1.
        return Triple(formattedFrames, startEndDates, tomorrowIndex)
    }

    private val _mapStateUpdate = MutableStateFlow(MapState())
    val mapStateUpdate = _mapStateUpdate.asStateFlow()

    /**
     * Parses radar times as zoned values and drops any that fail. Returns their formatted times
     * and the index of the time closest to now. With nothing parsed it returns an empty list and
     * 0.
     */
    private suspend fun getFramesTimesAndMiddleIndex(
        times: List<String>,
    ): Pair<List<String>, Int> {
        val settings = settingsDataSource.settings.first()
        val zonedList = times.mapNotNull {
            dateCommonBOMapper.parseZonedDateTime(it)
        }

        if (zonedList.isEmpty()) {
            return Pair(emptyList(), 0)
        }

        // Now is taken once, so every distance is measured from the same instant.
        val currentZonedDateTime = ZonedDateTime.now()

        // Picks the smallest absolute gap, and on a tie the earliest index wins. Example: times
        // 13:50, 14:00 and 14:10 with now at 14:03 give gaps of 13, 3 and 7 minutes, so the index
        // is 1.
        val middleIndex = zonedList.withIndex().minByOrNull { (_, date) ->
            abs(Duration.between(currentZonedDateTime, date).toMillis())
        }?.index ?: 0

        val formattedTimes = zonedList.map { zonedDateTime ->
            hourCommonBOMapper.formatZonedTime(zonedDateTime, settings.is24HourTimeFormat)
        }

        return Pair(formattedTimes, middleIndex)
    }

    /**
     * Stops the pending timeout so it cannot clear the sheet. The sheet itself is left for the
     * click handler to replace.
     */
    private fun onClickReceived() {
        // Cancel any pending loading timeout
        loadingTimeoutJob?.cancel()
        loadingTimeoutJob = null
    }
    
    /**
     * Shows Loading at once. The 5-second reset is only scheduled when a scope is passed, and
     * onEvent passes one only for OceanTemperatureLayerStartClick. Other start clicks leave
     * Loading until a click result, clearBottomSheet or setBottomSheetInfo replaces it.
     */
    private fun onStartClick(scope: CoroutineScope? = null) {
        // Cancel any existing timeout job
        loadingTimeoutJob?.cancel()
        
        // Set the loading state
        _bottomSheetContent.update { BottomSheetLoading }
        
        // Start a timeout job to reset loading state after 5 seconds
        scope?.let {
            // Stored so that a later start click or a click event can cancel it.
            loadingTimeoutJob =
                scope.launch {
                    // The state is re-checked after the delay, so a pin or error that arrived in
                    // the meantime is not erased.
                    delay(5000)
                    // Only reset if still in loading state
                    _bottomSheetContent.update { current ->
                        if (current is BottomSheetLoading) null else current
                    }
                }
        }
    }

    /**
     * middleIndex becomes the first frame on tomorrow's date, or -1. currentIndex is left to the
     * CurrentFrame events.
     */
    private suspend fun onTemperatureLayerFramesEvent(mapEvent: MapEvent.TemperatureLayerFrames) {
        val (formatted, dates, middle) = getFormattedTimes(mapEvent.frames)
        _mapStateUpdate.update {
            it.copy(
                middleIndex = middle,
                frames = formatted,
                startEndDates = dates,
            )
        }
    }

    /**
     * The exact location is used, or else the first nearby one. With neither, the sheet shows
     * Error. The temperature is converted to the user's unit for display only.
     */
    private suspend fun onTemperatureLayerClickEvent(mapEvent: MapEvent.TemperatureLayerClick) {
        val settings = settingsDataSource.settings.first()

        val location = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (location == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(location, settings, languageProvider.enabled())
        val temp = mapEvent.temperature.temperature.toFloat()
        val convertedValue = temperatureMapper.convertValue(temp, settings.temp)
        val data = MapPinBO.Temperature(
            location = mapPin,
            temperature = temperatureMapper.formatDegrees(convertedValue),
            isWarm = temp.toInt() > 0
        )
        _bottomSheetContent.update { BottomSheetMapPin(pin = data) }
    }

    private suspend fun onWindLayerFramesEvent(mapEvent: MapEvent.WindLayerFrames) {
        val (formatted, dates, middle) = getFormattedTimes(mapEvent.frames)
        _mapStateUpdate.update {
            it.copy(
                middleIndex = middle,
                frames = formatted,
                startEndDates = dates,
            )
        }
    }

    /**
     * Takes the starting frame from the page and labels the frames with clock times. startEndDates
     * and dayBoundaryIndices keep whatever earlier events stored.
     */
    private suspend fun onRadarLayerFramesEvent(mapEvent: MapEvent.RadarLayerFrames) {
        val (frames, middleIndex) = getFramesTimesAndMiddleIndex(mapEvent.times)
        _mapStateUpdate.update {
            it.copy(
                currentIndex = mapEvent.initialFrameIndex,
                frames = frames,
                middleIndex = middleIndex
            )
        }
    }

    /**
     * A time that fails to parse leaves the top label as an empty string rather than null.
     */
    private suspend fun onRadarLayerCurrentFrameEvent(mapEvent: MapEvent.RadarLayerCurrentFrame) {
        val settings = settingsDataSource.settings.first()
        val formattedTime =
            dateCommonBOMapper.parseLocalDateTime(mapEvent.time)?.let { localDateTime ->
                hourCommonBOMapper.formatLocalTime(localDateTime, settings.is24HourTimeFormat)
            }
        _mapStateUpdate.update {
            it.copy(
                currentIndex = mapEvent.index,
                graphTopLabel = formattedTime.orEmpty()
            )
        }
    }

    /**
     * Uses the same location fallback and Error path as the other click handlers, but the pin
     * carries only the location.
     */
    private suspend fun onRadarLayerClick(mapEvent: MapEvent.RadarLayerClick) {
        val settings = settingsDataSource.settings.first()

        val location = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (location == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(location, settings, languageProvider.enabled())
        val data = MapPinBO.Radar(location = mapPin)
        _bottomSheetContent.update { BottomSheetMapPin(pin = data) }
    }

    private suspend fun onLightningLayerClick(mapEvent: MapEvent.LightningLayerClick) {
        val settings = settingsDataSource.settings.first()

        val location = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (location == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(location, settings, languageProvider.enabled())
        val data = MapPinBO.Lightning(location = mapPin)
        _bottomSheetContent.update { BottomSheetMapPin(pin = data) }
    }

    /**
     * Builds the main pin and also a pin for every nearby location other than the chosen one. Each
     * nearby pin gets the chosen location as its distance reference.
     */
    private suspend fun onWeatherLayerClick(mapEvent: MapEvent.WeatherLayerClick) {
        val settings = settingsDataSource.settings.first()

        val location = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (location == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(location, settings, languageProvider.enabled())
        val lightningNearby = mapEvent.locationsNearby
            .filter {
                // Matches by id against the main pin's location id, so the chosen location does
                // not appear in its own nearby list.
                it.id != mapPin.locationId.id
            }
            .map { nearbyLocation ->
                mapPinMapper.createMapPin(
                    location = nearbyLocation,
                    units = settings,
                    isNorwegianLanguage = languageProvider.enabled(),
                    distanceLocation = location
                )
            }
        val data = MapPinBO.Weather(
            location = mapPin,
            nearbyLocations = lightningNearby,
        )
        _bottomSheetContent.update { BottomSheetMapPin(pin = data) }
    }

    private suspend fun onWindLayerClickEvent(mapEvent: MapEvent.WindLayerClick) {
        val settings = settingsDataSource.settings.first()

        val location = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (location == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(location, settings, languageProvider.enabled())
        val formattedWind = windMapper.formatSpeedWithUnit(
            mapEvent.wind.speed.toFloat(),
            settings.wind
        )
        // A missing direction is treated as 0 for both the stored value and the compass label.
        val direction = mapEvent.wind.direction ?: 0
        val compassPoint = windMapper.compassPoint(direction.toFloat())
        val data = MapPinBO.Wind(
            location = mapPin,
            windStrength = formattedWind,
            direction = direction,
            directionDescription = compassPoint,
        )
        _bottomSheetContent.update { BottomSheetMapPin(pin = data) }
    }

    /**
     * No temperature at the clicked point clears the sheet instead of showing Error. This check
     * runs before settings are read.
     */
    private suspend fun onOceanTemperatureLayerClickEvent(mapEvent: MapEvent.OceanTemperatureLayerClick) {
        val mouseTemperatureEvent = mapEvent.temperature
        if (mouseTemperatureEvent == null) {
            clearBottomSheet()
            return
        }

        val settings = settingsDataSource.settings.first()
        val mapLocation = mapEvent.location ?: mapEvent.locationsNearby.firstOrNull()
        if (mapLocation == null) {
            _bottomSheetContent.update { BottomSheetError }
            return
        }

        val mapPin = mapPinMapper.createMapPin(mapLocation, settings, languageProvider.enabled())
        val temperature = mouseTemperatureEvent.temperature.toFloat()
        val convertedTemperature = temperatureMapper.convertValue(temperature, settings.temp)
        val formattedTemperature = temperatureMapper.formatDegrees(convertedTemperature)
        // Uses the same rule as the temperature layer: the raw value truncated to an int must be
        // above zero.
        val isPositiveNumber = temperature.toInt() > 0

        _bottomSheetContent.update {
            BottomSheetMapPin(
                pin = MapPinBO.OceanTemperature(
                    location = mapPin,
                    temperature = formattedTemperature,
                    isWarm = isPositiveNumber
                )
            )
        }
    }

    /**
     * Labels each frame with a short weekday name and time, marks where each new day starts, and
     * builds day labels for the timeline ends. If no frame parses, the method returns and the map
     * state is left unchanged.
     */
    private suspend fun onOceanTemperatureLayerFramesEvent(mapEvent: MapEvent.OceanTemperatureLayerFrames) {
        val settings = settingsDataSource.settings.first()
        // Indexed by ISO day number minus one (Monday=1 gives 0), so these labels are right only
        // if Weekday.entries starts at Monday.
        val dayResourceKeys = Weekday.entries.map { day -> day.shortName }

        val localDateTimeFrames = mapEvent.frames.mapNotNull { dateCommonBOMapper.parseLocalDateTime(it) }
        if (localDateTimeFrames.isEmpty()) {
            return
        }

        val frames = localDateTimeFrames.map { frame ->
            val timeOfDay = hourCommonBOMapper.formatTimeOfDay(frame, settings.is24HourTimeFormat)
            "${res.getFormattedString(dayResourceKeys[frame.dayOfWeek.value - 1])} $timeOfDay"
        }

        // Gives one label per distinct date, in the order the dates first appear.
        val uniqueLocalDates = localDateTimeFrames.map { it.toLocalDate() }.distinct()
        var startEndDates = uniqueLocalDates.map { date ->
            val dateTime = localDateTimeFrames.first { it.toLocalDate() == date }
            res.getFormattedString(dayResourceKeys[dateTime.dayOfWeek.value - 1])
        }
        // Gives the index of the first frame of every day after the first. Example: frames Mon 00,
        // Mon 12, Tue 00, Tue 12, Wed 00 give [2, 4].
        val dayBoundaryIndices =
            uniqueLocalDates.drop(1).map { date ->
                localDateTimeFrames.indexOfFirst { it.toLocalDate() == date }
            }
        // Points at the start of the second day, or at 0 when all frames share one date.
        val middleIndex = dayBoundaryIndices.firstOrNull() ?: 0

        startEndDates =
            when {
                // Four or more days keep a blank first label, the second and third days and the
                // last day, and drop any days in between. Three days keep all three. One or two
                // days keep the list as built.
                uniqueLocalDates.size >= 4 ->
                    listOf("", startEndDates[1], startEndDates[2], startEndDates.last())
                uniqueLocalDates.size >= 3 -> listOf(startEndDates[0], startEndDates[1], startEndDates[2])
                else -> startEndDates
            }

        _mapStateUpdate.update {
            it.copy(
                middleIndex = middleIndex,
                dayBoundaryIndices = dayBoundaryIndices,
                startEndDates = startEndDates,
                frames = frames,
            )
        }
    }

    /**
     * Send json as string to WebView.
     */
    private fun sendJsonToWebView(webView: WebView, json: String) {
        // Evaluates a call to the page's global sendWebViewEvent with the JSON inlined as a
        // JavaScript literal. Android expects evaluateJavascript to be called on the UI thread,
        // and the callback only logs what the script returns.
        Logger.log("jsonString: $json")
        webView.evaluateJavascript("sendWebViewEvent($json);") { result ->
            Logger.log("Webview $result")
        }
    }

    /**
     * Returns null instead of throwing. SerializationException is itself an
     * IllegalArgumentException, so the first catch must stay first. With that order, malformed or
     * unmatched event JSON is dropped without logging, and only other argument errors are logged.
     */
    private inline fun <reified T> tryDecode(string: String): T? {
        return try {
            json.decodeFromString(string)
        } catch (_: SerializationException) {
            return null
        } catch (_: IllegalArgumentException) {
            Logger.log("Invalid json: $string")
            return null
        }
    }

    /**
     * Encodes with the same lenient Json used for decoding and pushes the result straight into the
     * page.
     */
    fun onAction(webView: WebView, action: MapAction) {
        val jsonString = json.encodeToString((action))
        sendJsonToWebView(webView, jsonString)
    }
    
    /**
     * Skips any interval whose start or end fails to parse and replaces the whole intervalsArea
     * list with the rest.
     */
    private suspend fun onWeatherLayerIntervalsEvent(mapEvent: MapEvent.WeatherLayerIntervals) {
        val settings = settingsDataSource.settings.first()
        val formattedIntervals =
            mapEvent.intervals
                .mapNotNull { interval ->
                    val startZonedDateTime = dateCommonBOMapper.parseZonedDateTime(interval.start)
                        ?: return@mapNotNull null
                    val endZonedDateTime = dateCommonBOMapper.parseZonedDateTime(interval.end)
                        ?: return@mapNotNull null

                    intervalCommonBOMapper.formatInterval(
                        settings.is24HourTimeFormat,
                        startZonedDateTime,
                        endZonedDateTime,
                    )
                }
        
        _mapStateUpdate.update { currentState ->
            currentState.copy(intervalsArea = formattedIntervals)
        }
    }
    
    /**
     * Turns each hour value into a toolbar label: 1 uses the singular string, and any other value
     * goes into the plural string. Example: [1, 3, 6] gives the singular text followed by the
     * plural text with 3 and with 6.
     */
    private fun getIntervalsForLightning(mapEvent: MapEvent.LightningLayerHours): List<String> =
        mapEvent.hours.map { selectedHours ->
            val hour = selectedHours.toInt()
            if (hour == 1) {
                res.getFormattedString(StringKey.MapPagelightningToolbarhour)
            } else {
                res.getFormattedString(StringKey.MapPagelightningToolbarhoursAndroid, hour)
            }
        }

    /**
     * A null string or JSON that does not decode is ignored. The first when cancels the loading
     * timeout for five click types before dispatching. The second when routes each event. Branches
     * that need settings run through scope?.launch, so with no scope they are skipped silently
     * while the synchronous updates still apply.
     */
    fun onEvent(event: String?, scope: CoroutineScope? = null) {
        if (event != null) {
            val mapEvent = tryDecode<MapEvent>(event)
            mapEvent?.let {

                // Cancel loading timeout for click events
                when (it) {
                    is MapEvent.WeatherLayerClick,
                    is MapEvent.WindLayerClick,
                    is MapEvent.TemperatureLayerClick,
                    is MapEvent.OceanTemperatureLayerClick,
                    is MapEvent.RadarLayerClick -> onClickReceived()
                    else -> { /* No action needed for other events */ }
                }

                // The second pass routes each subtype to its handler.
                when (it) {
                    is MapEvent.MapZoom -> {
                        // Only ever set to true. No code here sets it back to false.
                        _zoomed.update { true }
                    }

                    is MapEvent.LightningLayerClick -> scope?.launch { onLightningLayerClick(it) }
                    is MapEvent.LightningLayerHours -> {
                        // Applied synchronously because no settings are read.
                        _mapStateUpdate.update { currentState ->
                            currentState.copy(intervalsLightning = getIntervalsForLightning(it))
                        }
                    }
                    is MapEvent.LightningLayerStartClick -> onStartClick()
                    is MapEvent.OceanTemperatureLayerClick -> scope?.launch { onOceanTemperatureLayerClickEvent(it) }
                    is MapEvent.OceanTemperatureLayerCurrentFrame -> _mapStateUpdate.update { currentState ->
                        currentState.copy(currentIndex = it.index)
                    }
                    is MapEvent.OceanTemperatureLayerFrames -> scope?.launch { onOceanTemperatureLayerFramesEvent(it) }
                    is MapEvent.OceanTemperatureLayerIsPlaying -> _mapStateUpdate.update { currentState ->
                        currentState.copy(isOceanTemperaturePlaying = it.value)
                    }
                    is MapEvent.OceanTemperatureLayerStartClick -> onStartClick(scope)
                    is MapEvent.RadarLayerClick -> scope?.launch { onRadarLayerClick(it) }
                    is MapEvent.RadarLayerCurrentFrame -> scope?.launch { onRadarLayerCurrentFrameEvent(it) }
                    is MapEvent.RadarLayerFrames -> scope?.launch { onRadarLayerFramesEvent(it) }
                    is MapEvent.RadarLayerIsPlaying -> _mapStateUpdate.update { currentState ->
                        currentState.copy(isRadarPlaying = it.value)
                    }
                    is MapEvent.RadarLayerStartClick -> onStartClick()
                    is MapEvent.TemperatureLayerClick -> scope?.launch { onTemperatureLayerClickEvent(it) }
                    is MapEvent.TemperatureLayerCurrentFrame -> _mapStateUpdate.update {
                            currentState ->
                        currentState.copy(currentIndex = it.index)
                    }
                    is MapEvent.TemperatureLayerFrames -> scope?.launch { onTemperatureLayerFramesEvent(it) }
                    is MapEvent.TemperatureLayerIsPlaying -> _mapStateUpdate.update { currentState ->
                        currentState.copy(isTemperaturePlaying = it.value)
                    }
                    is MapEvent.TemperatureLayerStartClick -> onStartClick()
                    is MapEvent.WeatherLayerClick -> scope?.launch { onWeatherLayerClick(it) }
                    is MapEvent.WeatherLayerIntervals -> scope?.launch { onWeatherLayerIntervalsEvent(it) }
                    is MapEvent.WeatherLayerStartClick -> onStartClick()
                    is MapEvent.WindLayerClick -> scope?.launch { onWindLayerClickEvent(it) }
                    is MapEvent.WindLayerCurrentFrame -> _mapStateUpdate.update { currentState ->
                        currentState.copy(currentIndex = it.index)
                    }
                    is MapEvent.WindLayerFrames -> scope?.launch { onWindLayerFramesEvent(it) }
                    is MapEvent.WindLayerIsPlaying -> _mapStateUpdate.update { currentState ->
                        currentState.copy(isWindPlaying = it.value)
                    }
                    is MapEvent.WindLayerStartClick -> onStartClick()
                }
            }
        }
    }

    /**
     * Null means no sheet. The code here writes Loading, Error or MapPin, and callers can write
     * anything through setBottomSheetInfo.
     */
    private val _bottomSheetContent = MutableStateFlow<BottomSheetContent?>(null)
    /**
     * Does not cancel a pending timeout job, which then finds a non-Loading state and leaves it
     * alone.
     */
    fun clearBottomSheet() {
        _bottomSheetContent.update { null }
    }

    val bottomSheetContent: StateFlow<BottomSheetContent?> = _bottomSheetContent.asStateFlow()

    /**
     * Starts as false and becomes true on the first MapZoom event.
     */
    private val _zoomed = MutableStateFlow(false)
    val zoomed: StateFlow<Boolean> = _zoomed.asStateFlow()

    /**
     * Replaces the sheet content directly. Setting Loading here starts no timeout, and a running
     * timeout still clears Loading if it is present when the timeout fires.
     */
    fun setBottomSheetInfo(info: BottomSheetContent) {
        _bottomSheetContent.update { info }
    }
}
