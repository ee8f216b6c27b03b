/*
 * Draws the location screen's top app bar in Compose, with a menu button, a tappable location
 * title, optional weather warnings, a favourite star with an optional tooltip, and a search
 * button. LocationTopBar derives animated icon, title and gradient colours from the hasGradient
 * and isFavourite flags. It passes the same colour states into the private TopBarTitle, so the
 * title and the buttons fade together. Each tap records a UiEvent on the tracker from the
 * composition local before it calls the caller's callback. When the item is not a TopBarLocation,
 * the title, warnings and star are left out and only the menu and search buttons remain.
 */
package app.topbar

import android.content.Context
import android.view.View
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.AnalyticsTracker
import app.analytics.events.UiEvent
import app.location3.TopBarItem
import history.view.WeatherWarningsView
import no.renrolor.yr.R
import no.renrolor.yr.common.view.tooltip.Tooltip
import weather.warnings.Warnings
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import app.ui.colors.YrColors as NorseYrColors
import yr.theme.localSnowplowTracker as LocalSnowplowTracker
import yr.theme.YrTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationTopBar(
    topBarBO: TopBarItem,
    isTransparent: Boolean,
    isFavourite: Boolean,
    hasGradient: Boolean,
    onOpenDrawerClick: () -> Unit,
    onOpenSearchClick: () -> Unit,
    onLocationClick: () -> Unit,
    onWarningClick: () -> Unit,
    onTooltipDismissed: () -> Unit,
) {
    // Read once per composition and captured by every click lambda below, so every tracked tap
    // goes to the same tracker.
    val snowplowTracker: AnalyticsTracker = LocalSnowplowTracker.current

    // The safe cast yields null for any other TopBarItem subtype, and that null is what hides the
    // title, the warnings and the star.
    val topBarLocation = topBarBO as? TopBarItem.TopBarLocation

    // animateColorAsState returns a State, so reading .value inside the slot lambdas follows the
    // fade when hasGradient or isFavourite flips, instead of jumping.
    val iconColor = animateColorAsState(
        if (hasGradient || isFavourite) NorseYrColors.colorTextWhite else NorseYrColors.colorTextBase,
    )

    val titleColor = animateColorAsState(
        if (hasGradient || isFavourite) NorseYrColors.colorTextWhite else NorseYrColors.colorTextAccentPurple,
    )

    // The three stops use alphas of 0.5, 0.3 and 0.1 of the favourite colour; when hasGradient is
    // false all three animate to Transparent, so the gradient fades out rather than vanishing.
    val favouriteColorPrimary = ColorPalette.primaryFavouriteColorState()
    val gradientColorStart = animateColorAsState(
        if (hasGradient) favouriteColorPrimary.copy(alpha = .5f) else Color.Transparent
    )
    val gradientColorMid = animateColorAsState(
        if (hasGradient) favouriteColorPrimary.copy(alpha = .3f) else Color.Transparent
    )
    val gradientColorEnd = animateColorAsState(
        if (hasGradient) favouriteColorPrimary.copy(alpha = .1f) else Color.Transparent
    )

    val transparentColor = Color.Transparent
    // When isFavourite is set, the solid base background wins and the gradient states go unused.
    // Otherwise the vertical gradient places stops at 0, 0.5, 0.85 and 1.0, and the last is always
    // transparent so the bar blends into the content below.
    TopAppBar(
        modifier = if (isFavourite) {
            Modifier.background(NorseYrColors.colorBackgroundBase)
        } else {
            Modifier.background(
                Brush.verticalGradient(
                    0.0f to gradientColorStart.value,
                    0.5f to gradientColorMid.value,
                    0.85f to gradientColorEnd.value,
                    1.0f to transparentColor,
                ),
            )
        },
        title = {
            TopBarTitle(
                topBarLocation = topBarLocation,
                snowplowTracker = snowplowTracker,
                onLocationClick = onLocationClick,
                titleColor = titleColor,
                iconColor = iconColor,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    snowplowTracker.trackEvent(UiEvent.OpenLocationList)
                    onOpenDrawerClick.invoke()
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_menu),
                    contentDescription = stringResource(R.string.accessibility_change_location),
                    tint = iconColor.value,
                )
            }
        },
        actions = {
            val warnings = topBarLocation?.warnings
            val weatherWarnings = (warnings as? Warnings.WeatherWarnings)?.listOfWarnings
            if (weatherWarnings == null) {
                Unit
            } else {
                if (weatherWarnings.isNotEmpty()) {
                    // indication = null makes the warnings tappable without a ripple.
                    WeatherWarningsView(
                        warningsList = weatherWarnings,
                        color = iconColor.value,
                        modifier =
                            Modifier.Companion
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,
                                    onClick = onWarningClick,
                                ),
                    )
                }
            }
            if (topBarLocation == null) {
                Unit
            } else {
                // IntrinsicSize.Min on both axes sizes the Box from its content, which limits how
                // wide the fillMaxWidth tooltip anchor below can grow.
                Box(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .width(IntrinsicSize.Min),
                ) {
                    // clearAndSetSemantics hides the star from accessibility services; the
                    // favourite state is spoken through the title's content description instead.
                    IconButton(
                        onClick = {
                            snowplowTracker.trackEvent(UiEvent.OpenLocationMenu("star"))
                            onLocationClick.invoke()
                        },
                        modifier = Modifier.clearAndSetSemantics {},
                    ) {
                        Icon(
                            painter = painterResource(
                                if (topBarLocation.isFavorite) {
                                    R.drawable.icon_star_filled
                                } else {
                                    R.drawable.icon_star
                                },
                            ),
                            contentDescription = null,
                            modifier = Modifier.Companion.size(24.dp),
                            tint = if (topBarLocation.isFavorite) {
                                titleColor.value
                            } else {
                                iconColor.value
                            },
                        )
                    }
                    // Dismiss the favourite tooltip once the location has been made a favourite
                    LaunchedEffect(isTransparent, (topBarBO as TopBarItem.TopBarLocation).isFavorite) {
                        if (isTransparent && topBarBO.isFavorite) {
                            onTooltipDismissed.invoke()
                        }
                    }
                    // This is the complement of the effect above, so the tooltip is shown only
                    // while the bar is transparent and the location is not yet a favourite.
                    if (isTransparent && !topBarBO.isFavorite) {
                        val title = stringResource(R.string.tooltip_favourite_title)
                        val description = stringResource(R.string.tooltip_favourite_desc)
                        // An empty platform View serves only as the anchor for the view-based
                        // Tooltip.
                        val anchor: (Context) -> View = {
                            View(it)
                        }

                        // update receives the created anchor view and shows the tooltip on it,
                        // handing over onTooltipDismissed so the tooltip can report its own
                        // dismissal.
                        AndroidView(
                            factory = anchor,
                            modifier = Modifier.Companion.fillMaxWidth(),
                            update = { view ->
                                Tooltip(view, title, description, onTooltipDismissed).show()
                            },
                        )
                    }
                }
            }
            IconButton(
                onClick = {
                    snowplowTracker.trackEvent(UiEvent.OpenSearch)
                    onOpenSearchClick.invoke()
                },
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_search),
                    contentDescription = stringResource(R.string.action_search),
                    tint = iconColor.value,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = transparentColor,
            titleContentColor = iconColor.value,
        ),
    )
}

@Composable
private fun TopBarTitle(
    topBarLocation: TopBarItem.TopBarLocation?,
    snowplowTracker: AnalyticsTracker,
    onLocationClick: () -> Unit,
    titleColor: State<Color>,
    iconColor: State<Color>,
) {
    // A null location leaves the title slot empty.
    if (topBarLocation == null) {
        Unit
    } else {
        // The whole row is one click target with a spoken click label and no ripple. It reports
        // the source "page-header", while the star reports "star", but both call the same
        // onLocationClick.
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClickLabel = stringResource(R.string.accessibility_location_top_bar),
                    onClick = {
                        snowplowTracker.trackEvent(UiEvent.OpenLocationMenu("page-header"))
                        onLocationClick.invoke()
                    },
                ),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The target icon appears only when the location comes from the device position.
            if (topBarLocation.isGeoLocation) {
                Icon(
                    painter = painterResource(R.drawable.icon_location_target),
                    contentDescription = stringResource(R.string.current_location),
                    modifier = Modifier.Companion.size(24.dp),
                    tint = titleColor.value,
                )
            }
            // A custom name set by the user takes precedence over the location's own name.
            val title = topBarLocation.customName ?: topBarLocation.name
            val isFavoriteDescription = stringResource(
                if (topBarLocation.isFavorite) {
                    R.string.is_favorite
                } else {
                    R.string.is_not_favorite
                },
            )
            // weight(1f, fill = false) lets a long title shrink and ellipsize on its single line
            // without pushing the chevron out, and it does not stretch a short title. The content
            // description joins the title and the favourite string, for example "Oslo. " followed
            // by the is_favorite text.
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                style = YrTheme.typography.title,
                color = iconColor.value,
                maxLines = 1,
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .semantics {
                        contentDescription = "$title. $isFavoriteDescription"
                    },
            )
            // The chevron is decorative, so its null description keeps it silent for screen
            // readers.
            Icon(
                painter = painterResource(R.drawable.icon_chevron_down),
                contentDescription = null,
                tint = iconColor.value,
            )
        }
    }
}
