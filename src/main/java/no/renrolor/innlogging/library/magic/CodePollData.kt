/*
 * Poll result holding a required activation code and an optional activator list.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CodePollData(
    val activationCode: String,
    val activators: List<Activator>?,
)
