/*
 * Renders a titled section of aurora observations, each shown as an optional tappable photo above
 * a subtle caption. The layout depends on the list size: exactly one observation gets a full-width
 * block, and any other count, including zero, gets a horizontally scrolling row of fixed-width
 * cards. Both layouts load images asynchronously with a spinner, crop them into rounded corners
 * and pass the tapped image's URL to onImageClick.
 */
package nearby.modals

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.aurora.AuroraObservation
import app.ui.colors.YrColors
import coil3.compose.SubcomposeAsyncImage
import extensions.withCrossfade
import nearby.NearbyStrings
import yr.theme.YrTheme

/**
 * The caller owns the list and decides what a tap does; this function only reports which URL was
 * tapped.
 */
@Composable
fun ObservationList(
    observations: List<AuroraObservation>,
    onImageClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()
        ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(NearbyStrings.observationsTitle),
            style = YrTheme.typography.heading
        )
        // Only a size of exactly one takes this branch, so an empty list falls to the else branch
        // and shows the title above a row with no items.
        if (observations.size == 1) {
            observations.first().let {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp)) {
                    // An observation without an image URL shows its caption alone, and this URL is
                    // the same string handed to onImageClick.
                    it.imageUrl?.let { imageUrl ->
                        Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(4.dp))) {
                            // The image has no fixed height here, so its size follows the incoming
                            // constraints, unlike the carousel cards. The clip on the parent Box
                            // is what rounds the cropped picture.
                            SubcomposeAsyncImage(
                                modifier = Modifier.fillMaxSize().clickable { onImageClick(imageUrl) },
                                model = imageUrl.withCrossfade(),
                                contentDescription = null,
                                loading = { CircularProgressIndicator() },
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Text(
                        modifier = Modifier.padding(top = 8.dp),
                        text = it.text,
                        style = YrTheme.typography.caption.copy(
                            color = YrColors.colorTextSubtle
                        )
                    )
                }
            }
        } else {
            // The same list state drives both the row and its snap fling behaviour, so a fling
            // settles on an item boundary instead of stopping mid-card.
            val listState = rememberLazyListState()
            LazyRow(
                modifier = Modifier.padding(top = 8.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
                flingBehavior = rememberSnapFlingBehavior(listState)
            ) {
                // Items are addressed by index with no stable key, so cards are matched to
                // observations by position when the list changes.
                items(observations.size) {
                    observations[it].let {
                        // Each card is 220 dp wide, and with the 124 dp image box below the
                        // picture is cropped to about a 16:9 frame (220 / 124 ≈ 1.77).
                        Column(modifier = Modifier.width(220.dp)) {
                            it.imageUrl?.let { imageUrl ->
                                Box(modifier = Modifier
                                    .width(220.dp)
                                    .height(124.dp)
                                    .clip(RoundedCornerShape(4.dp))) {
                                    SubcomposeAsyncImage(
                                        modifier = Modifier.fillMaxSize().clickable { onImageClick(imageUrl) },
                                        model = imageUrl.withCrossfade(),
                                        contentDescription = null,
                                        loading = { CircularProgressIndicator() },
                                        alignment = Alignment.Center,
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                            // The caption sits under the image, or at the top of the card when
                            // there is no image.
                            Text(
                                modifier = Modifier.padding(top = 8.dp),
                                text = it.text,
                                style = YrTheme.typography.caption.copy(
                                    color = YrColors.colorTextSubtle
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
