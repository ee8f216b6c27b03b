/*
 * Serializable holder for a single nullable value string.
 */
package no.renrolor.yr.domain.bo.tide

import java.io.Serializable

data class Units(
    val value: String?
) : Serializable
