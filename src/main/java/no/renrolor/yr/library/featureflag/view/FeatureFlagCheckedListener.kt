/*
 * Gets a flag row's data and new state when a checkbox toggles.
 */
package no.renrolor.yr.library.featureflag.view

interface FeatureFlagCheckedListener {
    fun onFirebaseChecked(featureFlagData: FeatureFlagData, checked: Boolean)
    fun onFirebaseLocal(featureFlagData: FeatureFlagData, checked: Boolean)
}
