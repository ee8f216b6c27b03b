/*
 * Shows one webcam frame by loading its medium image URL through Coil via Landscapist.
 */
package no.renrolor.yr.feature.nearby.webcams

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil.CoilImage
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import timber.log.Timber

@Composable
fun WebcamView(webcamImage: WebcamsBO.CameraView) {
    Timber.d("Image of webcam ${webcamImage.medium}")
    val options =
        ImageOptions(
            contentScale = ContentScale.Fit,
        )

    // The slot height is the medium image's height read as dp (height 200 gives 200 dp) at full
    // width, and ContentScale.Fit keeps the whole image inside that slot.
    CoilImage(
        modifier =
            Modifier
                .height(
                    webcamImage.medium.height
                        .dp,
                ).fillMaxWidth(),
        imageModel = { webcamImage.medium.url },
        imageOptions = options,
    )
}
