/*
 * Outcomes onto which parseResult maps raw activity result codes.
 */
package no.renrolor.innlogging.androidservice.activityresult

enum class LoginInteractionResultCode {
    RESULT_OK,
    RESULT_CANCELLED,
    RESULT_VERIFICATION_FAILED,
    RESULT_UNKNOWN
}
