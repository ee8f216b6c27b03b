/*
 * Shows BannerView for the survey the view model currently exposes and draws nothing when it
 * reports NoSurvey. The state is collected from uiState, so a new value recomposes the banner.
 * Accepting sends the survey's URL to the caller as a BrowserUrl action and then hides the survey;
 * closing only hides it.
 */
package banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import navigation.SettingsAction
import no.renrolor.yr.R
import org.koin.compose.viewmodel.koinViewModel
import no.renrolor.yr.domain.bo.survey.SurveyBO

@Composable
internal fun SurveyBanner(
    onActivityNavIntent: (SettingsAction) -> Unit,
    viewModel: SurveyBannerViewModel = koinViewModel(),
) {
    val uiState = viewModel.uiState.collectAsState()
    when (uiState.value) {
        is SurveyBO.SurveyData -> {
            (uiState.value as SurveyBO.SurveyData)?.let { survey ->
                BannerView(
                    title = survey.title,
                    acceptButtonTitle = stringResource(R.string.ok),
                    onAcceptClick = {
                        onActivityNavIntent(SettingsAction.BrowserUrl(survey.showIntent.surveyUrl))
                        viewModel.hideSurvey()
                    },
                    onCloseClick = {
                        viewModel.hideSurvey()
                    },
                )
            }
        }
        is SurveyBO.NoSurvey -> Unit
    }
}
