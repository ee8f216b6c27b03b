/*
 * Flips the shared location-info flag, so true becomes false and false becomes true.
 */
package no.renrolor.yr.main

import androidx.compose.runtime.MutableState

class ToggleLocationInfoAction(
    private val showLocationInfo: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showLocationInfo.value = !showLocationInfo.value
    }
}
