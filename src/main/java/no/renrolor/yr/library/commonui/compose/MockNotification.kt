/*
 * Draws an empty, full-width card with the normal padding on all four sides, rounded corners, the
 * theme surface colour and an elevation read from a dimension resource. A private helper draws one
 * small tinted icon followed by a short label. A preview shows this under the light theme.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun MockNotification(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so the width fill and the padding are
    // applied inside whatever size or placement the caller sets.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = Dimens.paddingNormal,
                start = Dimens.paddingNormal,
                end = Dimens.paddingNormal,
                bottom = Dimens.paddingNormal
            ),
        shape = RoundedCornerShape(Dimens.corners),
        colors = CardDefaults.cardColors(
            containerColor = YrTheme.colors.surface,
        ),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = dimensionResource(id = R.dimen.elevation_card)),
    ) {
    }
}

/**
 * Emits an icon and a text as siblings, so they line up only when this is called inside a Row or
 * another horizontal layout.
 */
@Composable
private fun ForecastIconText(@DrawableRes iconRes: Int, text: String) {
    // The null content description makes accessibility services skip the icon, so the text alone
    // carries the meaning.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = YrTheme.colors.onBackground
    )
    // The 24 dp end padding leaves a gap before the next icon and label pair in the same row.
    Text(
        text = text,
        modifier = Modifier.padding(start = 4.dp, end = 24.dp),
        style = YrTheme.typography.text5
    )
}

@NorwegianPreview
@Composable
private fun MockNotificationPreview() {
    YrComposableTheme(darkTheme = false) {
    }
}
