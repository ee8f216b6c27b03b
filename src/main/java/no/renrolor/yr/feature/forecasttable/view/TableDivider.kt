/*
 * Draws a horizontal table divider using the theme_divider colour resource and the shared
 * Dimens.divider thickness, applying any modifier the caller passes.
 */
package no.renrolor.yr.feature.forecasttable.view

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import no.renrolor.yr.feature.forecasttable.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

@Composable
fun TableDivider(modifier: Modifier = Modifier) {
    Divider(
        modifier = modifier,
        color = colorResource(id = R.color.theme_divider),
        thickness = Dimens.divider
    )
}
