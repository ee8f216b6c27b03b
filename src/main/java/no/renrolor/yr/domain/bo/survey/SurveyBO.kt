/*
 * Either no survey, or a titled survey carrying its show and close intents.
 */
package no.renrolor.yr.domain.bo.survey

sealed interface SurveyBO {

    data object NoSurvey : SurveyBO

    data class SurveyData(
        val title: String,
        val showIntent: SurveyIntent.SurveyShowIntent,
        val closeIntent: SurveyIntent.SurveyCloseIntent,
    ) : SurveyBO
}
