/*
 * Stores one composable lambda that draws AuroraInfo, where the link click and the trailing lambda
 * do nothing.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.runtime.Composable

object `ComposableSingletons$AuroraInfoKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        AuroraInfo(onLinkClick = {}) {

        }
    }
}
