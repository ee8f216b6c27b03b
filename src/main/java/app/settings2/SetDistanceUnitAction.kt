/*
 * Saves the DistanceUnit as its enum ordinal under SettingsKeys.distance, so reordering
 * DistanceUnit's constants would remap stored values.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.settings.DistanceUnit

internal class SetDistanceUnitAction(
    private val distanceUnit: DistanceUnit
) {
    suspend operator fun invoke(updater: MutablePreferences) {
        updater.set(SettingsKeys.distance, distanceUnit.ordinal)
    }
}
