/*
 * Renders the warnings screen for one location: a top bar with the location name and a back
 * button, above a scrolling column that splits the given warnings into an active group and an
 * upcoming group. Each group appears only when it has entries, as a heading followed by one
 * WarningsItem per warning. Tapping an item calls openWarning with true and that warning, and the
 * back button calls onBackClick.
 */
package view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.feature.weatherwarnings.R
import yr.theme.YrTheme
import weather.warnings.Warning

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningsList(
    locationName: String,
    warnings: List<Warning>,
    openWarning: (Boolean, Warning) -> Unit,
    onBackClick: () -> Unit
) {
    // The top bar and the body use the same YrColors.colorBackgroundBase, so the screen shows one
    // continuous background.
    Scaffold(
        topBar = {
            val topBarColors = TopAppBarDefaults.topAppBarColors(
                containerColor = YrColors.colorBackgroundBase,
            )
            TopAppBar(
                title = {
                    Text(
                        text = locationName,
                        style = YrTheme.typography.title,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            painter = painterResource(R.drawable.arrow_back),
                            modifier = Modifier.size(24.dp),
                            contentDescription = stringResource(id = R.string.global_back)
                        )
                    }
                },
                colors = topBarColors
            )
        },
        containerColor = YrColors.colorBackgroundBase

    ) { padding ->
        val activeWarnings = warnings.filter { warning -> warning.isOngoing }
        // An ongoing warning always lands in the first list whatever its isExpired value. One that
        // is neither ongoing nor expired lands here. A warning that is expired and not ongoing
        // appears in neither group.
        val inactiveWarnings = warnings.filter { warning -> !warning.isOngoing && !warning.isExpired }
        // The Scaffold padding is applied before the background so content clears the top bar, and
        // contentPadding adds a 16 dp horizontal inset inside the scrolling area.
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(padding)
                .background(YrColors.colorBackgroundBase),
            contentPadding = PaddingValues(horizontal = 16.dp),
        ) {

            // Leaving out the heading for an empty group avoids a title with nothing under it.
            if (activeWarnings.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.slope_warnings_registered),
                        style = YrTheme.typography.heading,
                        modifier = Modifier.padding(top = 4.dp),
                        textAlign = TextAlign.Start
                    )
                }
                // The index is used only to choose the spacer that follows each item.
                itemsIndexed(activeWarnings) { index, warning ->
                    WarningsItem(warning) { id -> openWarning(true, id) }
                    // The last item in a group gets a 24 dp gap and every other item gets 8 dp.
                    // With three active warnings, indexes 0 and 1 get 8 dp and index 2 gets 24 dp,
                    // which separates the group from the next heading.
                    if (index+1 == activeWarnings.size) { //Last item
                        Spacer(
                            Modifier.height(24.dp)
                        )
                    }else {
                        Spacer(
                            Modifier.height(8.dp)
                        )
                    }
                }
            }

            // Uses the same layout as the active group, but with the upcoming heading.
            if (inactiveWarnings.isNotEmpty()) {
                item {
                    Text(
                        text = stringResource(R.string.slope_warnings_upcoming),
                        style = YrTheme.typography.heading,
                        modifier = Modifier.padding(top = 4.dp),
                        textAlign = TextAlign.Start
                    )
                }
                // Items in this group also call openWarning with true, just as the active items
                // do.
                itemsIndexed(inactiveWarnings) { index, warning ->
                    WarningsItem(warning) { id -> openWarning(true, id) }
                    if (index+1 == inactiveWarnings.size) { //Last item
                        Spacer(
                            Modifier.height(24.dp)
                        )
                    }else {
                        Spacer(
                            Modifier.height(8.dp)
                        )
                    }
                }
            }
        }
    }
}
