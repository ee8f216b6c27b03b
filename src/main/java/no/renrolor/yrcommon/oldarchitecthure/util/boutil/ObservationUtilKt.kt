/*
 * Extension checks for whether a station lists an observation field and whether a wrapper holds
 * any stations.
 */
@file:JvmName("ObservationUtilKt")

package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import no.renrolor.yr.domain.dto.ObservationsWrapperDto
import no.renrolor.yr.domain.dto.StationDto

/**
 * False when supportedFields is null.
 */
fun StationDto.supportsField(field: ObservationUtil.ObservationField): Boolean {
    return this.supportedFields?.contains(field.value) ?: false
}

fun ObservationsWrapperDto.hasData(): Boolean {
    return !this.contents?.stations.isNullOrEmpty()
}
