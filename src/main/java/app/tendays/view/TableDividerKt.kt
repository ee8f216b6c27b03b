/*
 * Draws the thin subtle-blue separator placed above footer and sun rows; the 2dp top padding plus
 * the 1dp line take 3dp of height.
 */
package app.tendays.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors

@Composable
fun TableDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier.padding(top = 2.dp),
        thickness = 1.dp,
        color = AppColors.colorStrokeSubtleCoreBlue,
    )
}
