/*
 * Holds shared dp sizes for dividers, padding steps, corner radius and two bar heights.
 */
package no.renrolor.yr.library.commonui.compose.theme

import androidx.compose.ui.unit.dp

object Dimens {
    /**
     * Height of the divider line in the typography preview.
     */
    val divider = 1.dp

    /**
     * Padding steps, smallest to largest: 4, 8, 12, 16, 24, 32 dp.
     */
    val paddingSmall = 4.dp
    val paddingNormal = 8.dp
    val paddingMedium = 12.dp
    val paddingLarge = 16.dp
    val paddingXLarge = 24.dp
    val paddingXXLarge = 32.dp

    val corners = 10.dp

    val mapBottomBarHeight = 64.dp
    val notificationBarHeight = 44.dp
}
