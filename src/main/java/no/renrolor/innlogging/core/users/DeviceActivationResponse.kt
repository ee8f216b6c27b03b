/*
 * Carries device activation data as one immutable value: codes, verification and poll URLs, two
 * integers, and optional post data.
 */
package no.renrolor.innlogging.core.users

data class DeviceActivationResponse(
    val userCode: String,
    val correlationId: String,
    val verificationUrl: String,
    val verificationUrlComplete: String,
    val interval: Int,
    val expiresIn: Int,
    val pollUrl: String,
    val postData: ActivationPostData?,
    val verificationApiUrl: String
)
