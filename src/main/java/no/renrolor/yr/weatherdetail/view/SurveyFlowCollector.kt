/*
 * Collects the fragment's survey flow and draws each value with a new SurveyBannerCollector;
 * collectLatest drops work on an older value once a newer one arrives.
 */
package no.renrolor.yr.weatherdetail.view

import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.flow.collectLatest

internal class SurveyFlowCollector(private val fragment: MainFragment, private val banner: ComposeView) {
    suspend fun collect() {
        fragment.surveyBannerViewModel.surveyFlow.collectLatest { bo ->
            SurveyBannerCollector(banner, fragment).collect(bo)
        }
    }
}
