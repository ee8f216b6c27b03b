/*
 * Holds a parsed activation response: a residency-verification flag and its activation data.
 */
package no.renrolor.innlogging.library.magic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivationCodeResponse(
    val requiresResidencyVerification: Boolean,
    val activationData: ActivationData,
)
