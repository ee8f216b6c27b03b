/*
 * Pairs an activator identifier with its verifier; both are required strings.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Activator(
    val identifier: String,
    val verifier: String,
)
