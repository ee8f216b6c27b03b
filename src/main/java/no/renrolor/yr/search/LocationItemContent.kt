/*
 * Builds the composable body of one location row, which is the place item followed by a thin
 * divider unless it is the final row.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.search.SearchIntent
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * Each row is read from items, while the last-row check uses the size of locations.
 * LazyColumnLocationsContent passes the same list for both. The click handler is remembered per
 * searchIntent, so it is rebuilt only when that callback changes.
 */
fun LocationItemContent(
    items: List<Location>,
    searchIntent: (SearchIntent) -> Unit,
    locations: List<Location>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val location = items[index]
    val onItemClick = remember(searchIntent) { LocationClickHandler(searchIntent) }
    SearchPlacesItem(location, onItemClick)

    // Divider below every location except the last one
    if (index != locations.size - 1) {
        // With three locations, indices 0 and 1 draw a divider and index 2 does not. Padding comes
        // before background, so the 1dp line is inset 16dp on each side.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .background(YrTheme.colors.divider)
        )
    }
}
