/*
 * Builds one combined image from a list of warnings, so a row can show all its warning icons at
 * once. Warnings are first reduced to one per event type and ordered by danger level. Each is then
 * mapped to an icon vector through WarningIconConverter, turned into a bitmap, and the bitmaps are
 * layered by OverlayImagePainter. The painter is remembered using the bitmap list as its key, so
 * it is rebuilt only when that list changes.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode

import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.asImageBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import no.renrolor.yr.warningicons.WarningIconConverter

@Composable
fun WeatherWarningsImage(warningsList: List<Warning>, modifier: Modifier = Modifier) {
    // distinctBy keeps the first warning for each event type, so [RAIN minor, RAIN severe] becomes
    // [RAIN minor]. All warnings with null meta share the null key and collapse into one entry.
    val warnings = warningsList.distinctBy({
        it.meta?.eventType
    }).sortedBy {
        // The sort is ascending and puts null keys first, so the list passed to the painter ends
        // with the highest danger level.
        it.meta?.severity?.dangerLevel
    }

    val images = warnings.map {
        WarningIconConverter.getWarningIcon(it.meta?.eventType, it.meta?.severity)
    }

    // The !! throws a NullPointerException if any icon cannot be turned into a bitmap.
    val image = images.map { vector -> vectorAsImageBitmap(vector)!!.asImageBitmap() }
    // The painter is created again only when the image list does not equal the list from the
    // previous composition.
    val imagePainter = remember(image) { OverlayImagePainter(images = image) }

    // The whole overlay has a single content description, not one per icon.
    Image(
        painter = imagePainter,
        contentDescription = stringResource(R.string.warning_header),
        modifier = modifier,
        contentScale = ContentScale.Fit
    )

}

/**
 * The sample has three different event types, so deduplication keeps all of them and the preview
 * shows three layered icons.
 */
@Composable
private fun WeatherWarningsImagePreview() {
    YrComposableTheme {
        WeatherWarningsImage(
            warningsList = listOf<Warning>(
                Warning(
                    status = Status(StatusCode.OK),
                    meta = MessageMeta(
                        shortTitle = null, longTitle = null, effective = "",
                        eventType = EventType.RAIN,
                        severity = Severity.SEVERE
                    )

                ),
                Warning(
                    status = Status(StatusCode.OK),
                    meta = MessageMeta(
                        shortTitle = null, longTitle = null, effective = "",
                        eventType = EventType.POLAR_LOW,
                        severity = Severity.MODERATE
                    )
                ),
                Warning(
                    status = Status(StatusCode.OK),
                    meta = MessageMeta(
                        shortTitle = null, longTitle = null, effective = "",
                        eventType = EventType.WIND,
                        severity = Severity.MINOR
                    )
                )
            )
        )
    }
}
