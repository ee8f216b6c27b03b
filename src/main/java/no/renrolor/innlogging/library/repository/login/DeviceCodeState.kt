/*
 * Lists the stages of a device-code login: starting up, a code to show the user, completion with
 * an identity count, an EEA step in progress or cancelled, and failure.
 */
package no.renrolor.innlogging.library.repository.login

sealed interface DeviceCodeState {
    object Initializing : DeviceCodeState

    data class DeviceCodeReceived(
        val verificationUrl: String,
        val verificationUrlComplete: String,
        val activationCode: String,
    ) : DeviceCodeState

    data class LoginCompleted(
        val loggedInIdentitiesCount: Int,
    ) : DeviceCodeState

    object EEAInProgress : DeviceCodeState

    data class LoggedInButEEAWasCancelled(
        val loggedInIdentitiesCount: Int,
    ) : DeviceCodeState

    /**
     * Keeps a readable reason next to the exception behind it.
     */
    data class Error(
        val reason: String,
        val exception: Exception,
    ) : DeviceCodeState
}
