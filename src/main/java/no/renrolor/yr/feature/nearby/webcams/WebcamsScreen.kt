/*
 * Shows one webcam full screen, chosen by index from the view model's webcam state, with a
 * swipeable pager over that camera's views. WebcamsScreen collects the state flow and picks a
 * loading, failure or main layout. WebcamsMainScreen stacks the pager, a direction header, a page
 * counter with indicator, a close button and a footer in one ConstraintLayout. All of these share
 * a single pager state. The pager writes the visible view's direction into remembered state, and
 * the header reads it from there.
 */
package no.renrolor.yr.feature.nearby.webcams

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.feature.nearby.R
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.compose.theme.blueyGrey
import no.renrolor.yr.library.commonui.compose.theme.coal
import no.renrolor.yr.library.commonui.compose.theme.lightBlue
import flowextensions.capitalizeFirstLetter

import timber.log.Timber

@Composable
fun WebcamsScreen(
    index: Int?,
    navigationIntent: (NavigationIntent) -> Unit,
    viewModel: WebcamsViewModel = hiltViewModel()
) {
    // Collecting as state recomposes the screen each time the view model emits a new WebcamsBO
    // value.
    val webcamState =
        viewModel.webcamFlow.collectAsState()
    // A null index cannot pick a camera, so the failure view is shown before the state is even
    // checked.
    if (index == null) {
        Failed()
    } else {
        // Any state other than the three listed falls into the empty else branch and draws
        // nothing.
        when (val webCamData = webcamState.value) {
            WebcamsBO.Loading -> Loading()
            WebcamsBO.NoWebcams -> Failed()
            is WebcamsBO.Webcams -> {
                // The index goes straight into the cameras list, so it must be a valid position
                // there once the list has loaded.
                WebcamsMainScreen(webcam = webCamData.cameras[index], navigationIntent)
            }
            else -> {}
        }
    }
}
@Composable
private fun WebcamsMainScreen(
    webcam: WebcamsBO.Webcam,
    navigationIntent: (NavigationIntent) -> Unit
) {

    Column(
        modifier = Modifier
            .safeContentPadding()
            .fillMaxSize()
            .background(coal),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts with an empty direction. HeaderDirection draws nothing while the long text is
        // empty, so the header stays blank until a composed page finds a non-null direction.
        var currentDirection = remember { mutableStateOf(WebcamsBO.Direction("", "", 0)) }
        ConstraintLayout(Modifier.fillMaxSize()) {
            // The indicator and headerCounter references are only constrained when the camera has
            // more than one view.
            val (footer, pager, headerDirection, headerCounter, headerExit, indicator) = createRefs()
            // This one state drives the pager, the dot indicator and the counter text, so all
            // three agree on the current page.
            val pagerState = rememberPagerState()

            // There is one page per view, so page indexes run from 0 to views.size minus 1.
            HorizontalPager(
                count = webcam.views.size,
                modifier = Modifier
                    .constrainAs(pager) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                state = pagerState
            ) {
                // The value it is the index of the page being composed, and it can differ from
                // currentPage.
                Timber.d("Page pager " + it.toString())
                // The header shows the direction of the page currently in view
                webcam.views.get(pagerState.currentPage).direction?.let { direction ->
                    currentDirection.value = direction

                }

                // Images come from the composed page's own index, while the direction above comes
                // from currentPage. A view with a null direction leaves the previous direction in
                // place.
                WebcamView(webcam.views.get(it).images)
            }

            // Reading currentDirection.value here makes the header recompose whenever the pager
            // writes a new direction.
            HeaderDirection(
                modifier = Modifier
                    .height(20.dp)
                    .constrainAs(headerDirection) {
                        start.linkTo(parent.start, 24.dp)
                        top.linkTo(parent.top, 24.dp)
                    },
                direction = currentDirection.value
            )

            // With a single view, or none, the indicator and counter are left out entirely.
            if (webcam.views.size > 1) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier
                        .constrainAs(indicator) {
                            // Keeps the dots 16dp above the footer's top edge so they do not
                            // overlap the footer text.
                            bottom.linkTo(footer.top, margin = 16.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    activeColor = lightBlue,
                    inactiveColor = blueyGrey
                )
                // Shows the one-based position, so page index 2 of 5 views is passed as 3 and 5 to
                // the imageCounting string.
                HeaderCounter(
                    pagerState,
                    listSize = webcam.views.size,
                    modifier = Modifier
                        .height(24.dp)
                        .width(49.dp)
                        .background(
                            coal.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(CornerSize(8f))
                        )
                        .constrainAs(headerCounter) {
                            // A bias of 0 pins the counter to the top with a 24dp margin, and the
                            // next lines centre it horizontally and align it with the close
                            // button.
                            linkTo(parent.top, parent.bottom, topMargin = 24.dp, bias = 0f)
                            centerHorizontallyTo(parent)
                            centerVerticallyTo(headerExit)
                        }
                )
            }

            // Closing only sends GoBack through the callback and leaves the navigation itself to
            // the caller.
            IconButton(
                onClick = { navigationIntent.invoke(NavigationIntent.GoBack) },
                modifier = Modifier
                    .constrainAs(headerExit) {
                        end.linkTo(parent.end, margin = 16.dp)
                        top.linkTo(parent.top, margin = 16.dp)
                    },
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.icon_close),
                        contentDescription = stringResource(id = R.string.imageExitIconDescription),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.white)
                        )
                    )
                }
            )

            val configuration = LocalConfiguration.current
            // In landscape the footer gets a half-transparent black backing. In portrait it stays
            // transparent.
            val footerBackground =
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    colorResource(id = R.color.black).copy(alpha = 0.5f)
                } else {
                    Color.Transparent
                }

            // The footer is 86dp tall and anchored to the bottom-start corner, so the pager fills
            // the space behind it.
            Footer(
                modifier = Modifier
                    .height(86.dp)
                    .fillMaxWidth()
                    .background(footerBackground)
                    .constrainAs(footer) {
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    },
                webcam = webcam
            )
        }
    }
}

@Composable
private fun HeaderDirection(modifier: Modifier, direction: WebcamsBO.Direction) {
    // Nothing is drawn inside the row when direction.long is empty, which covers the initial empty
    // direction.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (direction.long.isNotEmpty()) {
                // The compass turns by direction.degrees. In Compose a positive angle turns
                // clockwise, so 90 points the icon a quarter turn to the right. The content
                // description uses the Direction's string form.
                Image(
                    painter = painterResource(id = R.drawable.icon_compass),
                    contentDescription = "Kompass mot $direction",
                    modifier = Modifier
                        .padding(start = 5.dp, end = 3.dp)
                        .size(15.dp)
                        .rotate(direction.degrees.toFloat()),
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.white)
                    )
                )
                // Shows the long direction text with its first letter capitalised.
                Text(
                    modifier = Modifier.padding(end = 4.dp),
                    style = YrTheme.typography.text4.copy(color = colorResource(R.color.white)),
                    text = direction.long.capitalizeFirstLetter(),
                )
            }

        }
    }
}

@Composable
private fun HeaderCounter(pagerState: PagerState, listSize: Int, modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // currentPage.inc() turns the zero-based page into a one-based count for the imageCounting
        // format.
        Text(
            modifier = Modifier
                .fillMaxHeight(),
            style = YrTheme.typography.text4.copy(color = colorResource(R.color.white)),
            text = stringResource(
                id = R.string.imageCounting,
                pagerState.currentPage.inc(), listSize
            ),
        )
    }
}

@Composable
private fun Footer(modifier: Modifier, webcam: WebcamsBO.Webcam) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first line shows the camera name in the larger h4 style.
        Text(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp),
            style = YrTheme.typography.h4.copy(color = colorResource(R.color.white)),
            text = webcam.name
        )
        // Joins distance, the From string, location name and elevation, for example distance,
        // From, location name, elevation and a closing full stop.
        Text(
            modifier = Modifier
                .padding(start = 16.dp),
            style = YrTheme.typography.text5.copy(color = colorResource(R.color.white)),
            text = "${webcam.distance} ${stringResource(id = AndroidStringMapper.map(StringsBO.From))} ${webcam.locationName}, ${webcam.elevation}."
        )

        // A bluey-grey credit line joins the section header and the from string with the camera
        // source, using two spaces after the header.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, bottom = 16.dp),
            style = YrTheme.typography.text5.copy(color = colorResource(R.color.bluey_grey)),
            text = "${stringResource(id = R.string.webcamera_section_header)}  ${stringResource(id = R.string.from)} ${webcam.source}"
        )

    }

}
