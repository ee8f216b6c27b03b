/*
 * Moshi adapter that converts an age limit between its JSON string form and AgeLimit, using
 * AgeLimit's own mapping both ways.
 */
package no.renrolor.innlogging.library.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import no.renrolor.innlogging.library.model.AgeLimit

class AgeLimitAdapter {
    @FromJson
    fun fromJson(code: String?) = AgeLimit.mapFromString(code)

    @ToJson
    fun toJson(ageLimit: AgeLimit): String? = ageLimit.value
}
