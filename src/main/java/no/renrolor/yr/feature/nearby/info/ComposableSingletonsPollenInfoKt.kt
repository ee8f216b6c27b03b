/*
 * Stores one composable lambda that draws PollenInfo with a close click that does nothing.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.runtime.Composable

object `ComposableSingletons$PollenInfoKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        PollenInfo(onCloseClick = {})
    }
}
