/*
 * Holds the text for map legends, with one nested value type for each map layer, and each type
 * pairs a unit string with its labels. The types only carry data: Kotlin's data classes add
 * equality, hashing and copy, and nothing else here adds behaviour.
 */
package no.renrolor.yr.domain.bo.map

data class MapLegends(
        val temperature: Temperature,
        val precipitation: Precipitation,
        val wind: Wind,
        val oceanTemperatures: OceanTemperature
) {

    /**
     * All eleven labels are Strings, so a positional constructor call that swaps two still
     * compiles; named arguments keep them in order.
     */
    data class Temperature(val unit: String,
                           val legend01:String,
                           val legend02:String,
                           val legend03:String,
                           val legend04:String,
                           val legend05:String,
                           val legend06:String,
                           val legend07:String,
                           val legend08:String,
                           val legend09:String,
                           val legend10:String,
                           val legend11:String)

    /**
     * Three intensity labels, ordered from extreme down to low.
     */
    data class Precipitation(val unit: String,
                             val extreme:String,
                             val mid:String,
                             val low:String)

    /**
     * Ten named strength bands follow the unit.
     */
    data class Wind(
            val unit: String,
            val calmWind: WindStrength,
            val moderateBreeze: WindStrength,
            val freshBreeze: WindStrength,
            val strongBreeze: WindStrength,
            val nearGale: WindStrength,
            val gale: WindStrength,
            val smallStorm: WindStrength,
            val fullStorm: WindStrength,
            val strongStorm: WindStrength,
            val hurricane: WindStrength) {

        /**
         * Both fields are plain text labels, shown as given.
         */
        data class WindStrength(
                val value :String,
                val range: String
        )
    }
    /**
     * Fourteen numbered labels, three more than Temperature has.
     */
    data class OceanTemperature(
            val unit: String,
            val legend01: String,
            val legend02: String,
            val legend03: String,
            val legend04: String,
            val legend05: String,
            val legend06: String,
            val legend07: String,
            val legend08: String,
            val legend09: String,
            val legend10: String,
            val legend11: String,
            val legend12: String,
            val legend13: String,
            val legend14: String
    )
}
