/*
 * Holds the two optional URLs returned by the verify POST.
 */
package no.renrolor.innlogging.library.magic

data class VerifyResponse(
    val nextStepUrl: String?,
    val abortUrl: String?,
)
