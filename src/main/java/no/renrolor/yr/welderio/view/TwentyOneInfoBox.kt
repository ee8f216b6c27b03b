/*
 * Renders a tappable box that explains a forecast view: a title and description are always shown,
 * and tapping anywhere on the box toggles four more texts about temperature and precipitation.
 * Whether the box is open is kept in local remembered state, and the same flag drives the detail
 * texts, the toggle label and the arrow icon. The precipitation text is filled with two threshold
 * strings taken from the passed-in definitions. A preview wraps the box in the app theme with
 * sample values.
 */
package no.renrolor.yr.welderio.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import forecast.WeldeRioPrecipitationDefinitions
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview
import no.renrolor.yr.welderio.R

@Composable
fun TwentyOneInfoBox(precipitationDefinitions: WeldeRioPrecipitationDefinitions) {
    // Starts collapsed. Because this is remember and not rememberSaveable, the flag survives
    // recomposition but resets to false when the composable leaves the composition, for example on
    // a configuration change.
    var isExpanded by remember { mutableStateOf(false) }
    // Remembered so that the clickable modifier gets the same interaction source on every
    // recomposition instead of a new one each time.
    val interactionSource = remember { MutableInteractionSource() }

    // The box merges the semantics of its children, so accessibility services read the texts
    // together with the tap action as one node. Clickable comes before
    // padding so the padded area also toggles, and indication = null means there is no ripple on
    // tap.
    val infoBoxModifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { isExpanded = !isExpanded }
        )
        .padding(horizontal = 20.dp, vertical = 16.dp)
        .animateContentSize()
        .semantics(mergeDescendants = true) { }

    // The 10.dp spacing applies between each pair of visible children. The vertical padding on
    // some texts adds to that gap.
    Column(
        modifier = infoBoxModifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.twenty_one_forecast_about_title),
            style = YrTheme.typography.h4,
            color = YrTheme.colors.themeWeldeRioWeekText
        )

        Text(
            text = stringResource(R.string.twenty_one_forecast_about_description),
            modifier = Modifier.padding(vertical = 8.dp),
            style = YrTheme.typography.text5,
            color = YrTheme.colors.themeWeldeRioWeekText,
        )

        // The four detail texts are composed only while expanded. Adding or removing them changes
        // the column height, which animateContentSize on the box then animates.
        if (isExpanded) {
            Text(
                text = stringResource(R.string.twenty_one_forecast_about_temperature_title),
                style = YrTheme.typography.h5,
                color = YrTheme.colors.themeWeldeRioWeekText,
            )

            Text(
                text = stringResource(R.string.twenty_one_forecast_about_temperature_text),
                style = YrTheme.typography.text5,
                color = YrTheme.colors.themeWeldeRioWeekText,
            )

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = stringResource(R.string.twenty_one_forecast_about_precipitation_title),
                style = YrTheme.typography.h5,
                color = YrTheme.colors.themeWeldeRioWeekText,
            )

            // The argument order must match the placeholders in the string resource. The heavy
            // value fills the first placeholder and the "some" value fills the second, so with the
            // preview data "15.0" goes first and "5.0" second. Swapping the arguments would print
            // each threshold in the wrong place.
            Text(
                text = stringResource(
                    R.string.twenty_one_forecast_about_precipitation_text,
                    precipitationDefinitions.heavyPrecipitationDefinition,
                    precipitationDefinitions.somePrecipitationDefinition,
                ),
                style = YrTheme.typography.text5,
                color = YrTheme.colors.themeWeldeRioWeekText
            )
        }

        // Fills the width so the label and icon are centred as a pair under the texts.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The label reads close while expanded and read more while collapsed, and the icon
            // below follows the same flag.
            Text(
                modifier = Modifier.padding(end = 4.dp),
                text = stringResource(if (isExpanded) R.string.close else R.string.read_more),
                style = YrTheme.typography.h4,
                color = YrTheme.colors.themeWeldeRioWeekText,
            )

            // The icon is decorative; the toggle text already describes the action.
            Icon(
                painter = painterResource(id = if (isExpanded) R.drawable.icon_expanded else R.drawable.icon_collapsed),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = YrTheme.colors.themeWeldeRioWeekText,
            )
        }
    }
}

/**
 * Shows only the collapsed state, because isExpanded always starts false and the preview has no
 * tap.
 */
@NorwegianPreview
@Composable
private fun WeldeRioInfoBoxPreview() {
    YrComposableTheme {
        TwentyOneInfoBox(
            precipitationDefinitions = WeldeRioPrecipitationDefinitions(
                heavyPrecipitationDefinition = "15.0",
                somePrecipitationDefinition = "5.0"
            )
        )
    }
}
