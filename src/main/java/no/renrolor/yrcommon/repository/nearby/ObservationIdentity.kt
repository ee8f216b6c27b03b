/*
 * Returns the observations wrapper argument unchanged, as a private suspend function.
 */
package no.renrolor.yrcommon.repository.nearby

import no.renrolor.yr.domain.dto.ObservationsWrapperDto

@Suppress("RedundantSuspendModifier")
private suspend fun observations(observationsWrapperDto: ObservationsWrapperDto):ObservationsWrapperDto = observationsWrapperDto
