/*
 * Models a wind reading as either a full set of values or no value at all, sealed so callers must
 * handle both cases. The value class builds its display strings from speed, gust and the two
 * notations when constructed. Two enums pair ordered speed thresholds and compass directions with
 * string resources.
 */
package no.renrolor.yr.domain.bo.common

import no.renrolor.yr.domain.resources.StringsBO

sealed class WindCommonBO {
    data class WindValuesBO(
        val direction: Float,
        val gust: Int?,
        val speed: Int,
        val notationShort: String,
        val notation: String,
        val windDescription: String,
        val isWarningSeed: Boolean
    ): WindCommonBO() {
        /**
         * The gust appears only when it is present: speed 5 with gust 8 gives "5 (8)", and speed 5
         * with no gust gives "5".
         */
        val windAndGust = if (gust != null) {
            "$speed ($gust)"
        } else speed.toString()
        val speedAndShortNotation = "$speed $notationShort"
        val speedAndNotation = "$speed $notation"
    }
    object NoWindValue: WindCommonBO()
    /**
     * Each level's upToMs is its upper bound, and the bounds rise in declaration order. Hurricane
     * uses Double.MAX_VALUE so that every value above 32.6 still has a level.
     */
    enum class WindDescription(val upToMs: Double, val text: StringsBO) {
        Calm(0.2, StringsBO.WindStrengthCalm),
        LightAir(1.5, StringsBO.WindStrengthLightAir),
        LightBreeze(3.3, StringsBO.WindStrengthLightBreeze),
        GentleBreeze(5.4, StringsBO.WindStrengthGentleBreeze),
        ModerateBreeze(7.9, StringsBO.WindStrengthModerateBreeze),
        FreshBreeze(10.7, StringsBO.WindStrengthFreshBreeze),
        StrongBreeze(13.8, StringsBO.WindStrengthStrongBreeze),
        Gale(17.1, StringsBO.WindStrengthGale),
        StrongGale(20.7, StringsBO.WindStrengthStrongGale),
        ModerateStorm(24.4, StringsBO.WindStrengthModerateStorm),
        FullStorm(28.4, StringsBO.WindStrengthFullStorm),
        ViolentStorm(32.6, StringsBO.WindStrengthViolentStorm),
        Hurricane(Double.MAX_VALUE, StringsBO.WindStrengthHurricane)
    }

    enum class WindDirection(val text: StringsBO) {
        North(StringsBO.WindDirectionNorth),
        NorthEast(StringsBO.WindDirectionNortheast),
        East(StringsBO.WindDirectionEast),
        SouthEast(StringsBO.WindDirectionSoutheast),
        South(StringsBO.WindDirectionSouth),
        SouthWest(StringsBO.WindDirectionSouthwest),
        West(StringsBO.WindDirectionWest),
        NorthWest(StringsBO.WindDirectionNorthwest)
    }
}
