/*
 * Identifies a session by a single string id.
 */
package no.renrolor.innlogging.core

data class NrkSession(
    val id: String,
)
