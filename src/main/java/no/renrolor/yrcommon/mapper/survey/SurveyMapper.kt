/*
 * Builds the survey banner model. It returns survey data only when the survey flag and the
 * Norwegian flag are both true, with the title and link read from platform string resources. Any
 * other combination yields NoSurvey.
 */
package no.renrolor.yrcommon.mapper.survey

import javax.inject.Inject

import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yrcommon.platforminterface.PlatformResources

class SurveyMapper @Inject constructor(
    private val res: PlatformResources
) {

    fun map(showSurvey: Boolean, isNorwegian: Boolean): SurveyBO {
        return if (showSurvey && isNorwegian) {
            SurveyBO.SurveyData(
                title = res.string(StringsBO.QuestionnairePromoBody),
                showIntent = SurveyIntent.SurveyShowIntent(
                    surveyUrl = res.string(StringsBO.BannerUrl)
                ),
                closeIntent = SurveyIntent.SurveyCloseIntent
            )
        } else {
            SurveyBO.NoSurvey
        }
    }

}
