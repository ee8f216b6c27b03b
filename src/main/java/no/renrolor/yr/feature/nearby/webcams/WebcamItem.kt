/*
 * Shows one webcam as a 272 dp card whose tap calls openWebcamsScreen. Also defines the pieces for
 * a ConstraintLayout: the image model lambda, the image pinned top-left, a column linked under an
 * image reference, and a marker inset 8 dp from the top-right.
 */
package no.renrolor.yr.feature.nearby.webcams

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * One webcam in the nearby row: its first view's image with name and place below; a tap opens the
 * webcams screen.
 */
@Composable
fun WebcamItem(webcamItem: WebcamsBO.Webcam, openWebcamsScreen: () -> Unit) {
    Card(
        onClick = openWebcamsScreen,
        modifier = Modifier.width(272.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
    ) {
        // Only the first view is passed on, and views[0] throws when the list is empty. The inner
        // callback is an empty lambda because the card itself handles taps.
        ConstraintLayout { WebcamItemConstraintLayoutContent(this, {}, webcamItem.views[0], webcamItem).Content() }
    }
}

/**
 * The URL is read each time the returned lambda runs, not when this function is called.
 */
internal fun webcamImageModel(webcamImage: WebcamsBO.CameraViews): () -> Any? = { webcamImage.images.medium.url }

internal val webcamImageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

/**
 * Takes the image's reference so the column's top sits on the image's bottom edge.
 */
internal fun webcamColumnConstraints(imageRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(imageRef.bottom)
    start.linkTo(parent.start)
}

internal val webcamMarkerConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, 8.dp)
    end.linkTo(parent.end, 8.dp)
}
