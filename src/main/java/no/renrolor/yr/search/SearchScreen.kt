/*
 * Builds the Compose UI for searching locations. SearchScreen collects the view model's state
 * flows and passes them, with the model's handlers, to the stateless SearchView. SearchView wraps
 * a Material 3 SearchBar and renders SearchViewContent inside a card. When a result is tapped, the
 * model exposes its LocationId through searchItemClickCompleted, and the screen forwards it to the
 * caller. SearchResultHeader draws a title with an optional nearby button, SearchPlacesItem draws
 * one place row, and the previews render these with sample data.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.search.SearchBO
import no.renrolor.yr.domain.bo.search.SearchIntent
import location.LocationId
import no.renrolor.yr.domain.bo.selectedlocation.location.Location
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.HighlightButton
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianDarkPreview
import no.renrolor.yr.main.search.SearchViewModel

@Composable
fun SearchScreen(
    onSearchItemClick: (LocationId) -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
    model: SearchViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes to one of the model's flows, so a new value from any of the
    // four recomposes this screen.
    val searchBO by model.searchBO.collectAsState()
    val active by model.active.collectAsState()
    val searchText by model.searchText.collectAsState()
    val searchItemClickCompleted by model.searchItemClickCompleted.collectAsState()

    // Keyed on the pending id, so the effect restarts whenever a different value arrives, and a
    // null value does nothing. ClearSearchItemClick is sent only after the caller has been told,
    // so each tap is handed on once. If the value never moved away from that id, a second tap on
    // the same place would leave the key unchanged and this effect would not run again.
    LaunchedEffect(searchItemClickCompleted) {
        searchItemClickCompleted?.let {
            onSearchItemClick(it)
            model.intent(SearchIntent.ClearSearchItemClick)
        }
    }

    // Only callbacks and plain values cross into SearchView, which keeps it independent of the
    // view model, so previews can drive it with empty lambdas.
    SearchView(
        searchBO = searchBO,
        searchText = searchText,
        active = active,
        onSearchChange = model::onSearchTextChange,
        onActiveChange = model::onActiveChange,
        onClearText = model::onClearText,
        onNearbyClick = model::onNearbyClick,
        navigationIntent = navigationIntent,
        searchIntent = model::intent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchView(
    searchBO: SearchBO,
    searchText: String,
    active: Boolean,
    onSearchChange: (String) -> Unit,
    onActiveChange: (Boolean) -> Unit,
    onClearText: () -> Unit,
    onNearbyClick: () -> Unit,
    navigationIntent: (NavigationIntent) -> Unit,
    searchIntent: (SearchIntent) -> Unit,
) {

    // remember keeps one FocusRequester across recompositions. LaunchedEffect(Unit) runs only when
    // SearchView enters composition, so focus is requested on first display and not on later
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    val modifier = Modifier
        .fillMaxSize()
        .focusRequester(focusRequester)
        .onFocusChanged {
            if (it.hasFocus) {
                // The keyboard controller may be null, so the safe call skips showing the keyboard
                // in that case. Focus gained by the initial request also arrives here, which is
                // what opens the keyboard on entry.
                softwareKeyboardController?.show()
            }
        }
        .onPreviewKeyEvent {
            // Only a completed, non-cancelled back key release navigates back
            if (it.key == Key.Back && it.type == KeyEventType.KeyUp && !it.nativeKeyEvent.isCanceled) {
                // Returning true consumes the release so nothing else handles it. Every other
                // event, including the Back key-down and a cancelled release, returns false and
                // passes on.
                navigationIntent(NavigationIntent.GoBack)
                true
            } else {
                false
            }
        }

    // Only the container, divider, focused text and cursor colours are overridden; every other
    // SearchBar colour keeps its Material default.
    val searchBarColors = SearchBarDefaults.colors(
        containerColor = YrTheme.colors.surface,
        dividerColor = YrTheme.colors.divider,
        inputFieldColors = TextFieldDefaults.colors(
            focusedTextColor = YrTheme.colors.textSolid,
            cursorColor = YrTheme.colors.themeBlue,
        )
    )

    // onSearch gets the same handler as onQueryChange, so the keyboard's search action just
    // re-sends the current text through onSearchTextChange.
    SearchBar(
        query = searchText,
        onQueryChange = onSearchChange,
        onSearch = onSearchChange,
        active = active,
        onActiveChange = onActiveChange,
        modifier = modifier,
        placeholder = {
            Text(
                text = stringResource(id = R.string.search_text_field_placeholder),
                style = YrTheme.typography.text2,
            )
        },
        leadingIcon = {
            IconButton(
                onClick = { navigationIntent(NavigationIntent.GoBack) },
            ) {
                // The leading arrow sends the same GoBack intent as a released Back key.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = stringResource(id = R.string.a11y_back)
                )
            }
        },
        trailingIcon = {
            if (searchText.isNotEmpty()) {
                // Shown only while searchText is non-empty, so an empty field has no clear button.
                IconButton(
                    onClick = { onClearText() },
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = stringResource(id = R.string.a11y_close)
                    )
                }
            }
        },
        colors = searchBarColors,
    ) {
        // Results sit on a card inset 6dp on the sides and bottom. Its content colour is the
        // surface colour as well, so text inside relies on its own styling to differ from the
        // background.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
            colors = CardDefaults.cardColors(
                containerColor = YrTheme.colors.surface, contentColor = YrTheme.colors.surface
            ), elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            // SearchViewContent is called with the state and the two handlers, and its result is
            // then invoked with the card's ColumnScope receiver (this), placing that content
            // inside the card's column.
            SearchViewContent(searchBO, onNearbyClick, searchIntent)(this)
        }
    }
}

@Composable
fun SearchResultHeader(
    locationEnabled: Boolean = false, onNearbyClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(YrTheme.colors.surface)
            .padding(top = if (locationEnabled) 16.dp else 8.dp)
    ) {
        // locationEnabled defaults to false, so a caller that omits it gets just the last-search
        // title with no nearby button.
        if (locationEnabled) {
            HighlightButton(
                text = stringResource(id = R.string.search_nearby),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                showGPSIcon = true,
                onClick = { onNearbyClicked() },
            )
        }
        Text(
            text = stringResource(id = R.string.last_search),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
            style = YrTheme.typography.h3,
        )
    }
}

@Composable
fun SearchPlacesItem(location: Location, intents: (LocationId) -> Unit) {
    // Every row is 72dp tall. The click forwards an id only for a LocationBO, so any other
    // Location renders as an empty 72dp row whose click does nothing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .clickable {
                if (location is Location.LocationBO) {
                    intents(location.getLocationId())
                }
            },
    ) {
        if (location is Location.LocationBO) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(YrTheme.colors.surface)
                    .padding(bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_clock),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 20.dp, end = 10.dp),
                )
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Text(
                        text = location.name,
                        style = YrTheme.typography.h4,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // SpaceBetween pushes the region text to the start and the distance text to
                    // the end, held 16dp from the right edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The check keeps an empty Text out of the row; the elvis fallback only
                        // satisfies the nullable type.
                        if (location.regionInfo != null) {
                            Text(
                                text = location.regionInfo ?: "",
                                style = YrTheme.typography.text5,
                            )
                        }
                        // The label is shown when distance is set, but its text comes from
                        // distanceText, falling back to an empty string if that is null.
                        if (location.distance != null) {
                            Text(
                                text = location.distanceText ?: "",
                                style = YrTheme.typography.text5,
                            )
                        }
                    }
                }
            }
        }
    }
}


@NorwegianDarkPreview
@Composable
private fun PreviewSearchScreen() {
    YrComposableTheme {
        // A non-empty query makes the clear button visible, and active = false shows the collapsed
        // bar. The sample LastSearched holds one LocationBO built from two strings.
        SearchView(
            onSearchChange = {},
            onActiveChange = {},
            onClearText = {},
            onNearbyClick = {},
            searchBO = SearchBO.LastSearched(listOf(Location.LocationBO("1", "2")), true),
            searchText = "1",
            active = false,
            navigationIntent = {},
            searchIntent = {},
        )
    }
}

@NorwegianDarkPreview
@Composable
private fun PreviewSearchPlacesItem() {
    YrComposableTheme {
        // A single LocationBO row, so the clock icon and name are drawn while the optional region
        // and distance lines are left out when those values are null.
        SearchPlacesItem(
            location = Location.LocationBO("Oslo, Norway", "1553531"),
            intents = {}
        )
    }
}

@Composable
private fun PreviewSearchResultHeader() {
    YrComposableTheme {
        // Passes locationEnabled = true so the nearby button and the larger 16dp top padding are
        // both drawn.
        SearchResultHeader(onNearbyClicked = {}, locationEnabled = true)
    }

}
