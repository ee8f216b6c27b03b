/*
 * Builds the main screen body as a reusable composable object that holds the screen's state and
 * callbacks and is called with padding. Calling it lays out a column with the extreme weather
 * banner and service announcement on top. Below them sits a box that layers the promotion and
 * survey banners over the navigation host. After the column, a modal bottom sheet with location
 * details may be added. Each state is read through `.value` during composition, so a change to any
 * of them recomposes the screen.
 */
package no.renrolor.yr.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import no.renrolor.yr.common.view.banner.SurveyBannerView
import no.renrolor.yr.common.view.banner.SurveyBannerViewModel
import no.renrolor.yr.domain.bo.notification.ExtremeWeatherNotificationBO
import no.renrolor.yr.domain.bo.promotion.PromotionBO
import no.renrolor.yr.domain.bo.selectedlocation.location.LocationErrorBO
import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.topbar.TopBarBO
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.feature.promotionBanner.PromotionBannerView
import no.renrolor.yr.feature.promotionBanner.PromotionBannerViewModel
import no.renrolor.yr.feature.settings.notification.BottomSheetDismissAction
import no.renrolor.yr.library.commonui.compose.ExtremeWeatherBanner
import no.renrolor.yr.library.commonui.compose.ServiceAnnouncement
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The opt-in is required because `SheetState` and `ModalBottomSheet` are experimental Material3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class YrMainScreenContent (
    private val bottomSheetState: SheetState,
    private val navigationIntent: (intent: NavigationIntent) -> Unit,
    private val extremeWeatherState: State<ExtremeWeatherNotificationBO>,
    private val serviceAnnouncementState: State<ServiceAnnouncementBO>,
    private val locationErrorState: State<LocationErrorBO>,
    private val navController: NavHostController,
    private val drawerState: DrawerState,
    private val promotionBOState: State<PromotionBO>,
    private val promotionBannerViewModel: PromotionBannerViewModel,
    private val surveyBOState: State<SurveyBO>,
    private val surveyBannerViewModel: SurveyBannerViewModel,
    private val showLocationInfoState: MutableState<Boolean>,
    private val topBarBOState: State<TopBarBO>,
    private val coroutineScope: CoroutineScope
) {
    /**
     * As an `operator fun invoke`, an instance can be called like a composable function, for
     * example `content(padding)`.
     */
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Applying `innerPadding` to the column keeps every child inside the area the caller
        // reserved for content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // It comes first in the column, so this banner always sits above the announcement and
            // the navigation area.
            ExtremeWeatherBanner(
                extremeWeatherState.value,
                navigationIntent
            )

            ServiceAnnouncement(serviceAnnouncementState.value)

            // A `Box` draws its children in order, so the two banners below are drawn on top of
            // the navigation host rather than pushing it down.
            Box {
                // The navigation host is passed as the trailing content lambda, so
                // `LocationErrorCheck` controls whether and how it appears for the current error
                // value.
                LocationErrorCheck(locationErrorState.value) {
                    YrMainNavHost(
                        navController,
                        drawerState,
                        navigationIntent
                    )
                }
                PromotionBannerView(
                    promotionBOState.value,
                    intent = PromotionBannerClick(promotionBannerViewModel, navController)
                )
                SurveyBannerView(
                    surveyBOState.value,
                    intent = SurveyBannerClick(surveyBannerViewModel, navigationIntent)
                )

            }
        }

        // The location info sheet is only shown while a location is selected in the top bar
        if (showLocationInfoState.value) {
            // `let` captures a single read into `it`, because a `State.value` property cannot be
            // smart cast to `TopBarLocation` directly.
            topBarBOState.value.let {
                if (it is TopBarBO.TopBarLocation) {
                    // The dismiss action gets the same sheet state, the flag that gates this block
                    // and the coroutine scope, tying closing the sheet to the flag that shows it.
                    ModalBottomSheet(
                        onDismissRequest = BottomSheetDismissAction(
                            coroutineScope,
                            bottomSheetState,
                            showLocationInfoState
                        ),
                        sheetState = bottomSheetState,
                        containerColor = YrTheme.colors.surface
                    ) {
                        // The `State` itself is passed rather than its value, so the sheet content
                        // reads it and reacts to later changes on its own.
                        TopBarLocationSheetContent(topBarBOState = topBarBOState)
                    }
                }
            }
        }
    }
}
