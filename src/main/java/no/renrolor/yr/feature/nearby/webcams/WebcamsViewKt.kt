/*
 * Turns the webcam state into the nearby section's content: a loading placeholder, a failure view
 * when there are no webcams, or a horizontal row of webcam items. Tapping an item sends an in-app
 * navigation intent to the webcams screen, carrying the item's position in the list as a string.
 */
package no.renrolor.yr.feature.nearby.webcams

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.webcams.WebcamsBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.domain.navigation.Screens
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading

@Composable
fun WebcamsView(
    webcams: WebcamsBO,
    navigationIntent: (NavigationIntent) -> Unit,
) {
    // Loading and NoWebcams both use 263 dp, so the section keeps its height when switching
    // between them; any other state draws nothing.
    when (webcams) {
        is WebcamsBO.Loading -> {
            Loading(modifier = Modifier.height(263.dp))
        }

        is WebcamsBO.NoWebcams -> {
            Failed(modifier = Modifier.height(263.dp))
        }

        is WebcamsBO.Webcams -> {
            // The index from itemsIndexed is what the navigation target receives, so tapping the
            // third camera passes "2".
            LazyRow(
                contentPadding = PaddingValues(start = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = {
                    itemsIndexed(
                        items = webcams.cameras,
                        itemContent = { index, webcamsItem ->
                            WebcamItem(
                                webcamItem = webcamsItem,
                                openWebcamsScreen = {
                                    navigationIntent(
                                        NavigationIntent.InApp(
                                            screen =
                                                Screens.Main.YrMainScreen.OtherConditions.Webcams(
                                                    index = index.toString(),
                                                ),
                                        ),
                                    )
                                },
                            )
                            if (webcams.cameras.last() == webcamsItem) {
                                // This trailing gap matches the 8 dp start padding; the check
                                // compares by equality, so any item equal to the last one also
                                // gets the spacer.
                                Spacer(modifier = Modifier.fillMaxHeight().width(8.dp))
                            }
                        },
                    )
                },
            )
        }

        else -> {
            /*do nothing*/
        }
    }
}
