/*
 * Picks what to draw from the WebcamState. A cameras state gives a padded horizontal list of
 * WebcamItem entries, the loading state gives a 180 dp loading placeholder, and any other state
 * draws nothing. Each item's tap is turned into a navigation action that is handed to the caller.
 */
package webcams

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.webcams.WebcamState
import navigation.NavigationAction
import navigation.RootScreen
import compose.Loading as showLoading

/**
 * The webcams row of the Other-conditions tab; a tap opens the webcams screen at that camera.
 */
@Composable
fun WebcamsViewWrapper(
    state: WebcamState,
    onStateOpened: (NavigationAction) -> Unit,
) {
    when (state) {
        is WebcamState.WebcamsState -> LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The index is the camera's position in state.cameras, so the third camera opens
            // RootScreen.Webcams(2).
            itemsIndexed(state.cameras) { index, webcam ->
                WebcamItem(webcam) { onStateOpened(RootScreen.Webcams(index)) }
            }
        }

        WebcamState.LoadingState -> showLoading(modifier = Modifier.height(180.dp))

        else -> {}
    }
}
