/*
 * One tide entry; only its type and value are required.
 */
package no.renrolor.yr.domain.bo.tide

data class TideBO(
    val time: String?,
    val timeLabel: String?,
    val type: TideType,
    val value: String,
)
