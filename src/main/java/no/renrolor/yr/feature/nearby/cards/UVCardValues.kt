package no.renrolor.yr.feature.nearby.cards

import java.time.ZonedDateTime
import kotlin.math.roundToInt
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO

/** The highest UV index of the intervals, rounded; 0 when none has a value. */
val UVIndexBO.UVBO.maxLevel: Int
    get() = items.maxOfOrNull { it.uvIndex ?: 0f }?.roundToInt() ?: 0

/** The time of the interval with the highest UV index. */
val UVIndexBO.UVBO.maxTime: ZonedDateTime?
    get() = items.maxByOrNull { it.uvIndex ?: 0f }?.time
