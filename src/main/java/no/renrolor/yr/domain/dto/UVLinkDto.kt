/*
 * A serializable pair of link strings: url and displayUrl.
 */
package no.renrolor.yr.domain.dto

import java.io.Serializable

data class UVLinkDto(
    val url: String,
    val displayUrl: String

) : Serializable
