/*
 * Ranks warning severities by dangerLevel, from -1 for Unknown up to 4 for ULTRA, and Gson maps
 * the capitalised JSON names through SerializedName.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

enum class Severity(val severity: String, val dangerLevel: Int) {
    @SerializedName("Ultra")
    ULTRA("Ultra", 4),
    @SerializedName("Extreme")
    EXTREME("Extreme", 3),
    @SerializedName("Severe")
    SEVERE("Severe", 2),
    @SerializedName("Moderate")
    MODERATE("Moderate", 1),
    @SerializedName("Minor")
    MINOR("Minor", 0),
    @SerializedName("Unknown")
    Unknown("unknown", -1);

    companion object {
        /**
         * Matches on the constant name ignoring case, so "ultra" finds ULTRA, while null or
         * unmatched input falls back to Unknown.
         */
        fun fromName(name: String?): Severity {
            return values().find {
                it.name.equals(name, true)
            } ?: Unknown
        }
    }
}
