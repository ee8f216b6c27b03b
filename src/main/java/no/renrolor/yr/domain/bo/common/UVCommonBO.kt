/*
 * Immutable UV forecast holding a list of timed, labelled entries, each wrapping its index value
 * in a UVIndex.
 */
package no.renrolor.yr.domain.bo.common

import java.time.LocalDateTime

data class UVCommonBO(
    val items: List<UVItem>,
) {
    data class UVItem(
        val time: LocalDateTime,
        val label: String,
        val uvIndex: UVIndex,
    )

    data class UVIndex(
        val value: Float,
    )
}
