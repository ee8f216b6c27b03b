/*
 * Builds one webcam card inside a ConstraintLayoutScope supplied by the caller. The card has the
 * camera image, a surface-coloured column below it with the webcam name and a distance line, and a
 * translucent chip holding an optional compass and a count of extra views. Content first records
 * the scope's helper hash and resets the scope, then creates three references and lays out the
 * children against them with constraint helpers. At the end it compares the hash again and calls
 * onHelpersChanged only if it changed. The file-level suppression lets the code reference scope
 * members the library does not normally expose.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package no.renrolor.yr.feature.nearby.webcams

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.skydoves.landscapist.coil.CoilImage
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Binds one webcam and one of its camera views to a scope that the class does not own. Content
 * must run inside the composition of the ConstraintLayout that created that scope, or the refs and
 * constraints have nothing to attach to.
 */
internal class WebcamItemConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val webcamImage: WebcamsBO.CameraViews,
    private val webcam: WebcamsBO.Webcam
) {

    /**
     * Emits the card and reports whether this pass changed the scope's helpers.
     */
    @Composable
    fun Content() {
        // The hash is read before reset so the final comparison can tell whether the helpers built
        // in this pass differ from the previous ones.
        val helpersHashCode = scope.helpersHashCode
        // Clears refs and helpers left from an earlier pass, so that createRefs starts again from
        // a fresh set on each recomposition.
        scope.reset()
        with(scope) {
            // Assign reference ids to composables as references
            val (imageRef, verticalRef, chipsAnchorRef) = createRefs()

            // Display webcam image
            CoilImage(
                imageModel = webcamImageModel(webcamImage),
                modifier = Modifier
                    .height(210.dp)
                    .fillMaxWidth()
                    .background(YrTheme.colors.surface)
                    .constrainAs(
                        imageRef,
                        webcamImageConstraints
                    )
            )

            // Display webcam name and location details
            Column(
                modifier = Modifier
                    .background(YrTheme.colors.surface)
                    .fillMaxWidth()
                    .constrainAs(
                        verticalRef,
                        webcamColumnConstraints(
                            imageRef
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Name line; the top padding here and the bottom padding on the next line together
                // frame the two lines inside the column.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp),
                    text = webcam.name,
                    style = YrTheme.typography.h4
                )

                // The distance, the localized "from" word, the location name and the elevation are
                // joined with spaces, with a comma before the elevation and a closing period. For
                // example, distance "2 km", location "Oslo" and elevation "100 m" give "2 km
                // <from> Oslo, 100 m.".
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, bottom = 8.dp),
                    text = "${webcam.distance} ${stringResource(AndroidStringMapper.map(StringsBO.From))} ${webcam.locationName}, ${webcam.elevation}.",
                    style = YrTheme.typography.text5
                )
            }

            // Display compass info and other webcam metadata
            Box(
                modifier = Modifier
                    .background(
                        YrTheme.colors.surface.copy(0.6f),
                        RoundedCornerShape(4.dp)
                    )
                    .height(20.dp)
                    .constrainAs(
                        chipsAnchorRef,
                        webcamMarkerConstraints
                    ),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The direction is nullable; when it is null, both the compass icon and its
                    // label are skipped.
                    val direction = webcamImage.direction
                    direction?.let {
                        // The icon is rotated by the direction's degrees, so one drawable can show
                        // any heading.
                        Image(
                            painter = painterResource(id = R.drawable.icon_compass),
                            contentDescription = "Kompass mot ${it.short}",
                            modifier = Modifier
                                .padding(start = 5.dp, end = 3.dp)
                                .size(15.dp)
                                .rotate(it.degrees.toFloat())
                        )
                        // Shows the short direction label in upper case next to the icon.
                        Text(
                            modifier = Modifier.padding(end = 4.dp),
                            text = it.short.uppercase(),
                            style = YrTheme.typography.text5
                        )
                    }

                    // Display the number of other available views for the webcam. If no direction is shown,
                    // start padding is added as well.
                    if (webcam.views.size > 1) {
                        // Counts the views other than this one; for example, three views display
                        // "+2". When there is no compass, a 4 dp start pad keeps the text off the
                        // chip's left edge.
                        Text(
                            modifier = Modifier.padding(
                                start = if (direction == null) 4.dp else 0.dp, end = 4.dp
                            ),
                            text = "+${webcam.views.size - 1}",
                            style = YrTheme.typography.text5
                        )
                    }
                }
            }
        }
        // Notify when the layout helpers have changed
        if (scope.helpersHashCode != helpersHashCode)
            // This is called only when the helper hash moved during this pass, so an unchanged
            // layout triggers no callback.
            onHelpersChanged()
    }
}
