/*
 * Models wind for serialization as a sealed interface with three kinds of value: no value, a
 * computed set of wind values, and two enums of text keys for strength and direction. Each type
 * carries an explicit serial name. That name is the type discriminator kotlinx.serialization
 * writes and reads for the sealed hierarchy, so renaming one stops earlier serialized data from
 * decoding.
 */
package app.forecast.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import strings.StringKey

@Serializable
@SerialName("no.renrolor.yr.domain.bo.common.WindCommonBO")
sealed interface WindCommonBO {

    /**
     * Marks the case where no wind value exists, as a singleton with no fields.
     */
    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.common.WindCommonBO.NoWindValue")
    object NoWindValue : WindCommonBO

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.common.WindCommonBO.WindDescription")
    enum class WindDescription(val upToMs: Double, val text: StringKey) {
        /**
         * Each constant's upToMs is larger than the one before it, so the entries run from weakest
         * to strongest.
         */
        Calm(0.2, StringKey.WindStrengthCalm),
        LightAir(1.5, StringKey.WindStrengthLightAir),
        LightBreeze(3.3, StringKey.WindStrengthLightBreeze),
        GentleBreeze(5.4, StringKey.WindStrengthGentleBreeze),
        ModerateBreeze(7.9, StringKey.WindStrengthModerateBreeze),
        FreshBreeze(10.7, StringKey.WindStrengthFreshBreeze),
        StrongBreeze(13.8, StringKey.WindStrengthStrongBreeze),
        Gale(17.1, StringKey.WindStrengthGale),
        StrongGale(20.7, StringKey.WindStrengthStrongGale),
        ModerateStorm(24.4, StringKey.WindStrengthModerateStorm),
        FullStorm(28.4, StringKey.WindStrengthFullStorm),
        ViolentStorm(32.6, StringKey.WindStrengthViolentStorm),
        /**
         * With Double.MAX_VALUE as its bound, this last entry covers any value above 32.6.
         */
        Hurricane(Double.MAX_VALUE, StringKey.WindStrengthHurricane)
        ;

        companion object
    }

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.common.WindCommonBO.WindDirection")
    enum class WindDirection(val text: StringKey) {
        North(StringKey.WindDirectionNorth),
        NorthEast(StringKey.WindDirectionNortheast),
        East(StringKey.WindDirectionEast),
        SouthEast(StringKey.WindDirectionSoutheast),
        South(StringKey.WindDirectionSouth),
        SouthWest(StringKey.WindDirectionSouthwest),
        West(StringKey.WindDirectionWest),
        NorthWest(StringKey.WindDirectionNorthwest);

        companion object
    }

    @Serializable
    @SerialName("no.renrolor.yr.domain.bo.common.WindCommonBO.WindValuesBO")
    data class WindValuesBO(
        val direction: Float,
        val gust: Int?,
        val speed: Int,
        val notationShort: String,
        val notation: String,
        val windDescription: String,
        val isWarningSeed: Boolean,
    ) : WindCommonBO {
        /**
         * For example, speed 5 with gust 8 gives "5 (8)", and speed 5 with a null gust gives "5".
         */
        val windAndGust: String =
            if (gust != null) "$speed ($gust)" else speed.toString()

        /**
         * Joins the values with one space, so speed 7 with notationShort "x" gives "7 x".
         */
        val speedAndShortNotation: String = "$speed $notationShort"

        val speedAndNotation: String = "$speed $notation"

        companion object
    }

    companion object
}
