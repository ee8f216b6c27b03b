/*
 * Holds two reusable composable lambdas: an info icon in the theme's weak on-surface colour, and a
 * rendering of AirPollutionModal built from generated intervals. Each lambda is created once
 * through composableLambdaInstance with tracking off, then cast to the Composer-and-Int function
 * type that callers invoke. The second lambda builds hourly intervals from the current hour and
 * maps each pollution value to a severity level. It passes empty callbacks for navigation and
 * dismissal, so interacting with it does nothing.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO.Interval
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO.Severity
import no.renrolor.yr.domain.bo.airpollution.PollutionBO.AirPollutionBO.SeverityLevel
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

// Shared composable lambdas of the air pollution modal: the info icon and a preview with generated data.
object `ComposableSingletons$AirPollutionModalKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1561802270,
        tracked = false,
        block = @Composable {
            // A null content description marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(R.drawable.icon_info),
                contentDescription = null,
                tint = YrTheme.colors.onSurfaceWeak,
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1453012017,
        tracked = false,
        block = @Composable {
            AirPollutionModal(
                airPollutionBO =
                    AirPollutionBO(
                        intervals = (0..24).map {
                            // The range 0..24 is inclusive, so there are 25 intervals. Hour 6 is
                            // pinned to 1 (Low) and hour 3 to 5 (Extreme), and every other hour
                            // gets a random value in [0, 5).
                            val pollution = if (it == 6) {
                                1f
                            } else if(it != 3) {
                                    5f * Random.nextFloat()
                            } else {
                                5f
                            }
                            // Truncating to the whole hour before adding the offset keeps every
                            // interval on an hour boundary in the system default zone. For
                            // example, at 13:47 index 2 gives 15:00.
                            val time = ZonedDateTime.now()
                                .withMinute(0)
                                .withSecond(0)
                                .withNano(0)
                                .plusHours(it.toLong())
                            Interval(
                                time = time,
                                relativeDay = "I dag kl. 14:00",
                                hour = time.format(DateTimeFormatter.ofPattern("HH")),
                                severity = Severity(
                                    pollution,
                                    when {
                                        // The bounds are checked in order with strict less-than,
                                        // so each bound falls into the next level: 2.0 is
                                        // Moderate, 3.5 is Severe and 4.0 is Extreme.
                                        pollution < 2f -> SeverityLevel.Low
                                        pollution < 3f -> SeverityLevel.Moderate
                                        pollution < 4f -> SeverityLevel.Severe
                                        else -> SeverityLevel.Extreme
                                    },
                                    "Lite eller ingen risiko for helseeffekter.",
                                ),
                            )
                        },
                        source = "yr.no",
                        sourceLink = "https://yr.no",
                        isUsingYource = true,
                    ),
                navController = {},
                dismissSheet = {},
            )
        },
    ) as Function2<Composer, Int, Unit>
}
