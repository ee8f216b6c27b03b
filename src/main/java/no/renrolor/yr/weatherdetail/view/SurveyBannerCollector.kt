/*
 * Draws one survey value as a themed SurveyBannerView in a Compose view and routes the banner's
 * intents back to the fragment. A close intent is passed to the survey banner view model, while a
 * show intent opens the survey link through the navigation service, using the fragment's activity
 * and child fragment manager. Each call replaces whatever the view showed before.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.ui.platform.ComposeView
import no.renrolor.yr.common.view.banner.SurveyBannerView
import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

internal class SurveyBannerCollector(private val banner: ComposeView, private val fragment: MainFragment) {
    suspend fun collect(bo: SurveyBO) {
        banner.setContent {
            YrComposableTheme {
                SurveyBannerView(
                    bo,
                    {
                        // Any other intent type is ignored.
                        when (it) {
                            SurveyIntent.SurveyCloseIntent -> { fragment.surveyBannerViewModel.intent(it) }
                            is SurveyIntent.SurveyShowIntent -> { fragment.navigationService.goTo(NavigationBO.ShowLink(it.surveyUrl), fragment.requireActivity(), fragment.childFragmentManager)
                            }
                            else -> {}
                        }
                    }
                )
            }
        }
    }
}
