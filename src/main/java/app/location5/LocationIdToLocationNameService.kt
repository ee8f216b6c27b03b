/*
 * Resolves a location id to a display name. The current-location id gets a localized string. Other
 * ids use the repository name unless a logged-in user has a custom name for that id. Failures
 * other than cancellation are logged and yield "_".
 */
package app.location5

import logging.Logger
import app.core.StringProvider
import app.location.repository.LocationCommonRepository
import app.userstate.UserState2
import location.LocationId
import strings.StringKey
import ui.state.UiState
import java.util.concurrent.CancellationException

class LocationIdToLocationNameService(
    private val locationCommonRepository: LocationCommonRepository,
    private val resources: StringProvider,
) {

    suspend fun fromIdToName(id: String, userData: UserState2?): String {
        if (id == "current-location") {
            return resources.getFormattedString(StringKey.CurrentLocation)
        }
        return try {
            val res = locationCommonRepository.getLocationSuspend(LocationId(id), false)
            val suggestionName = (res as? UiState.Success)?.data?.name ?: ""
            // The custom name wins. Without it, a non-Success repository result gives an empty
            // string.
            val customName = (userData as? UserState2.LoggedIn)?.customNames
                ?.firstOrNull { it.locationId == id }?.name
            customName ?: suggestionName
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow it.
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get name")
            "_"
        }
    }
}
