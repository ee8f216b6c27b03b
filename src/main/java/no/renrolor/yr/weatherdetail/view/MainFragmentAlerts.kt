/*
 * Wires two view-model flows into the fragment's UI. Each extreme-weather emission replaces the
 * Compose banner's content, and each warnings emission either passes a WeatherWarnings value to
 * the main view model or removes the notification icon.
 */
package no.renrolor.yr.weatherdetail.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.weatherwarnings.extreme.ExtremeWeatherBanner
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import timber.log.Timber

/**
 * Both flows are collected in the given scope until it is cancelled.
 */
internal fun MainFragment.collectAlerts(scope: CoroutineScope) {
    extremeWeatherWarningViewModel.extremeWeatherFlow().onEach {
        // setContent runs again for every emission, so the banner always shows the latest value. A
        // tapped link is wrapped in NavigationBO.ShowLink and routed through navigationService.
        binding.extremeWeatherBannerCompose.setContent {
            YrComposableTheme {
                ExtremeWeatherBanner(it, { intent ->
                    navigationService.goTo(NavigationBO.ShowLink(intent), requireActivity(), childFragmentManager)
                })
            }
        }
    }.launchIn(scope)
    warningsViewModel.warningsNotificationFlow
        .onEach { warnings ->
            Timber.d("Warnings $warnings")
            if (warnings is Warnings.WeatherWarnings) {
                viewModel.setWarningsState(warnings)
            } else {
                Timber.d("No Warnings")
                removeNotificationIcon()
            }
        }.launchIn(scope)
}
