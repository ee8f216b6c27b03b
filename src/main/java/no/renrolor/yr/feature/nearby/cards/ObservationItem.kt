/*
 * Pairs a title string with a composable lambda that draws its content.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable

data class ObservationItem(
    val title: String,
    val screen: @Composable () -> Unit
)
