/*
 * Shows a full-screen place search. SearchScreen collects the view model's result and query flows
 * as Compose state and passes them to SearchView, along with callbacks that call into the view
 * model. SearchView draws a Material3 SearchBar that stays expanded, and its results pane switches
 * on the SearchState variant: a loading view, a failure or empty message, a list of locations
 * under a nearby header, or a list of search hits. Each way out of the screen (back icon, collapse
 * request, released Enter, picking a location) navigates back through onRootNavIntent. User
 * actions log an analytics event before calling their callback.
 */
package app.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compose.Failed as ShowDataStatus
import compose.Loading as ShowLoading
import compose.TrackScreenEffect
import no.renrolor.yr.R
import app.analytics.events.UiEvent.CloseSearch
import app.analytics.events.UiEvent.ChooseNearbyListLocation
import app.analytics.events.UiEvent.ChoosePlacenameSearch
import app.analytics.events.UiEvent.ChoosePrefilled
import app.analytics.events.UiEvent.ShowLocationsNearby
import app.analytics.events.UiEvent.StartPlacenameSearch
import app.analytics.events.Screen
import app.ui.colors.YrColors
import app.main.search.SearchViewModel
import searchmodel.SearchIntent
import searchmodel.SearchState
import navigation.NavigationCommand
import org.koin.androidx.compose.koinViewModel
import yr.theme.localSnowplowTracker as LocalSnowplowTracker
import yr.theme.YrTheme

/**
 * Recomposes whenever either flow emits. The intent callback sends every intent to the view model.
 * Only for SelectLocation does it then issue GoBack, so the view model receives the choice before
 * the screen is popped.
 */
@Composable
fun SearchScreen(
    onRootNavIntent: (NavigationCommand) -> Unit,
    viewModel: SearchViewModel = koinViewModel(),
) {
    val searchBO by viewModel.results.collectAsState()
    val searchText by viewModel.query.collectAsState()
    SearchView(
        searchBO = searchBO,
        searchText = searchText,
        onSearchChange = { viewModel.onSearchTextChange(it) },
        onClearText = { viewModel.onClearText() },
        onNearbyClick = { viewModel.onNearbyClick() },
        onRootNavIntent = onRootNavIntent,
        searchIntent = { intent ->
            viewModel.intent(intent)
            if (intent is SearchIntent.SelectLocation) onRootNavIntent.invoke(NavigationCommand.GoBack)

        },

        )
}

/**
 * The search state and text come only from parameters, and every change goes out through
 * callbacks. The only local state is the first-edit flag and the focus requester, so the view can
 * be driven by fixed state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchView(
    searchBO: SearchState,
    searchText: String,
    onSearchChange: (String) -> Unit,
    onClearText: () -> Unit,
    onNearbyClick: () -> Unit,
    onRootNavIntent: (NavigationCommand) -> Unit,
    searchIntent: (SearchIntent) -> Unit,
) {
    val analytics = LocalSnowplowTracker.current

    // rememberSaveable keeps this flag across configuration changes, so StartPlacenameSearch is
    // not logged a second time after a rotation.
    var searchFocused by rememberSaveable { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus is requested once when the view enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    TrackScreenEffect(Screen.Search)

    // The focus requester and key handler sit on the whole SearchBar. Whenever this outer node
    // reports focus, the soft keyboard is hidden.
    val modifier = Modifier
        .statusBarsPadding()
        .focusRequester(focusRequester)
        .onFocusChanged { focusState ->
            if (focusState.isFocused) keyboardController?.hide()
        }
        .onPreviewKeyEvent {
            // Released Enter key closes the search
            if (it.type == KeyEventType.KeyUp && it.key == Key.Enter && !it.nativeKeyEvent.isCanceled) {
                analytics.trackEvent(CloseSearch)
                onRootNavIntent.invoke(NavigationCommand.GoBack)
                // Returning true consumes the event, so the inner text field never receives this
                // Enter release.
                true
            } else {
                // Every other key event, including the Enter key-down and a canceled release,
                // passes through to the text field.
                false
            }

        }

    // The results pane uses the same base background as the card below, so the two read as one
    // surface.
    val colors = SearchBarDefaults.colors(
        containerColor = YrColors.backgroundBase,
        dividerColor = YrTheme.dividerColor,
    )

    SearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = searchText,
                onQueryChange = { query ->
                    // The first edit of the query is tracked once
                    if (!searchFocused) {
                        // After the first edit the flag stays true, and the shown code never
                        // resets it. StartPlacenameSearch is therefore logged at most once per
                        // saved state.
                        analytics.trackEvent(StartPlacenameSearch)
                        searchFocused = true
                    }
                    onSearchChange.invoke(query)
                },
                onSearch = onSearchChange,
                expanded = true,
                onExpandedChange = {},
                placeholder = {
                    Text(text = stringResource(id = R.string.search_hint))
                },
                leadingIcon = {
                    IconButton(
                        onClick = {
                            analytics.trackEvent(CloseSearch)
                            onRootNavIntent(NavigationCommand.GoBack)
                        },
                    ) {
                        // Plays the same role as a released Enter: log CloseSearch, then go back.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(id = R.string.accessibility_nav_close_button),
                        )
                    }
                },
                trailingIcon = {
                    if (searchText.isNotEmpty()) {
                        // Shown only while there is text. Clearing is left to the view model, and
                        // the field empties once the query flow emits the new value.
                        IconButton(onClick = onClearText) {
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                tint = YrColors.contentPrimary,
                                contentDescription = "Close search icon",
                            )
                        }
                    }
                },
                colors = YrTheme.textFieldColors,
            )
        },
        expanded = true,
        onExpandedChange = { active ->
            if (!active) {
                // The bar is always expanded, so a request to collapse is handled as leaving the
                // screen rather than folding the bar.
                analytics.trackEvent(CloseSearch)
                onRootNavIntent(NavigationCommand.GoBack)
            }
        },
        modifier = modifier,
        colors = colors,
    ) {
        // Zero elevation and the base background make the card frame the results without a shadow,
        // inset 6dp on the sides and bottom.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 6.dp, end = 6.dp, bottom = 6.dp),
            colors = CardDefaults.cardColors(
                containerColor = YrColors.backgroundBase
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        ) {
            when (searchBO) {
                is SearchState.Loading -> {
                    // ShowLoading is the only content while a lookup is pending, so older results
                    // are not kept on screen.
                    ShowLoading()
                }

                is SearchState.Failed -> {
                    // Called without a message, unlike the empty case below, which passes the
                    // search_empty string.
                    ShowDataStatus()
                }

                is SearchState.Empty -> {
                    ShowDataStatus(
                        errorMessage = stringResource(id = R.string.search_empty),
                    )
                }

                is SearchState.Locations -> {
                    // Unlike the Items branch, this list opens with a header item. Taps on its
                    // items are logged as ChoosePrefilled.
                    val list = searchBO.locations
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        item {
                            // searchBO.selected decides the header's nearby state. A tap logs
                            // ShowLocationsNearby before asking the view model to load nearby
                            // places.
                            SearchResultHeader(
                                showNearby = searchBO.selected,
                                onNearbyClicked = {
                                    analytics.trackEvent(ShowLocationsNearby)
                                    onNearbyClick()
                                }
                            )
                        }
                        // Each row passes true as the second argument here, where the Items branch
                        // passes false.
                        items(list) { item ->
                            SearchPlacesItem(item, true) { locationId ->
                                analytics.trackEvent(ChoosePrefilled)
                                // SearchScreen follows this intent with GoBack, so choosing a
                                // location also closes the screen.
                                searchIntent(SearchIntent.SelectLocation(locationId))
                            }
                            // A divider follows every row, including the last one.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = YrTheme.dividerColor,
                            )
                        }
                    }
                }

                is SearchState.Items -> {
                    val list = searchBO.items
                    LazyColumn(modifier = Modifier.fillMaxWidth()) {
                        // No header here, so the list starts directly with the results.
                        items(list) { item ->
                            SearchPlacesItem(item, false) { locationId ->
                                val event = if (searchBO.isGeoLocation) ChooseNearbyListLocation else ChoosePlacenameSearch
                                analytics.trackEvent(event)
                                // Sent after the event is logged, so the analytics entry comes
                                // before the navigation that SearchScreen triggers.
                                searchIntent(SearchIntent.SelectLocation(locationId))
                            }
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = YrTheme.dividerColor,
                            )
                        }
                    }
                }
            }
        }
    }

}
