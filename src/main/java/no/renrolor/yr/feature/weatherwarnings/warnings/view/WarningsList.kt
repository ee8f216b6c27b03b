/*
 * Draws a screen of weather warnings for one location: a top bar with the location name and a back
 * button, then a scrolling list split into an ongoing section and an upcoming section. Both
 * sections are filtered from the same warnings list on each recomposition. A warning that is
 * expired and not ongoing lands in neither section. Taps on a row go to openWarning, and the back
 * button sends NavigationIntent.GoBack through navigationIntent.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.warnings.Warning
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The caller decides what navigation and opening a warning mean; this function only raises the two
 * callbacks with the tapped warning or the back intent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningsList(
    locationName: String,
    warnings: List<Warning>,
    openWarning: (Boolean, Warning) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = locationName, style = YrTheme.typography.h4) },
                navigationIcon = {
                    IconButton(onClick = { navigationIntent(NavigationIntent.GoBack) }) {
                        Icon(Icons.Default.ArrowBack, null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = YrTheme.colors.onSecondary)
            )
        },
        content = { contentPadding ->
            val ongoingWarnings = warnings.filter { it.isOngoing() }
            // Upcoming: neither ongoing nor expired
            val upcomingWarnings = warnings.filter { !(it.isOngoing() || it.isExpired()) }
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .background(YrTheme.colors.onSecondary),
                contentPadding = PaddingValues(horizontal = 16.dp),
            ) {
                // A section and its header are emitted only when the section has at least one
                // warning, so an empty warnings list gives a screen with only the top bar.
                if (ongoingWarnings.isNotEmpty()) {
                    // The header is its own lazy item, so it scrolls away with the rows instead of
                    // staying pinned.
                    item {
                        WarningsListHeader(
                            text = stringResource(R.string.warnings_title_ongoing_warnings),
                            isOngoing = true
                        )
                    }
                    itemsIndexed(ongoingWarnings) { index, warning ->
                        WarningsItem(
                            warning = warning,
                            openWarning = { openWarning(true, it) }
                        )
                        // The last row of a section gets a 24dp gap to set it apart from the next
                        // section, and every other row gets 8dp. With three warnings, indices 0
                        // and 1 get 8dp, and index 2 gets 24dp because 2 + 1 equals the size 3.
                        if (index + 1 == ongoingWarnings.size) Spacer(modifier = Modifier.height(24.dp)) else Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                    }
                }
                if (upcomingWarnings.isNotEmpty()) {
                    // Same layout as the ongoing section, with the header flagged as not ongoing.
                    item { WarningsListHeader(stringResource(R.string.warnings_title_upcoming_warnings), false) }
                    itemsIndexed(upcomingWarnings) { index, warning ->
                        WarningsItem(
                            warning = warning,
                            openWarning = { openWarning(true, it) }
                        )
                        if (index + 1 == upcomingWarnings.size) Spacer(modifier = Modifier.height(24.dp)) else Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                    }
                }
            }
        }
    )
}

@Preview
@Composable
fun PreviewWarningList() {
    // With an empty warnings list both sections are skipped, so the preview shows only the top bar
    // titled Oslo.
    YrComposableTheme {
        // The trailing lambda is the navigationIntent argument and ignores every intent.
        WarningsList(
            locationName = "Oslo",
            warnings = emptyList(),
            openWarning = { _, _ -> },
        ) {
        }
    }
}
