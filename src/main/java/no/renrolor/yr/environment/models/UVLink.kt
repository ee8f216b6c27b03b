/*
 * A link target, with the shorter text shown for it.
 */
package no.renrolor.yr.environment.models

data class UVLink(
    val url: String,
    val displayUrl: String
)
