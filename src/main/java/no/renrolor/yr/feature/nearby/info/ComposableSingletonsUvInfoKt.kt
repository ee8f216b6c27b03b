package no.renrolor.yr.feature.nearby.info

import androidx.compose.runtime.Composable

object `ComposableSingletons$UvInfoKt` {
    /**
     * UVInfo with a fixed managementPageUrl; measure-mode and UV clicks do nothing.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        UVInfo(
            managementPageUrl = "https://dsa.no/sol-og-solarium/slik-beskytter-du-deg-i-sola",
            onMeasureModeClicked = {
            },
            onUvClicked = {
            }
        )
    }
}
