/*
 * Keeps one composable lambda that renders ExtremeWeatherBanner with a single hard-coded
 * notification and a no-op callback.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO

object `ComposableSingletons$ExtremeWeatherBannerKt` {
    /**
     * The list holds exactly one notification, and the trailing empty lambda ignores whatever the
     * banner triggers through it.
     */
    internal var lambda_1: @Composable () -> Unit = {
        ExtremeWeatherBanner(
            ExtremeWeatherNotificationBO.ExtremeWeatherNotifications(
                listOf(
                    ExtremeWeatherNotificationBO.ExtremeWeatherNotification(
                        "Ekstremværet «Gyda» pågår",
                        "",
                        "",
                    )
                )
            ),
            {},
        )
    }
}
