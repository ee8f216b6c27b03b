/*
 * Holds the nearby-section content as either an explicit empty case or a bundle of optional
 * per-topic models. The sealed interface lets callers match exhaustively on the two cases.
 */
package no.renrolor.yr.domain.bo.nearby

import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO

sealed interface NearbyBO {
    data object NoNearbyBO: NearbyBO
    /**
     * Every field defaults to null, so a bundle can carry any subset of topics. An instance whose
     * fields are all null is still distinct from NoNearbyBO.
     */
    data class NearbyModelBO(
        val cameras: WebcamsBO? = null,
        val aurora: AuroraBOModel? = null,
        val pollen: PollenBO? = null,
        val tide: TideBOModel? = null,
        val uvIndex: UVIndexBO? = null,
        val airPollution: PollutionBO? = null,
        val waterTemperature: WaterTemperaturesBO? = null,
        val observations: ObservationBOModel? = null,
    ) : NearbyBO
}
