/*
 * Holds a composable lambda that renders SurveyBannerView with fixed sample data.
 */
package no.renrolor.yr.common.view.banner

import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.survey.SurveyBO
import no.renrolor.yr.domain.bo.survey.SurveyIntent

internal object ComposableSingletonsSurveyBannerViewKt {
    /**
     * The sample uses a fixed message and an empty show-intent argument, and its handler ignores
     * every intent.
     */
    internal val lambda1: @Composable () -> Unit = {
        SurveyBannerView(
            SurveyBO.SurveyData(
                "Nå kan du se alle webkamera i verden",
                SurveyIntent.SurveyShowIntent(""),
                SurveyIntent.SurveyCloseIntent,
            ),
            {},
        )
    }
}
