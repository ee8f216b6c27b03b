/*
 * Renders a fallback card for a nearby section, taking its title and message from the runtime type
 * of the NearbyData it receives. NearbyErrorCard wraps a ConstraintLayout in a surface-coloured
 * card and passes that layout's scope to NearbyErrorCardContent. NearbyErrorCardContent resets the
 * scope, places a title, an error icon and a message, then compares the scope's helpers hash from
 * before and after to decide whether to call its callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.WebcamsNearbyData
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Card shown in place of a nearby card whose data came back empty: the content below in 16dp padding.
 */
@Composable
fun NearbyErrorCard(nearbyData: NearbyData) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
    ) {
        // A new NearbyErrorCardContent is built on each composition and run at once; the trailing
        // () calls its invoke operator with the ConstraintLayout scope it was given.
        ConstraintLayout(Modifier.padding(16.dp).fillMaxWidth()) { NearbyErrorCardContent(this, {}, nearbyData)() }
    }
}

/**
 * Keeps no state of its own between calls; everything it lays out comes from the scope and the
 * data passed in.
 */
private class NearbyErrorCardContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val nearbyData: NearbyData,
) {
    @Composable
    operator fun invoke() {
        // Read before reset so the check at the end can tell whether building the refs and
        // constraints below changed the scope's helpers.
        val hashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (title, icon, text) = createRefs()

            // Title follows the subtype of nearbyData; any other subtype falls back to the literal
            // Error.
            Text(
                text =
                    when (nearbyData) {
                        is PollenNearbyData -> stringResource(R.string.pollen_card_title)
                        is AuroraNearbyData -> stringResource(R.string.aurora)
                        is WebcamsNearbyData -> stringResource(R.string.webcamera_section_header)
                        is AirPollutionNearbyData -> stringResource(R.string.widget_type_air)
                        else -> "Error"
                    },
                style = YrTheme.typography.h4,
                modifier = Modifier.constrainAs(title) {
                    // Top and bottom both link to the parent, so the title sits between those
                    // edges with 3dp kept below.
                    bottom.linkTo(parent.bottom, margin = 3.dp)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            )
            Icon(
                painter = painterResource(R.drawable.icon_error),
                contentDescription = null,
                modifier = Modifier.size(20.dp).constrainAs(icon) {
                    // The icon sits 8dp after the title's end, and its matching top and bottom
                    // links centre it on the title's height.
                    start.linkTo(title.end, margin = 8.dp)
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                },
            )
            // Chosen by the same subtype checks as the title, with the same Error fallback.
            Text(
                text =
                    when (nearbyData) {
                        is PollenNearbyData -> stringResource(R.string.pollen_no_data)
                        is AuroraNearbyData -> stringResource(R.string.aurora_forecast_failed)
                        is WebcamsNearbyData -> stringResource(R.string.webcam_no_data)
                        is AirPollutionNearbyData -> stringResource(R.string.air_quality_no_data)
                        else -> "Error"
                    },
                textAlign = TextAlign.Start,
                style = YrTheme.typography.text5,
                modifier = Modifier.fillMaxWidth().constrainAs(text) {
                    top.linkTo(title.bottom, 8.dp)
                    start.linkTo(parent.start)
                    // The message spans from the parent's start to the icon's end; for example, a
                    // 100dp title, an 8dp gap and a 20dp icon give a 128dp-wide message.
                    end.linkTo(icon.end)
                    width = Dimension.fillToConstraints
                },
            )
        }
        // Notify the layout when the constraint helpers changed
        if (scope.helpersHashCode != hashCode) {
            // NearbyErrorCard passes an empty lambda, so in this card a detected change leads to
            // no further action.
            onHelpersChanged.invoke()
        }
    }
}
