/*
 * Holds two reusable composable lambdas: an info icon in the theme's weak on-surface colour, and a
 * rendering of AuroraModal with an AuroraSuccess model built from random values. Both are created
 * once through composableLambdaInstance with tracking off and cast to the Composer-and-Int
 * function type. In the second lambda, a single random number per hour drives both the aurora
 * level and the activity condition, so the two always agree. Cloud cover is drawn separately,
 * every legend is switched on and dismissal is an empty callback.
 */
package no.renrolor.yr.feature.nearby.modals

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlin.random.Random
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

// Shared composable lambdas of the aurora modal: the info icon and a preview with generated data.
object `ComposableSingletons$AuroraModalKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -1820311126,
        tracked = false,
        block = @Composable {
            // The null content description leaves this icon decorative.
            Icon(
                painter =
                painterResource(
                    R.drawable.icon_info,
                ),
                contentDescription = null,
                tint = YrTheme.colors.onSurfaceWeak,
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        key = -401737073,
        tracked = false,
        block = @Composable {
            // This is computed once per run of the block, so all intervals count from the same
            // start hour. It is truncated to :00 in local time, with no zone attached.
            val now = LocalDateTime.now().run {
                withMinute(0).withSecond(0).withNano(0)
            }
            // Every interval shares one fixed relative label and an empty source link and is
            // marked as day. Only the two-digit hour label comes from each interval's own time.
            AuroraModal(
                auroraBOModel =
                    AuroraBOModel.AuroraSuccess(
                        activeLegends =
                            AuroraInterval.ActiveLegends(
                                showMoon = true,
                                showAurora = true,
                                showClouds = true,
                                showNight = true,
                                showDay = true,
                            ),
                        modelInterval =
                                (0..19).map { interval ->
                                    val offset = interval.toLong();
                                    // Interval 0 is the current hour, and the inclusive range
                                    // 0..19 yields 20 hourly entries.
                                    val time = now.plusHours(offset)
                                    // This value in [0, 1) feeds both auroraLevel and probability
                                    // below, and it is passed positionally between the named
                                    // timeLabel and cloudCover arguments.
                                    val pollution = Random.nextFloat()
                                    // The cloud layers are independent random draws with different
                                    // ceilings (total up to 100, high and low up to 70, mid up to
                                    // 80, fog up to 30). They need not add up or match the fixed
                                    // cloud description text.
                                    AuroraInterval(
                                        time = time,
                                        sourceLink = "",
                                        timeLabel =
                                            AuroraInterval.Label(
                                                time.format(DateTimeFormatter.ofPattern("HH")),
                                                "I dag kl. 20:00",
                                            ),
                                        pollution,
                                        cloudCover =
                                            AuroraInterval.CloudCover(
                                                cloudDescription = "17 % skydekke",
                                                total = (Random.nextFloat() * 100f).roundToInt(),
                                                hight = (Random.nextFloat() * 70f).roundToInt(),
                                                low = (Random.nextFloat() * 70f).roundToInt(),
                                                mid =(Random.nextFloat() * 80f).roundToInt(),
                                                fog = (Random.nextFloat() * 30f).roundToInt(),
                                            ),
                                        auroraLevel = (pollution * 9f).toInt(),
                                        probability =
                                            if (pollution * 9f > 6f) {
                                                // A scaled value above 6 counts as high activity.
                                                // For example, a draw of 0.8 gives 7.2, which is
                                                // auroraLevel 7.
                                                AuroraInterval.Condition.HighActivity("Stor mulighet")
                                            } else if (pollution * 9f > 3f) {
                                                // Scaled values above 3 and up to 6 count as low
                                                // activity. For example, a draw of 0.5 gives 4.5,
                                                // which is auroraLevel 4.
                                                AuroraInterval.Condition.LowActivity("Liten mulighet")
                                            } else {
                                                // Scaled values of 3 or less count as no activity.
                                                // For example, a draw of 0.2 gives 1.8, which is
                                                // auroraLevel 1.
                                                AuroraInterval.Condition.NoActivity("Ingen mulighet")
                                            },

                                        isDay =
                                            AuroraInterval.SunLight.Day(
                                                timeLabel = "Day",
                                            ),
                                    )
                                },
                        isUsingYrSource = true,
                        sourceLabel = "Ingen varslet nordlys aktivitet",
                        amplituedHours = 0.20f,
                        bzTotalHours = 0.80f,
                    ),
                dismissSheet = {},
            )
        },
    ) as Function2<Composer, Int, Unit>
}
