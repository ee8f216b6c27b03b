/*
 * Renders an extreme weather notification as a clickable red card with a warning icon beside its
 * title and subtitle in white. Tapping anywhere on the card passes the notification's url to the
 * navigate callback. A preview function calls the item with a fixed sample notification and a
 * navigate lambda that does nothing.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The outer Box padding sets the card apart from surrounding content. The inner Box padding keeps
 * the icon and text away from the card's edges.
 */
@Composable
fun ExtremeWeatherNotificationItem(
    extremeNotification: ExtremeWeatherNotificationBO.ExtremeWeatherNotification,
    navigate: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(Dimens.paddingLarge)
    ) {
        // The click handler sits on the Card's modifier, so the whole card surface reacts, padding
        // included. The url is passed exactly as it is, even when empty as in the preview.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { navigate(extremeNotification.url) },
            shape = RoundedCornerShape(Dimens.corners),
            backgroundColor = colorResource(id = R.color.red),
            elevation = dimensionResource(id = R.dimen.elevation_card)
        ) {
            Box(
                Modifier.padding(Dimens.paddingLarge)
            ) {
                // Top vertical alignment lines the icon's top up with the title when the subtitle
                // wraps onto several lines.
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Color.Unspecified keeps the drawable's own colors instead of the default
                    // tint. The 2dp bottom padding is inside the 36dp size, so the icon draws 34dp
                    // tall.
                    Icon(
                        painter = painterResource(id = R.drawable.icon_warning_extreme),
                        contentDescription = "",
                        modifier = Modifier
                            .size(36.dp)
                            .padding(bottom = 2.dp),
                        tint = Color.Unspecified
                    )

                    Spacer(modifier = Modifier.width(Dimens.paddingNormal))

                    // The title uses the larger text4 style and the subtitle uses text5, both
                    // forced to white to show against the red card.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = extremeNotification.title,
                            color = Color.White,
                            style = YrTheme.typography.text4
                        )

                        Text(
                            text = extremeNotification.subTitle,
                            color = Color.White,
                            style = YrTheme.typography.text5
                        )
                    }
                }
            }
        }
    }
}

/**
 * The sample notification has an empty third argument, and its navigate lambda ignores the url, so
 * a tap has no effect.
 */
@Composable
fun ExtremeWeatherNotificationItemPreview() {
    ExtremeWeatherNotificationItem(
        ExtremeWeatherNotificationBO.ExtremeWeatherNotification(
            "Ekstremværet «Gyda» pågår",
            "Vis oversikt over ekstremværet",
            "",
        ),
        { }
    )
}
