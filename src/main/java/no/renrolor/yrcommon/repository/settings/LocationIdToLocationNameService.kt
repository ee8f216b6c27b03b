/*
 * Turns a location id into a display name. The id "current-location" gives a localized string, and
 * any other id is looked up through the location repository. runBlocking blocks the calling thread
 * until that suspend lookup returns.
 */
package no.renrolor.yrcommon.repository.settings

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import no.renrolor.yr.domain.DataResult
import location.LocationId
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources
import no.renrolor.yrcommon.repository.location.LocationCommonRepository

import timber.log.Timber

class LocationIdToLocationNameService @Inject constructor(
    private val locationCommonRepository: LocationCommonRepository,
    private val resources: PlatformResources,
) {
    fun fromIdToName(id: String): String {
        return if(id == "current-location") {
            resources.string(StringsBO.CurrentLocation)
        } else {
            try {
                // If the result is not a success, or its data is not a LocationDto, the name is an
                // empty string. A thrown exception is logged and gives "_" instead.
                runBlocking {
                    (locationCommonRepository.getLocationSuspend(LocationId(id), forceRefresh = false)
                            as? DataResult.Success<*>)?.data.let { (it as? LocationDto)?.name?:"" }
                }
            } catch (e: Exception) {
                Timber.d(e, "Failed to get name")
                "_"
            }
        }
    }
}
