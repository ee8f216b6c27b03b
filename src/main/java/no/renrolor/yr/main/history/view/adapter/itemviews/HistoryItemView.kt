/*
 * Renders one row of a location history list in Compose: the place name, an optional strip of
 * warning icons, a trailing star or dustbin, and a thin divider along the bottom. ConstraintLayout
 * places these against a guideline 40dp from the end. The 24dp action icon plus its 16dp end
 * margin exactly fill that 40dp column, so the name and the warning strip share the remaining
 * width. Taps only call the supplied callbacks, so the caller keeps all state such as edit mode
 * and favorites. Two preview rows show the layout with warnings and without them.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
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
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.ValueDto
import no.renrolor.yr.feature.weatherwarnings.warnings.warningMock
import no.renrolor.yr.library.commonui.compose.asImageBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import no.renrolor.yr.warningicons.WarningIconConverter
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

/**
 * A null warnings value means no icon strip is composed and the name stretches toward the
 * guideline. editMode defaults to false, which shows the star.
 */
@Composable
fun HistoryItemView(
    locationForecast: LocationForecast,
    warnings: Warnings.WeatherWarnings?,
    editMode: Boolean = false,
    onDeleteClicked: () -> Unit,
    onFavoriteClicked: () -> Unit
) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Five refs are created, but only one of favorite and delete is used in a given
        // composition, depending on editMode.
        val (place, warningsIcons, favorite, delete, divider) = createRefs()
        val endGuideline = createGuidelineFromEnd(40.dp)

        // A geo location shows the localized current-location label instead of its name. A null
        // name is shown as empty text rather than failing.
        Text(
            text = if (locationForecast.location.isGeoLocation) stringResource(R.string.current_location)
            else locationForecast.location.name ?: "",
            modifier = Modifier
                .constrainAs(place) {
                    start.linkTo(parent.start, margin = 16.dp)
                    top.linkTo(parent.top, margin = 18.dp)
                    bottom.linkTo(parent.bottom, margin = 18.dp)
                    // The end anchor depends only on warnings being non-null. The name then ends
                    // 8dp before the icon strip, which ends 16dp before the guideline.
                    if (warnings != null) {
                        end.linkTo(warningsIcons.start, margin = 8.dp)
                    } else {
                        end.linkTo(endGuideline, margin = 16.dp)
                    }
                    // fillToConstraints gives the text exactly the width between its anchors, so a
                    // long name is cut with an ellipsis on one line instead of pushing the icons
                    // aside.
                    width = Dimension.fillToConstraints
                },
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = YrTheme.typography.h4
        )

        // Sorting descending first lets distinctBy, which keeps the first occurrence, retain the
        // most severe warning of each event type. For example, MODERATE and SEVERE gale warnings
        // leave only the SEVERE one. The list is then re-sorted ascending. Null danger levels sort
        // as smallest, and all warnings without meta share a null event type, so they collapse to
        // one icon.
        warnings?.listOfWarnings?.let { listOfWarnings ->
            // One icon per event type, ordered by danger level
            val warningIcons = listOfWarnings
                .sortedByDescending { it.meta?.severity?.dangerLevel }
                .distinctBy { it.meta?.eventType }
                .sortedBy { it.meta?.severity?.dangerLevel }
                .map { warning -> WarningIconConverter.getWarningIcon(warning.meta?.eventType, warning.meta?.severity) }
            val imageBitmaps = warningIcons.map { vectorAsImageBitmap(it)!!.asImageBitmap() }
            // remember is keyed on the icons, so the painter is rebuilt when the set of warning
            // icons changes between compositions.
            val overlayImagePainter = remember(warningIcons) { OverlayImagePainter(imageBitmaps) }

            // The combined overlay painter is drawn as one image with ContentScale.Fit, scaling it
            // to fit between the name's end and the guideline within the 16dp vertical margins.
            Image(
                painter = overlayImagePainter,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(warningsIcons) {
                        start.linkTo(place.end, margin = 8.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        end.linkTo(endGuideline, margin = 16.dp)
                    },
                contentScale = ContentScale.Fit
            )
        }

        // Edit mode swaps the star for the dustbin in the same spot with identical constraints, so
        // the row layout does not shift when toggling.
        if (editMode) {
            Image(
                painter = painterResource(R.drawable.icon_dustbin),
                contentDescription = stringResource(R.string.accessibility_delete),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onDeleteClicked() }
                    .constrainAs(delete) {
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(endGuideline)
                    }
            )
        } else {
            Image(
                painter = painterResource(R.drawable.icon_star),
                contentDescription = stringResource(R.string.action_favorite_add),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onFavoriteClicked() }
                    .constrainAs(favorite) {
                        end.linkTo(parent.end, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(endGuideline)
                    }
            )
        }

        // padding comes before background, so the 1dp line is inset 16dp on each side. Only its
        // bottom is constrained, pinning it to the row's bottom edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(colorResource(R.color.theme_divider))
                .height(1.dp)
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                }
        ) {}
    }

}

@Preview
@Composable
fun PreviewHistoryItemView(){
    val locationForecast =
        LocationForecast(
            LocationDto("0-0147", "Oslo", true, ValueDto("city", "city"))
        )

    // Four of these warnings carry distinct event types at mixed severities, so each adds its own
    // icon after de-duplication and ordering.
    val listOfValidWarnings = listOf(
        warningMock,
        warningMock.copy(meta = MessageMeta(
            null,
            "Skred",
            Severity.SEVERE,
            EventType.AVALANCHES,
            effective = "2023-12-10T11:00:00+01:00")),
        warningMock.copy(meta = MessageMeta(
            null,
            "vind",
            Severity.MODERATE,
            EventType.GALE,
            effective = "2023-12-10T11:00:00+01:00")),
        warningMock.copy(meta = MessageMeta(
            null,
            "vind",
            Severity.EXTREME,
            EventType.ICE,
            effective = "2023-12-10T11:00:00+01:00")),
        warningMock.copy(meta = MessageMeta(
            null,
            "",
            Severity.MODERATE,
            EventType.FLOOD,
            effective = "2023-12-10T11:00:00+01:00"))
    )

    val weatherWarnings = Warnings.WeatherWarnings(
        "Oslo",
        "0-0147",
        listOfValidWarnings,
        Status(StatusCode.OK)
    )
        // The Column stacks both variants so the preview compares the layout with and without a
        // warning strip.
        Column {
            HistoryItemView(
                locationForecast = locationForecast,
                warnings = weatherWarnings,
                onDeleteClicked = {},
                onFavoriteClicked = {})

            // The second row has no warnings and a long name, showing the name running up to the
            // guideline and being truncated, with the default star action.
            HistoryItemView(
                locationForecast = locationForecast.copy(
                    location = LocationDto(
                        "asdasd",
                        "\u00d8vra\u00f8rnefjeddstakksl\u00e5tt\u00e5 dwsdasdasd"
                    )
                ),
                warnings = null,
                onDeleteClicked = {},
                onFavoriteClicked = {})
        }
}
