/*
 * Builds the aurora stream for the selected location. A location without aurora gets a single
 * AuroraFailed value, and any other location gets the repository's aurora flow wrapped in an
 * AuroraMappedFlow.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

class AuroraLambda(
    private val selectedLocation: Location,
    private val repository: NearbyRepository,
) {
    suspend operator fun invoke(shouldRefresh: Boolean): Flow<AuroraBOModel> =
        with(selectedLocation as Location.LocationBO) {
            if (!this.hasAurora()) return flowOf(AuroraBOModel.AuroraFailed)
            return AuroraMappedFlow(repository.getAurora(this.getLocationId(), shouldRefresh), repository)
        }
}
