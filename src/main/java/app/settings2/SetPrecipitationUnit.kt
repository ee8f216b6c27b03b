/*
 * Edit action that stores a precipitation unit as its enum ordinal, which getPrecipitationUnit
 * later maps back through entries.
 */
package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.settings.PrecipitationUnit

internal class SetPrecipitationUnit(
    private val precipitationUnit: PrecipitationUnit,
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(scope: MutablePreferences) {
        scope[SettingsKeys.precipitation] = precipitationUnit.ordinal
    }
}
