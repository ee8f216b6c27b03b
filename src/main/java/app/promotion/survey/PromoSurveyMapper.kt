package app.promotion.survey

import app.core.StringProvider
import app.survey.SurveyState

class PromoSurveyMapper(private val resources: StringProvider) {

    /**
     * Returns SurveyState.None for every combination of arguments.
     */
    fun mapSurveyState(showSurvey: Boolean, isNorwegian: Boolean): SurveyState {
        return SurveyState.None
    }

}
