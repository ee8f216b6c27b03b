/*
 * Shows the moon details for one location in a bottom sheet. MoonModal wraps MoonModalContent in
 * the sheet container. The content reads everything from the MoonData inside the success state: a
 * heading with an info button, the current time, the moon image with a shadow laid over it, rise
 * and set rows, and caption lines. The shadow is a blurred Surface whose outline is a path built
 * by shadowShape from the shadow's control points. It is drawn only when there are exactly two
 * control points.
 */
package nearby.modals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import astro.ui.ControlPoints as ControlPoint
import astro.ui.MoonBO as MoonData
import astro.ui.MoonState.Success as MoonEntry
import astro.ui.MoonEvent
import astro.ui.ShadowBO as Shadow
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import compose.YrBottomSheetContainer
import java.util.Locale
import nearby.R
import yr.theme.YrTheme

/**
 * Lists the moon events one row each, in the order moonEvents holds them. Rises and all-day-above
 * events use the moon_up icon; sets and all-day-below events use moon_down.
 */
@Composable
private fun MoonEvents(moonData: MoonData) {
    Column(
        modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // All-day events pass only a title, so their rows never show a time or label.
        moonData.moonEvents.forEach { event: MoonEvent ->
            when (event) {
                is MoonEvent.OverHorizonAllDay -> MoonItem(R.drawable.moon_up, event.title)

                is MoonEvent.Moonset -> MoonItem(
                    R.drawable.moon_down,
                    event.title,
                    event.time,
                    event.label
                )

                is MoonEvent.Moonrise -> MoonItem(
                    R.drawable.moon_up,
                    event.title,
                    event.time,
                    event.label
                )

                is MoonEvent.UnderHorizonAllDay -> MoonItem(R.drawable.moon_down, event.title)
            }
        }
    }
}

/**
 * Draws one icon and text row. The text joins the time and label onto the title only when both are
 * available.
 */
@Composable
fun MoonItem(icon: Int, title: String, time: String? = null, label: String? = null) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = ColorPalette.instance.iconColor()
        )
        // A null label stays null. Otherwise the localized "at" word is prefixed and the label is
        // lowercased with Locale.ROOT, so "Tomorrow" becomes "<at> tomorrow".
        val labelAtTime = label?.let {
            val at = stringResource(R.string.at)
            String.format("%s %s", at, it.lowercase(Locale.ROOT))
        }
        // Falls back to the bare title when the label is null or the time is null or empty. Title
        // "Moonrise", time "21:14" and label "Tomorrow" give "Moonrise 21:14 <at> tomorrow".
        val titleText = if (labelAtTime.isNullOrEmpty() || time.isNullOrEmpty()) {
            title
        } else {
            "$title $time $labelAtTime"
        }
        Text(
            text = titleText,
            style = YrTheme.typography.title,
            color = ColorPalette.instance.iconColor(),
            modifier = Modifier.padding(start = 4.dp)
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MoonModal(moon: MoonEntry, onMoreInfoClick: () -> Unit, onDismiss: () -> Unit) {
    // Dismissal is passed straight to the container; the info click goes down to the content.
    YrBottomSheetContainer(
        onDismissed = onDismiss,
        content = { MoonModalContent(moon, onMoreInfoClick) },
        backgroundColor = ColorPalette.instance.backgroundColor()
    )
}

@Composable
fun MoonModalContent(moon: MoonEntry, onMoreInfoClick: () -> Unit) {
    // The column scrolls vertically so that every section stays reachable however many info lines
    // there are.
    Column(
        modifier = Modifier.background(ColorPalette.instance.backgroundColor())
            .verticalScroll(rememberScrollState())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.moon),
                style = YrTheme.typography.headline,
                color = ColorPalette.instance.iconColor()
            )
            IconButton(onClick = onMoreInfoClick) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
        Text(
            text = moon.data.moonNow.time,
            style = YrTheme.typography.subtitle,
            color = ColorPalette.instance.iconColor(),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        MoonModalImage(moon.data)
        MoonEvents(moon.data)
        // mergeDescendants lets accessibility services read all info lines as one node.
        Column(
            modifier = Modifier.padding(16.dp).semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            moon.data.moonInfo.forEach { text: String ->
                Text(
                    text = text,
                    style = YrTheme.typography.caption,
                    color = ColorPalette.instance.iconColor()
                )
            }
        }
    }
}

/**
 * Stacks the shadow over the moon picture in a 136 dp box. Below it sit the horizon and phase
 * captions.
 */
@Composable
private fun MoonModalImage(moonData: MoonData) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.height(136.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.moon_image),
                contentDescription = stringResource(R.string.moon),
                modifier = Modifier.height(136.dp)
                    .rotate(moonData.shadow.rotation?.let { 180 + it } ?: 0f)
            )
            // Placed after the Image in the same Box, so the shadow is drawn on top of it at the
            // same height.
            MoonShadow(moonData.shadow)
        }
        Column(
            modifier = Modifier.padding(bottom = 16.dp).semantics(mergeDescendants = true) {}
        ) {
            Text(
                text = moonData.moonNow.horizonText ?: "",
                style = YrTheme.typography.caption,
                color = ColorPalette.instance.iconColor()
            )
            Text(
                text = moonData.moonNow.illuminationAndPhaseText ?: "",
                style = YrTheme.typography.caption,
                color = ColorPalette.instance.iconColor()
            )
        }
    }
}

@Composable
fun MoonShadow(shadowBO: Shadow) {
    // shadowShape reads controlPoints[0] and [1]. Any other count draws no shadow at all.
    if (shadowBO.controlPoints.size == 2) {
        val moonShadowShape = GenericShape { size, _ ->
            shadowShape(10f, shadowBO.controlPoints, this, size)
        }
        // The Surface is filled with the sheet background colour to hide part of the moon. It is
        // tilted by tilt (0 when null), clipped to its bounds, and then blurred by 5 dp to soften
        // the edge.
        Surface(
            modifier = Modifier.height(136.dp).rotate(shadowBO.tilt ?: 0f).clipToBounds().blur(5.dp),
            shape = moonShadowShape,
            color = ColorPalette.instance.backgroundColor(),
            content = {}
        )
    }
}

// Covers the left half of the moon and closes with a curve through the two control points.
private fun shadowShape(
    outlineSize: Float,
    controlPoints: List<ControlPoint>,
    path: Path,
    size: Size
) {
    // All coordinates below are scaled from rect.maxX and rect.maxY.
    val rect = Rect2(size.width, size.height, Origin(0f, 0f))
    val startX = rect.maxX * 0.5f
    val startY = rect.maxY + outlineSize
    // With maxX and maxY of 136 and an outline of 10, the path runs (68,146) → (-10,146) →
    // (-10,-10) → (68,-10).
    path.moveTo(startX, startY)
    path.lineTo(rect.origin.x - outlineSize, startY)
    path.lineTo(rect.origin.x - outlineSize, rect.origin.y - outlineSize)
    val topX = rect.maxX * 0.5f
    val topY = rect.origin.y - outlineSize
    path.lineTo(topX, topY)
    // Control points are fractions of the maxima, so (0.8, 0.2) becomes (108.8, 27.2). The curve
    // ends at the start point, and it forms the shadow's right edge.
    path.cubicTo(
        x1 = controlPoints[0].x * rect.maxX,
        y1 = controlPoints[0].y * rect.maxY,
        x2 = controlPoints[1].x * rect.maxX,
        y2 = controlPoints[1].y * rect.maxY,
        x3 = startX,
        y3 = startY
    )
    // Closing the subpath lets the shape fill as one region.
    path.close()
}
