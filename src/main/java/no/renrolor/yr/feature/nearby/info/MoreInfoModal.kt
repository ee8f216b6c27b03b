/*
 * Shows a modal bottom sheet that explains one nearby-weather topic, choosing the body from the
 * subtype of the given info. Each body's link clicks become external browser navigation intents,
 * which go to the caller's callback. The sheet's own dismiss request and every body's close button
 * call the same dismiss callback. The caller holds the sheet state.
 */
package no.renrolor.yr.feature.nearby.info

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import no.renrolor.yr.domain.bo.nearby.NearbyModalInfo
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreInfoModal(
    infoBottomSheet: SheetState,
    info: NearbyModalInfo?,
    navigationIntent: (NavigationIntent) -> Unit,
    dismissInfoBottomSheet: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = dismissInfoBottomSheet,
        sheetState = infoBottomSheet,
        containerColor = YrTheme.colors.surface,
    ) {
        // The navigation bar padding keeps the body's content above the system navigation bar
        // inside the sheet.
        Box(
            modifier = Modifier.navigationBarsPadding(),
        ) {
            // When info is null or is a subtype not listed here, the else branch draws nothing, so
            // the sheet opens empty.
            when (info) {
                is NearbyModalInfo.UV ->
                    UVInfo(
                        link = info.uvLink,
                        onLinkClick = { url ->
                            navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(url)))
                        },
                        onCloseClick = dismissInfoBottomSheet,
                    )

                // Unlike UV, no link is passed in here, so the opened URL is whatever
                // AirQualityInfo reports on click.
                NearbyModalInfo.AirPollution -> {
                    AirQualityInfo(
                        onLinkClick = { url ->
                            navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(url)))
                        },
                        onCloseClick = dismissInfoBottomSheet,
                    )
                }

                // Any value the body reports is ignored, and one fixed page is always opened.
                NearbyModalInfo.Aurora -> {
                    AuroraInfo(
                        onLinkClick = {
                            navigationIntent(
                                NavigationIntent.External(
                                    ExternalScreen.BrowserUrl("https://www.swpc.noaa.gov/content/tips-viewing-aurora"),
                                )
                            )
                        },
                        onCloseClick = dismissInfoBottomSheet,
                    )
                }

                // No link callback is given, so this body can only be closed.
                NearbyModalInfo.Pollen -> {
                    PollenInfo(
                        onCloseClick = dismissInfoBottomSheet,
                    )
                }

                NearbyModalInfo.Tide -> {
                    TideInfo(
                        onLinkClick = { url ->
                            navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(url)))
                        },
                        onCloseClick = dismissInfoBottomSheet,
                    )
                }

                else -> {
                    //no op
                }
            }
        }
    }
}
