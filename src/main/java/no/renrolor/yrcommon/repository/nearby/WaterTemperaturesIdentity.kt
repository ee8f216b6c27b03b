/*
 * Returns the water temperatures wrapper argument unchanged, with the return type inferred from
 * it.
 */
package no.renrolor.yrcommon.repository.nearby

import no.renrolor.yr.domain.dto.WaterTemperaturesWrapperDto

@Suppress("RedundantSuspendModifier")
private suspend fun waterTemperatures(waterTemperaturesWrapperDto: WaterTemperaturesWrapperDto)  = waterTemperaturesWrapperDto
