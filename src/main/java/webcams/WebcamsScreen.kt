/*
 * Shows one webcam full screen, picked by index from the view model's camera list, with its views
 * in a swipeable pager. WebcamsScreen collects the state flow and chooses between a loading
 * indicator, an error message and the fullscreen view. WebcamFullscreen owns the pager state and
 * one tap toggle that both overlays read, so a tap hides the header and page indicator together
 * and a second tap brings them back. System back and the header's close button both send GoBack.
 */
package webcams

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import androidx.activity.compose.BackHandler
import extensions.isLandscape
import compose.Failed as ErrorMessage
import compose.Loading as LoadingIndicator
import app.webcams.WebcamState as WebcamsBO
import navigation.NavigationCommand as RootNavIntent
import org.koin.androidx.compose.koinViewModel
import app.ui.colors.YrColors as AppColors

@Composable
fun WebcamsScreen(
  index: Int,
  onRootNavIntent: (RootNavIntent) -> Unit,
  viewModel: WebcamsViewModel = koinViewModel(),
) {
  // While this screen is composed, system back goes to the navigation callback instead of the
  // activity's default handling.
  BackHandler { onRootNavIntent(RootNavIntent.GoBack) }

  val webcamsState by viewModel.webcamFlow.collectAsState()

  // Keyed on Unit, so the open event is tracked once when the screen enters composition, not again
  // on each recomposition caused by new flow values.
  LaunchedEffect(Unit) {
    viewModel.trackWebcamsOpen()
  }

  when (webcamsState) {
    WebcamsBO.LoadingState -> LoadingIndicator()
    WebcamsBO.NoWebcamsState -> ErrorMessage()
    is WebcamsBO.WebcamsState -> {
      // The explicit cast is needed because webcamsState is a delegated property, which the when
      // branch cannot smart-cast.
      val webcamInfo = (webcamsState as WebcamsBO.WebcamsState).cameras[index]
      WebcamFullscreen(webcam = webcamInfo, onRootNavIntent = onRootNavIntent)
    }
  }
}

@Composable
private fun WebcamFullscreen(
  webcam: WebcamsBO.Webcam,
  onRootNavIntent: (RootNavIntent) -> Unit,
) {
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.background)
      .systemBarsPadding(),
  ) {
    val pageCount = webcam.views.size
    // The pager asks the lambda for its size, so a webcam with three views gives pages 0 to 2.
    val pagerState = rememberPagerState { pageCount }
    // Reading currentPage at this level recomposes the Box body on each page change, which passes
    // the indicator the new index.
    val currentPage = pagerState.currentPage
    val isLandscape = isLandscape()
    // Starts false, so both overlays are shown at first; true means they are hidden.
    var isOpen by remember { mutableStateOf(false) }

    HorizontalPager(
      state = pagerState,
      modifier = Modifier
        .fillMaxSize()
        .align(Alignment.Center)
        // Tapping the image toggles the overlays.
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = null,
        ) { isOpen = !isOpen },
    ) { page ->
      SubcomposeAsyncImage(
        model = webcam.views[page].image.url,
        contentDescription = null,
        modifier = Modifier
          .align(Alignment.Center)
          .fillMaxWidth(),
        loading = { LoadingIndicator() },
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
      )
    }

    // Visible is the negation of isOpen, so the header fades out on the first tap.
    AnimatedVisibility(
      visible = !isOpen,
      modifier = Modifier.align(Alignment.TopCenter),
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      val source = webcam.views[pagerState.currentPage].direction

      // The count is one-based: on the second page currentPage is 1, so the header shows 2 of
      // pageCount.
      WebcamHeader(
        direction = source,
        count = pagerState.currentPage + 1,
        total = pageCount,
        onCloseClick = { onRootNavIntent(RootNavIntent.GoBack) },
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp),
      )
    }

    AnimatedVisibility(
      visible = !isOpen,
      modifier = Modifier.align(Alignment.BottomCenter),
      enter = fadeIn(),
      exit = fadeOut(),
    ) {
      WebcamPageIndicator(
        webcam = webcam,
        currentPage = currentPage,
        pageCount = pageCount,
        modifier = Modifier
          .fillMaxWidth()
          .background(
            if (isLandscape) {
              // In landscape the indicator row gets a black fill at 70% opacity; in portrait it
              // has no fill.
              AppColors.colorFillBlack.copy(alpha = 0.7f)
            } else {
              Color.Transparent
            },
          ),
      )
    }
  }
}
