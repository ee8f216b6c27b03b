package no.renrolor.yr.feature.nearby.info

import androidx.compose.runtime.Composable

object `ComposableSingletons$TideInfoKt` {
    /**
     * TideInfo with link and close clicks both ignored.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        TideInfo(
            onLinkClick = {
            },
            onCloseClick = {
            }
        )
    }
}
