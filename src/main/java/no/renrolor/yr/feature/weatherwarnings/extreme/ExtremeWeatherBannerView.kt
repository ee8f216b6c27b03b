/*
 * Draws a full-width red banner for an extreme-weather notification and hands the notification's
 * url to the caller's intent callback when the banner is tapped. The state type decides the
 * output: a list of notifications shows a banner for its first entry, and the no-extreme-weather
 * state draws nothing and only writes a debug log. A preview renders the banner with one sample
 * notification.
 */
package no.renrolor.yr.feature.weatherwarnings.extreme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import timber.log.Timber

@Composable
fun ExtremeWeatherBanner(
    extremeBO: ExtremeWeatherNotificationBO,
    intent: (String) -> Unit
) {
    when (extremeBO) {
        is ExtremeWeatherNotificationBO.ExtremeWeatherNotifications -> {
            // Only the first notification is shown and the rest are ignored; first() throws if the
            // list is empty, so this state must carry at least one entry.
            val notification = extremeBO.extremeNotifications.first()
            Card(
                modifier = Modifier.fillMaxWidth()
                    .height(Dimens.notificationBarHeight)
                    .clickable {
                        // The banner does not navigate by itself; the caller decides what to do
                        // with the url.
                        intent(notification.url)
                    },
                shape = RoundedCornerShape(0),
                backgroundColor = colorResource(id = R.color.red),
                elevation = dimensionResource(id = R.dimen.elevation_card)
            ) {
                // Only horizontal padding is set, so CenterStart on the row centres it vertically
                // within the fixed notificationBarHeight.
                Box(modifier = Modifier.padding(start = Dimens.paddingLarge, end = Dimens.paddingLarge), contentAlignment = Alignment.TopStart) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Size is applied before padding, so the 22dp box keeps 2dp free at the
                        // bottom and the drawn icon is 22 by 20dp; Unspecified tint keeps the
                        // drawable's own colours.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_warning_extreme),
                            contentDescription = "",
                            modifier = Modifier.size(22.dp).padding(bottom = 2.dp),
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(Dimens.paddingNormal))
                        Text(
                            text = notification.title,
                            color = Color.White,
                            style = YrTheme.typography.text4
                        )
                    }
                }
            }
        }
        is ExtremeWeatherNotificationBO.NoExtremeWeather -> {
            // No composable is emitted in this branch, so the banner takes up no layout space.
            Timber.d("No extreme weather warning")
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ExtremeWeatherBannerPreview(
) {
    // The sample uses an empty url and a no-op intent, so tapping the preview does nothing.
    ExtremeWeatherBanner(
        extremeBO = ExtremeWeatherNotificationBO.ExtremeWeatherNotifications(
            listOf(
                ExtremeWeatherNotificationBO.ExtremeWeatherNotification(
                    "Ekstremværet «Gyda» pågår",
                    "",
                    url = ""
                )
            )
        ),
        intent = {}
    )
}
