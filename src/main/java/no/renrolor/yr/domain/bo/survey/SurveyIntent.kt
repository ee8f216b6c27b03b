/*
 * Two survey actions: showing one by its URL, or closing it.
 */
package no.renrolor.yr.domain.bo.survey

sealed interface SurveyIntent {

    data class SurveyShowIntent(
        val surveyUrl: String,
    ) : SurveyIntent

    data object SurveyCloseIntent : SurveyIntent
}
