/*
 * Builds a SurveyState from survey inputs. mapSurveyState returns NoSurvey for every combination
 * of arguments.
 */
package app.promotion.survey

import app.core.StringProvider
import no.renrolor.yr.domain.bo.survey.SurveyBO as SurveyState

class PromoSurveyMapper(private val resources: StringProvider) {

    fun mapSurveyState(showSurvey: Boolean, isNorwegian: Boolean): SurveyState {
        return SurveyState.NoSurvey
    }

}
