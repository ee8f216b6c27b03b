/*
 * Draws a full-width card with the same padding, corner shape, surface colour and elevation as the
 * settings category card, but with nothing inside it. Only its styling shows, so it appears as a
 * blank rounded surface below the other cards.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun SettingsCurrentLocationFooter() {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = Dimens.paddingNormal,
                horizontal = Dimens.paddingNormal
            ),
        shape = RoundedCornerShape(Dimens.corners),
        colors = CardDefaults.cardColors(
            containerColor = YrTheme.colors.surface
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = dimensionResource(id = R.dimen.elevation_card)
        )
    ) {
    }
}

@NorwegianPreview
@Composable
private fun SettingsCurrentLocationFooterPreview() {
    // Wraps the footer in YrComposableTheme so the preview renders under the app theme.
    YrComposableTheme {
        SettingsCurrentLocationFooter()
    }
}
