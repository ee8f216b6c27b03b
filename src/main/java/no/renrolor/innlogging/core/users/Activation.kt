/*
 * Pairs a subject's id and name with its poll status as one value.
 */
package no.renrolor.innlogging.core.users

data class Activation(
    val subjectId: String,
    val subjectName: String,
    val status: PollStatus
)
