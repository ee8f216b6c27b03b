/*
 * Extension checks that treat a distributions object as empty when none of its low, moderate,
 * severe and extreme fields is set.
 */
@file:JvmName("PollenUtilKt")

package no.renrolor.yr.environment.pollen

import no.renrolor.yr.domain.bo.pollen.PollenDistributions
import no.renrolor.yr.domain.dto.PollenDistributionsWrapperDto

fun PollenDistributionsWrapperDto.isEmpty(): Boolean {
    return low == null && moderate == null && severe == null && extreme == null
}

fun PollenDistributions.isEmpty(): Boolean {
    return low == null && moderate == null && severe == null && extreme == null
}
