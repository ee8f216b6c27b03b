/*
 * Shows one webcam's details as a full-screen Compose screen. A caller supplies the webcam through
 * bindTo or the webcams property. onCreateView then wraps WebcamsScreen in a ComposeView under the
 * app theme. WebcamsScreen draws a dark background with a compass-direction header pinned top-left
 * and, only when a webcam is set, a text footer pinned bottom-left. The footer reads its name,
 * distance, location, elevation and source straight from the bound object.
 */
package no.renrolor.yr.feature.nearby.webcams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.PagerState
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import flowextensions.capitalizeFirstLetter

/**
 * AndroidEntryPoint lets Hilt inject into this fragment, which requires extending the matching
 * Hilt_-prefixed base class, here Hilt_WebcamFragment.
 */
@AndroidEntryPoint
class WebcamFragment : Hilt_WebcamFragment() {
    /**
     * The webcam to display; null leaves out the footer. It is plain state, not Compose state, so
     * WebcamsScreen sees whatever value it holds when it composes, and later assignments do not
     * trigger recomposition.
     */
    var webcams: WebcamsBO.Webcam? = null

    /**
     * Applies a full-screen black style without a title bar, set here in onCreate so it is in
     * place before onCreateView builds the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = ComposeView(requireContext())
        // Stretches the window to fill the screen in both directions; the ?. chain does nothing
        // when there is no dialog or window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webcams?.let { bindTo(it) }
        // The content is composed once the view is attached, so the webcam must be bound before
        // then to appear.
        view.setContent {
            YrComposableTheme {
                WebcamsScreen()
            }
        }
        return view
    }

    @Composable
    fun WebcamsScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.coal)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reads the property once into a local for this composition, so the null check below
            // and the footer use the same value.
            val webcams = this@WebcamFragment.webcams
            // Compass direction shown in the header
            var direction by remember { mutableStateOf(WebcamsBO.Direction("", "", 0)) }
            // Header and footer are constrained only to the parent, top-start and bottom-start
            // respectively, not to each other.
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (headerDirection, footer) = createRefs()
                HeaderDirection(
                    modifier = Modifier.constrainAs(headerDirection) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    },
                    direction = direction
                )
                // With no webcam bound, only the header is laid out.
                webcams?.let {
                    Footer(
                        modifier = Modifier.constrainAs(footer) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        },
                        webcam = it
                    )
                }
            }
        }
    }

    @Composable
    private fun HeaderDirection(
        modifier: Modifier,
        direction: WebcamsBO.Direction
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty long name hides both icon and text; the remembered initial Direction
                // has an empty long name, so it renders an empty row.
                if (direction.long.isNotEmpty()) {
                    // The icon is rotated by direction.degrees; Compose rotates clockwise, so 90
                    // turns it a quarter turn right and 0 leaves it as drawn.
                    Image(
                        painter = painterResource(id = R.drawable.icon_compass),
                        contentDescription = "Kompass mot $direction",
                        modifier = Modifier
                            .padding(start = 5.dp, end = 3.dp)
                            .size(15.dp)
                            .rotate(direction.degrees.toFloat()),
                        colorFilter = ColorFilter.tint(color = colorResource(R.color.white))
                    )
                    Text(
                        text = direction.long.capitalizeFirstLetter(),
                        modifier = Modifier.padding(end = 4.dp),
                        style = YrTheme.typography.text4.copy(color = colorResource(R.color.white))
                    )
                }
            }
        }
    }

    /**
     * Shows a 1-based position from the zero-based pager page: currentPage 0 with listSize 5
     * passes 1 and 5 to the imageCounting format string.
     */
    @Composable
    private fun HeaderCounter(state: PagerState, listSize: Int, modifier: Modifier) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            val imageCounting = stringResource(id = R.string.imageCounting, state.currentPage + 1, listSize)
            Text(
                text = imageCounting,
                style = YrTheme.typography.text4.copy(color = colorResource(R.color.white)),
                modifier = Modifier
                    .padding(horizontal = 4.5.dp)
                    .fillMaxHeight()
            )
        }
    }

    @Composable
    private fun Footer(
        modifier: Modifier,
        webcam: WebcamsBO.Webcam
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = webcam.name,
                style = YrTheme.typography.h4.copy(color = colorResource(R.color.white)),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )
            // Joins distance, the localized From word, location name and elevation with spaces and
            // a trailing full stop; values go in as their string forms, with no units added here.
            Text(
                text = "${webcam.distance} ${stringResource(AndroidStringMapper.map(StringsBO.From))} ${webcam.locationName}, ${webcam.elevation}.",
                modifier = Modifier.padding(start = 16.dp),
                style = YrTheme.typography.text5.copy(color = colorResource(R.color.white))
            )
            // Section header and the from-source part are separated by two spaces; the lighter
            // bluey_grey colour sets this line apart from the white lines above.
            Text(
                text = "${stringResource(id = R.string.webcamera_section_header)}" +
                    "  ${stringResource(id = R.string.from)} ${webcam.source}",
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                style = YrTheme.typography.text5.copy(color = colorResource(R.color.bluey_grey))
            )
        }
    }

    /**
     * Only stores the webcam; it has to be called before the screen first composes to show up,
     * since nothing here recomposes on change.
     */
    fun bindTo(webcamsBO: WebcamsBO.Webcam) {
        this.webcams = webcamsBO
    }

}
