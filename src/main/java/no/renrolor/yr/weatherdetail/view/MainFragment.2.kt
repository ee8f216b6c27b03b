/*
 * Renders a one-line toolbar with a tappable title, an optional location marker to its left and an
 * optional strip of warning icons to its right. All three are centred vertically on a guideline at
 * half the height. The title's start and end constraints change with which neighbours are present,
 * so its width always fills the space left between them. Warnings are reduced to one icon per
 * event type, turned into bitmaps and drawn by a single overlay painter. Taps on the title and on
 * the icon strip go to separate callbacks, and a preview renders the toolbar with sample warnings.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import no.renrolor.yr.R
import no.renrolor.yr.domain.Status
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.EventType
import no.renrolor.yr.domain.bo.warnings.MessageMeta
import no.renrolor.yr.domain.bo.warnings.Severity
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.compose.asImageBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import no.renrolor.yr.warningicons.WarningIconConverter

/**
 * The caller owns both click callbacks. The warnings default to null, which leaves the right side
 * empty and lets the title run to the parent end.
 */
@Composable
fun Toolbar(
    toolbarTitle: String?,
    displayCurrentLocationIcon: Boolean,
    warnings: Warnings.WeatherWarnings? = null,
    onClick: () -> Unit,
    onWarningClick: () -> Unit,
) {
    // A constraint layout is used because the title's horizontal bounds are defined by its
    // siblings rather than by a fixed row order.
    ConstraintLayout(
        Modifier
            .background(colorResource(id = R.color.theme_surface))
            .fillMaxWidth()
    ) {
        // All three references are created on every composition, whether or not the icon or the
        // warnings image is emitted.
        val (title, gpsIcon, warningsIcons) = createRefs()
        // Linking both top and bottom of a child to this half-height guideline centres that child
        // vertically.
        val centerGuideline = createGuidelineFromTop(0.5f)

        // A null title becomes empty text, so the title still occupies its slot and still receives
        // taps.
        val text = toolbarTitle ?: ""
        // A remembered interaction source with a null indication makes the title clickable without
        // any visual press feedback.
        Text(
            text,
            style = YrTheme.typography.h4,
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onClick,
                    indication = null
                )
                .constrainAs(title) {
                    // With the marker shown, the title starts 4dp after it; otherwise it starts
                    // flush at the parent start.
                    if (displayCurrentLocationIcon) {
                        start.linkTo(gpsIcon.end, margin = 4.dp)
                    } else {
                        start.linkTo(parent.start)
                    }
                    // With warnings present, the title ends at the icon strip's start; otherwise
                    // it ends 4dp before the parent end.
                    if (warnings != null) {
                        end.linkTo(warningsIcons.start)
                    } else {
                        end.linkTo(parent.end, margin = 4.dp)
                    }
                    top.linkTo(centerGuideline)
                    bottom.linkTo(centerGuideline)
                    // The width equals the gap between the start and end anchors. Together with a
                    // single line and ellipsis, a long title is cut off rather than pushing the
                    // icons off screen.
                    width = Dimension.fillToConstraints
                },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (displayCurrentLocationIcon) {
            Image(
                painter = painterResource(R.drawable.icon_location_target_16dp),
                modifier = Modifier.constrainAs(gpsIcon) {
                    this.bottom.linkTo(centerGuideline)
                    this.top.linkTo(centerGuideline)
                    this.start.linkTo(parent.start)
                    // The marker's end and the title's start refer to each other.
                    this.end.linkTo(title.start)
                },
                contentDescription = null
            )
        }
        // Duplicates are dropped after a descending sort, so each event type keeps the severity of
        // its most dangerous warning. Null danger levels sort first. An empty list yields an empty
        // icon list, but the image is still placed.
        warnings?.listOfWarnings?.let { listOfWarnings ->
            // One icon per event type, ordered by danger level
            val icons = listOfWarnings
                .sortedByDescending { warning -> warning.meta?.severity?.dangerLevel }
                .distinctBy { warning -> warning.meta?.eventType }
                .sortedBy { warning -> warning.meta?.severity?.dangerLevel }
                .map { warning ->
                    WarningIconConverter.getWarningIcon(
                        warning.meta?.eventType,
                        warning.meta?.severity
                    )
                }
                .map { resourceId ->
                    vectorAsImageBitmap(resourceId)!!.asImageBitmap()
                }


            // Example: for warnings (GALE, level 2), (GALE, level 3), (FLOOD, level 1), the
            // descending sort gives GALE 3, GALE 2, FLOOD 1. The distinct step keeps GALE 3 and
            // FLOOD 1. The ascending sort then hands FLOOD and then GALE to the painter.
            val collectWarningsPainter = OverlayImagePainter(icons)
            // The whole composite image is one tap target, forwarding to onWarningClick with the
            // default click indication.
            Image(
                painter = collectWarningsPainter,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .clickable { onWarningClick() }
                    .constrainAs(warningsIcons) {
                        this.bottom.linkTo(centerGuideline)
                        this.top.linkTo(centerGuideline)
                        // The strip sits 6dp from the parent end, and at least 16dp separates it
                        // from the title, whose end is linked back to this start.
                        this.end.linkTo(parent.end, margin = 6.dp)
                        this.start.linkTo(title.end, margin = 16.dp)
                    }
            )

        }
    }
}

/**
 * The fixed 420dp width makes the title's fill-to-constraints width and its truncation visible in
 * the preview.
 */
@Preview(name = "Toolbar", widthDp = 420)
@Composable
fun PreviewToolbar() {

    // The sample list mixes several event types and severities around the shared mock, exercising
    // the de-duplication and ordering of icons.
    val warnings =
        listOf(
            warningMock,
            warningMock.copy(
                meta = MessageMeta(
                    shortTitle = null,
                    longTitle = "Skred",
                    severity = Severity.SEVERE,
                    eventType = EventType.AVALANCHES,
                    onset = "2023-12-10T11:00:00+01:00",
                    effective = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                meta = MessageMeta(
                    shortTitle = null,
                    longTitle = "vind",
                    severity = Severity.MODERATE,
                    eventType = EventType.GALE,
                    onset = "2023-12-10T11:00:00+01:00",
                    effective = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                meta = MessageMeta(
                    shortTitle = null,
                    longTitle = "vind",
                    severity = Severity.EXTREME,
                    eventType = EventType.ICE,
                    onset = "2023-12-10T11:00:00+01:00",
                    effective = "2023-12-10T11:00:00+01:00"
                )
            ),
            warningMock.copy(
                meta = MessageMeta(
                    shortTitle = null,
                    longTitle = "",
                    severity = Severity.MODERATE,
                    eventType = EventType.FLOOD,
                    onset = "2023-12-10T11:00:00+01:00",
                    effective = "2023-12-10T11:00:00+01:00"
                )
            )
        )
    // With the location marker off, the title starts at the parent start. The long title checks
    // that ellipsis keeps the warning icons in place.
    Toolbar(
        toolbarTitle = "Øvraørnefjeddstakkslåttå",
        displayCurrentLocationIcon = false,
        warnings = Warnings.WeatherWarnings(
            locationName = "Oslo",
            locationId = "0-0147",
            listOfWarnings = warnings,
            status = Status(
                code = StatusCode.OK
            )
        ),
        onClick = {},
        onWarningClick = {}
    )
}
