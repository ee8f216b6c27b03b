package app.widget.config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors as AppColors
import app.widget.R

/**
 * Shows caller-supplied content in a centered, rounded card over a full-width tinted backdrop. A
 * tap on the backdrop calls finishListener, so the caller decides what dismissing means.
 */
@Composable
fun WidgetDialog(finishListener: () -> Unit, content: @Composable () -> Unit) {
    // Remembered so the same interaction source survives recomposition. Together with indication =
    // null, a tap on the backdrop shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.widget_dialog_background))
            .clickable(
                interactionSource = interactionSource, indication = null,
                onClick = { finishListener() }
            
            )
            .padding(
                horizontal = dimensionResource(R.dimen.widget_dialog_padding_horizontal),
                vertical = dimensionResource(R.dimen.widget_dialog_padding_vertical)
            )
    ) {
        // The corner radius is a fixed 10 dp, while the elevation comes from a dimension resource.
        // The elevated background color sets the card apart from the tinted backdrop.
        Card(
            modifier = Modifier.align(Alignment.Center),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.colorBackgroundElevated),
            elevation = CardDefaults.cardElevation(
                defaultElevation = dimensionResource(R.dimen.widget_dialog_card_elevation)
            )
        ) {
            content.invoke()
        }
    }
}
