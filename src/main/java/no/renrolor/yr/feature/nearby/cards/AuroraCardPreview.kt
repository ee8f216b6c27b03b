/*
 * Builds a fixed AuroraSuccess model from four intervals, legend flags and low/high bounds, then
 * renders it through AuroraCard. The intervals and flags are assembled first and then wrapped into
 * the model. The model is handed to the card with a no-op intent, so interactions in the preview
 * trigger nothing.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval

@DevicePreviews
@Composable
fun AuroraCardPreview() {
    // Five positional flags; only the fifth is true in this sample.
    val activeLegends: AuroraInterval.ActiveLegends =
        AuroraInterval.ActiveLegends(false, false, false, false, true)
    val intervals = listOf(
        AuroraInterval(
            LocalDateTime.parse(
                "2022-06-08T21:00:00+02:00",
                DateTimeFormatter.ISO_ZONED_DATE_TIME
            ),
            talkBackText = "Klokke ni",
            label = AuroraInterval.Label("1", "I dag kl 09.00"),
            auroraValue = 1.2f,
            cloudCover = AuroraInterval.CloudCover("label", 84, 8, 69, 54, 0),
            kpIndex = 5,
            condition = AuroraInterval.Condition.HighActivity("Høy aktivitet"),
            sunLight = AuroraInterval.SunLight.Day("dag")
        ),
        AuroraInterval(
            LocalDateTime.now(),
            talkBackText = "Klokke ni",
            label = AuroraInterval.Label("2", "I dag kl 09.00"),
            auroraValue = 0.2f,
            cloudCover = AuroraInterval.CloudCover("label", 9, 4, 69, 22, 0),
            kpIndex = 5,
            condition = AuroraInterval.Condition.HighActivity("Høy aktivitet"),
            sunLight = AuroraInterval.SunLight.Day("dag")
        ),
        AuroraInterval(
            LocalDateTime.now(),
            talkBackText = "Klokke ni",
            label = AuroraInterval.Label("3", "I dag kl 09.00"),
            auroraValue = 0.4f,
            cloudCover = AuroraInterval.CloudCover("label", 9, 4, 69, 22, 0),
            kpIndex = 6,
            condition = AuroraInterval.Condition.HighActivity("Høy aktivitet"),
            sunLight = AuroraInterval.SunLight.Day("dag")
        ),
        AuroraInterval(
            LocalDateTime.parse(
                "2022-06-09T04:00:00+02:00",
                DateTimeFormatter.ISO_ZONED_DATE_TIME
            ),
            talkBackText = "Klokke ni",
            label = AuroraInterval.Label("4", "I dag kl 09.00"),
            auroraValue = 2.8f,
            cloudCover = AuroraInterval.CloudCover("label", 9, 4, 69, 22, 0),
            kpIndex = 8,
            condition = AuroraInterval.Condition.HighActivity("Høy aktivitet"),
            sunLight = AuroraInterval.SunLight.Day("dag")
        ),
    )

    // The auroraValue samples 0.2 and 0.4 fall between lowValue 0.16 and highValue 0.8, while 1.2
    // and 2.8 lie above highValue, so the sample data covers both ranges.
    val auroraBO = AuroraBOModel.AuroraSuccess(
        activeLegends = activeLegends,
        intervals = intervals,
        is24HourFormat = true,
        noActivityText = "Ingen aktivitet",
        lowValue = 0.16f,
        highValue = 0.8f
    )

    AuroraCard(
        auroraBOModel = auroraBO, intent = {}
    )
}
