/*
 * Click handler for the survey banner, used as a function of SurveyIntent, with navigation
 * delegated to the injected navigationIntent callback.
 */
package no.renrolor.yr.main

import no.renrolor.yr.common.view.banner.SurveyBannerViewModel
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yr.domain.navigation.ExternalScreen
import no.renrolor.yr.domain.navigation.NavigationIntent

class SurveyBannerClick(
    private val viewModel: SurveyBannerViewModel,
    private val navigationIntent: (NavigationIntent) -> Unit,
) : (SurveyIntent) -> Unit {
    override fun invoke(intent: SurveyIntent) {
        // Closing goes to the view model; showing opens the survey in the browser.
        when (intent) {
            // A close intent is passed to the view model unchanged. A show intent never reaches
            // the view model, so opening the survey leaves the banner as it is.
            SurveyIntent.SurveyCloseIntent -> viewModel.intent(intent)
            is SurveyIntent.SurveyShowIntent -> navigationIntent(NavigationIntent.External(ExternalScreen.BrowserUrl(intent.surveyUrl)))
        }
    }
}
