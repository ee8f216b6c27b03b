package no.renrolor.yr.feature.nearby

import no.renrolor.yr.domain.bo.airpollution.PollutionBO
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.ObservationsNearbyData
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.nearby.WaterTemperaturesNearbyData
import no.renrolor.yr.domain.bo.nearby.WebcamsNearbyData
import no.renrolor.yr.domain.bo.observation.ObservationBOModel
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.uvIndex.UVIndexBO
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.bo.webcams.WebcamsBO

/** One section of every kind, each still loading, in the screen's display order; for previews. */
internal val mockNearbyViews: List<NearbyData> = listOf(
    WebcamsNearbyData("Webkamera", WebcamsBO.Loading),
    ObservationsNearbyData("Observasjoner", ObservationBOModel.Loading),
    UVIndexNearbyData("Atmosfære", UVIndexBO.Loading),
    AuroraNearbyData(AuroraBOModel.Loading),
    PollenNearbyData("Luft rundt deg", PollenBO.Loading),
    AirPollutionNearbyData(null, PollutionBO.Loading),
    TideNearbyData("Tidevann", TideBOModel.Loading),
    WaterTemperaturesNearbyData("Badetemperaturer", WaterTemperaturesBO.Loading),
)
