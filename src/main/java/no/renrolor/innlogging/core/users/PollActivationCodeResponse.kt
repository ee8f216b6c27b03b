/*
 * Holds an overall PollStatus plus a list of activations; each check reports whether at least one
 * activation has one particular status (READY, IN_PROGRESS or ABORTED).
 */
package no.renrolor.innlogging.core.users

data class PollActivationCodeResponse(
    val status: PollStatus,
    val activations: List<Activation>
) {
    fun hasActivationWithReadyStatus(): Boolean {
        return activations.firstOrNull { it.status == PollStatus.READY } != null
    }

    fun hasEEAActivationInProgressStatus(): Boolean {
        return activations.firstOrNull { it.status == PollStatus.IN_PROGRESS } != null
    }

    fun hasEEACancelledStatus(): Boolean {
        return activations.firstOrNull { it.status == PollStatus.ABORTED } != null
    }
}
