/*
 * Draws a horizontal divider in the theme's divider colour at Dimens.divider thickness, moved down
 * by a 2 dp top padding.
 */
package no.renrolor.yr.feature.tendays.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.feature.tendays.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

@Composable
fun TableDivider(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so the 2 dp padding is added after it.
    Divider(
        modifier = modifier
            .padding(top = 2.dp),
        color = colorResource(id = R.color.theme_divider),
        thickness = Dimens.divider
    )
}
