/*
 * Shows configuration content as a centred card over a full-screen background that calls the
 * finish callback when tapped, to close the dialog. Margins from dimension resources inset the
 * card from the screen edges. The caller passes the close action and the card's content.
 */
package no.renrolor.yr.feature.widgets.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource

import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

@Composable
internal fun WidgetDialog(
    finishListener: () -> Unit,
    content: @Composable () -> Unit
) {
    // Both margins are read as dimension resources so they can differ between screen
    // configurations.
    val verticalMargin = dimensionResource(id = R.dimen.widget_config_margin_vertical)
    val horizontalMargin = dimensionResource(id = R.dimen.widget_config_margin_horizontal)
    // The click handler comes before padding in the modifier chain, so the margin area also
    // triggers finishListener.
    Box(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.widget_config_transparent))
            .clickable { finishListener() }
            .padding(
                start = horizontalMargin,
                top = verticalMargin,
                end = horizontalMargin,
                bottom = verticalMargin
            )
    ) {
        // The card is centred within the padded area and sizes itself to its content.
        Card(
            Modifier.align(Alignment.Center),
            shape = RoundedCornerShape(Dimens.corners),
            backgroundColor = colorResource(id = R.color.theme_surface),
            elevation = dimensionResource(id = R.dimen.elevation_card)
        ) { content() }
    }
}
