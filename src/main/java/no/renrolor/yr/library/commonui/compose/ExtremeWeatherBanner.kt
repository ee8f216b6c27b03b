/*
 * Draws a full-width red banner showing the title of the first extreme-weather notification, or
 * draws nothing when there is no extreme weather. Tapping the banner passes an in-app navigation
 * intent for the extreme warning screen, carrying that notification's title and url, to the
 * callback the caller supplies; navigation itself is left to the caller. The preview only sets up
 * the theme.
 */
package no.renrolor.yr.library.commonui.compose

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
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

/**
 * The banner's height is fixed by Dimens.notificationBarHeight, and its look comes from color and
 * dimension resources, so changing those resources changes every banner.
 */
@Composable
fun ExtremeWeatherBanner(
    extremeBO: ExtremeWeatherNotificationBO,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // The NoExtremeWeather branch emits no UI, so the banner takes no space at all in that case.
    when (extremeBO) {
        is ExtremeWeatherNotificationBO.ExtremeWeatherNotifications -> {
            // Only the first notification is shown even when there are several; first() throws
            // NoSuchElementException if extremeNotifications is empty.
            val notification = extremeBO.extremeNotifications.first()

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.notificationBarHeight)
                    .clickable {
                        // The lambda captures the notification chosen above, so a tap navigates
                        // with the title and url of the banner that is on screen.
                        navigationIntent(NavigationIntent.InApp(screen = Screens.ExtremeWarning(
                            notification.title, notification.url)))
                    },
                shape = RoundedCornerShape(0),
                backgroundColor = colorResource(id = R.color.red),
                elevation = dimensionResource(id = R.dimen.elevation_card)
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = Dimens.paddingLarge, end = Dimens.paddingLarge)
                    ,
                    contentAlignment = Alignment.TopStart
                ) {
                    // This alignment overrides the Box's TopStart default for the Row only.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterStart),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Padding is applied after size, so the 2dp comes out of the 22dp box and
                        // the drawable is drawn 22dp wide by 20dp tall, sitting slightly higher
                        // than the text baseline.
                        Icon(
                            painter = painterResource(id = R.drawable.icon_warning_extreme),
                            contentDescription = "",
                            modifier = Modifier
                                .size(22.dp)
                                .padding(bottom = 2.dp),
                            tint = Color.Unspecified /* keep own colors */,
                        )

                        // Puts a gap of Dimens.paddingNormal between the icon and the title.
                        Spacer(modifier = Modifier.width(Dimens.paddingNormal))

                        Text(
                            text = notification.title,
                            color = Color.White,
                            style = YrTheme.typography.text4,
                        )
                    }
                }
            }
        }
        is ExtremeWeatherNotificationBO.NoExtremeWeather -> {}
    }
}

/**
 * Renders with the nb locale but draws only the theme, with no banner content.
 */
@Preview(locale = "nb")
@Composable
fun ExtremeWeatherBannerPreview() {
    YrComposableTheme {
    }
}
