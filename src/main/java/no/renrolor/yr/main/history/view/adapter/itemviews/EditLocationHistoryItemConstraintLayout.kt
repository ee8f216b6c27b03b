/*
 * Lays out one row of an editable location list inside a Compose ConstraintLayout scope that the
 * caller supplies. The row holds a title, a marker shown only for geolocation, an optional strip
 * of warning icons, a delete icon and, for favorites or geolocation, a reorder handle. Calling
 * invoke records the scope's helper hash, resets the scope and creates five references. It then
 * constrains each element against its neighbours and finally calls onHelpersChanged if the hash
 * moved. Two facts choose the neighbours: whether the location is a geolocation, and whether the
 * warning list is non-empty.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package no.renrolor.yr.main.history.view.adapter.itemviews

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.library.commonui.compose.asImageBitmap
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.vectorAsImageBitmap
import no.renrolor.yr.library.commonui.extensions.OverlayImagePainter
import no.renrolor.yr.warningicons.WarningIconConverter
import no.renrolor.yrcommon.oldarchitecthure.domain.LocationForecast

class EditLocationHistoryItemConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val locationForecast: LocationForecast,
    private val onReOrderLongPress: () -> Unit,
    private val onDeleteClicked: () -> Unit,
    private val warnings: Warnings.WeatherWarnings?,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke() {
        // The hash is read before reset so that the check at the end compares against the state
        // from before this pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears what the scope held from the previous composition, so the references created
        // below start fresh on every pass.
        scope.reset()

        with(scope) {
            // All five references are created on every pass, even when their element is skipped,
            // so later constraints can name any of them without checks.
            val (refTitle, refLocationIcon, refOverlayIcon, refDeleteIcon, refReorderIcon) = scope.createRefs()

            // The reorder handle appears only for favorites or the geolocation row, at the far
            // right edge. Only a long press triggers reordering, and a plain click does nothing.
            if (locationForecast.favorite || locationForecast.location.isGeoLocation) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(refReorderIcon) {
                            // Linking top and bottom to the parent centres the icon vertically in
                            // the row.
                            linkTo(
                                top = parent.top,
                                bottom = parent.bottom
                            )
                            end.linkTo(parent.end, 16.dp)
                        }
                        .combinedClickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true),
                            onLongClick = onReOrderLongPress,
                            onClick = {}
                        ),
                    painter = painterResource(R.drawable.icon_list),
                    contentDescription = stringResource(R.string.accessibility_reorder),
                )
            }

            // The delete icon is always composed and sits 16dp to the left of the reorder handle's
            // reference.
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .clickable(
                        onClick = remember(onDeleteClicked) { { onDeleteClicked() } }
                    )
                    .constrainAs(refDeleteIcon) {
                        end.linkTo(refReorderIcon.start, 16.dp)
                        linkTo(
                            top = parent.top,
                            bottom = parent.bottom
                        )
                    },
                painter = painterResource(R.drawable.icon_dustbin),
                contentDescription = stringResource(R.string.accessibility_delete),
            )

            // The strip is composed whenever the list is non-null, even when it is empty, while
            // the title and marker constraints below test isNotEmpty instead. Sorting by
            // descending danger level before distinctBy keeps the most dangerous warning of each
            // event type. The final ascending sort then orders the icons. For example, yellow
            // wind, red wind and orange flood become red wind and orange flood, which are then
            // ordered as orange flood, red wind.
            val weatherWarnings = warnings?.listOfWarnings
            if (weatherWarnings != null) {
                // One icon per event type, ordered by danger level
                val icons = weatherWarnings
                    .sortedByDescending { it.meta?.severity?.dangerLevel }
                    .distinctBy { it.meta?.eventType }
                    .sortedBy { it.meta?.severity?.dangerLevel }
                    .map { WarningIconConverter.getWarningIcon(it.meta?.eventType, it.meta?.severity) }
                    .map { vectorAsImageBitmap(it)!!.asImageBitmap() }
                // remember is keyed on the warnings, so the painter is rebuilt when they change
                // while this row stays composed.
                val overlayImagePainter = remember(weatherWarnings) {
                    OverlayImagePainter(icons)
                }

                Image(
                    modifier = Modifier.constrainAs(refOverlayIcon) {
                        // The strip stretches over whatever space lies between its start anchor
                        // and the delete icon, keeping 16dp on each side.
                        width = Dimension.fillToConstraints
                        linkTo(
                            start = if (locationForecast.location.isGeoLocation) {
                                refLocationIcon.end
                            } else {
                                refTitle.end
                            },
                            end = refDeleteIcon.start,
                            startMargin = 16.dp,
                            endMargin = 16.dp
                        )
                        // The strip is vertically centred, like the other elements.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    painter = overlayImagePainter,
                    contentScale = ContentScale.Fit,
                    contentDescription = null,
                )
            }

            Text(
                modifier = Modifier.constrainAs(refTitle) {
                    // With warnings, the title wraps its text but may shrink to its end anchor.
                    // Bias 0 keeps it against the left edge, leaving the strip to take the rest of
                    // the space.
                    if (warnings?.listOfWarnings?.isNotEmpty() == true) {
                        width = Dimension.preferredWrapContent
                        linkTo(
                            start = parent.start,
                            end = if (locationForecast.location.isGeoLocation) {
                                refLocationIcon.start
                            } else {
                                refOverlayIcon.start
                            },
                            bias = 0f,
                            startMargin = 16.dp,
                            endMargin = 12.dp
                        )
                    } else {
                        // Without warnings, the title fills the span up to the marker or the
                        // delete icon. Long names are cut by the single-line ellipsis.
                        width = Dimension.fillToConstraints
                        linkTo(
                            start = parent.start,
                            end = if (locationForecast.location.isGeoLocation) {
                                refLocationIcon.start
                            } else {
                                refDeleteIcon.start
                            },
                            startMargin = 16.dp,
                            endMargin = 16.dp
                        )
                        // Keeps the title anchored at the start side.
                        horizontalBias = 0f
                    }
                    linkTo(
                        top = parent.top,
                        bottom = parent.bottom,
                    )
                },
                text = if (locationForecast.location.isGeoLocation) {
                    // The geolocation row shows a fixed label instead of the stored name. A null
                    // name gives an empty title.
                    stringResource(R.string.current_location)
                } else {
                    locationForecast.location.name ?: ""
                },
                style = YrTheme.typography.h3,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The marker sits 8dp after the title, with bias 0 so it hugs the text. Its end anchor
            // matches the title's: the strip when warnings exist, otherwise the delete icon.
            if (locationForecast.location.isGeoLocation) {
                Image(
                    modifier = Modifier.constrainAs(refLocationIcon) {
                        linkTo(
                            start = refTitle.end,
                            end = if (warnings?.listOfWarnings?.isNotEmpty() == true) {
                                refOverlayIcon.start
                            } else {
                                refDeleteIcon.start
                            },
                            startMargin = 8.dp,
                            bias = 0f
                        )
                        linkTo(
                            top = parent.top,
                            bottom = parent.bottom
                        )
                    },
                    painter = painterResource(R.drawable.icon_location_target_on_surface),
                    contentDescription = null,
                )
            }
        }
        // Helpers added during this pass require the layout to be measured again
        if (scope.helpersHashCode != helpersHashCode) {
            // Called when constraining changed the scope's helpers during this pass, so the caller
            // can measure the layout again.
            onHelpersChanged()
        }
    }
}
