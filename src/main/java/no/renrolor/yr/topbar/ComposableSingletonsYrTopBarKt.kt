/*
 * Holds fixed composable lambdas for the top bar: a menu icon, a search icon, and a sample
 * YrTopBar rendering. Each one reads theme colors and string resources when it is composed, so it
 * can be built once and reused.
 */
package no.renrolor.yr.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import no.renrolor.yr.R
import location.LocationId
import no.renrolor.yr.domain.bo.topbar.LocationInfoBO
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.preview.PreviewMockData

/**
 * Menu icon tinted with the theme's onSurface color, labelled for accessibility with the
 * change-location string.
 */
internal val lambda_1: @Composable () -> Unit = @Composable { Icon(imageVector = Icons.Filled.Menu, contentDescription = stringResource(id = R.string.accessibility_change_location), tint = YrTheme.colors.onSurface) }

/**
 * Search icon loaded from a drawable resource, with the search action string as its content
 * description.
 */
internal val lambda_2: @Composable () -> Unit = @Composable { Icon(painter = painterResource(id = R.drawable.icon_search), contentDescription = stringResource(id = R.string.action_search), tint = YrTheme.colors.onSurface) }

/**
 * Renders the top bar for a favorited location with mock weather warnings. Loading is off and
 * every callback does nothing, so it only shows static state.
 */
internal val lambda_3: @Composable () -> Unit = @Composable { YrTopBar(state = TopBarBO.TopBarLocation(locationId = LocationId(raw = "1-2405584"), locationName = "\u00d8vra\u00f8rnefjeddstakksl\u00e5tt\u00e5", showFavoriteIcon = true, isFavorite = true, weatherWarnings = PreviewMockData.weatherWarningsMock, locationWeather = LocationInfoBO(locationName = "\u00d8vra\u00f8rnefjeddstakksl\u00e5tt\u00e5")), enableTopBarLoading = false, onHelpClicked = {  }, onPinIconClicked = {  }, exposedDropdownMenuOnDismissRequest = {  }, onItemSelected = {  }, onTopBarIntent = {  }) }
