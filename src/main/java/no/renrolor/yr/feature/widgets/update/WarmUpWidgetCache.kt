/*
 * Checks every widget id by pulling one settled result from its repository, category by category,
 * and reports whether none of them failed. WarmUpWidgetCache asks WidgetService for the ids of
 * each widget kind and walks them in a fixed order: clock, dynamic, large, small, pollen, UV, then
 * air pollution. Ids are handled one at a time, so a slow repository delays all the ones after it.
 * The first Error anywhere ends the run with false, and later ids and categories are not visited.
 */
package no.renrolor.yr.feature.widgets.update

import javax.inject.Inject
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.bo.widget.WidgetResult
import no.renrolor.yrcommon.repository.widget.WidgetAirPollutionRepository
import no.renrolor.yrcommon.repository.widget.WidgetClockRepository
import no.renrolor.yrcommon.repository.widget.WidgetDynamicRepository
import no.renrolor.yrcommon.repository.widget.WidgetLargeRepository
import no.renrolor.yrcommon.repository.widget.WidgetPollenRepository
import no.renrolor.yrcommon.repository.widget.WidgetService
import no.renrolor.yrcommon.repository.widget.WidgetSmallRepository
import no.renrolor.yrcommon.repository.widget.WidgetUVRepository
import timber.log.Timber

/**
 * Warm up cache for all widgets.
 * Waits for the first non-loading result of each widget:
 *
 * Failure to update any of the widgets -> return false
 */
class WarmUpWidgetCache @Inject constructor(
    private val widgetService: WidgetService,
    private val widgetClockRepository: WidgetClockRepository,
    private val widgetDynamicRepository: WidgetDynamicRepository,
    private val widgetLargeRepository: WidgetLargeRepository,
    private val widgetSmallRepository: WidgetSmallRepository,
    private val widgetPollenRepository: WidgetPollenRepository,
    private val widgetUVRepository: WidgetUVRepository,
    private val widgetAirPollutionRepository: WidgetAirPollutionRepository,
) {
    /**
     * Suspends until each id has given a non-loading result. If every category has no ids, it
     * returns true at once. Any result that is neither Loading nor Error counts as success.
     */
    suspend fun warmUp(): Boolean {
        Timber.d("Warm up cache started")
        for (id in widgetService.getClockWidgetIds()) {
            // Loading values are dropped, so first() waits for a settled value and then cancels
            // the collection. If the flow completes without one, first() throws
            // NoSuchElementException, which propagates out of warmUp.
            val result = widgetClockRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            // One failing clock widget ends the run here. For example, with clock ids 1 and 2 and
            // id 1 failing, id 2 and all later categories are never collected.
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for clock widget")
                return false
            }
            Timber.i("Clock widget cache warm")
        }
        // Same pattern as the clock loop. It only starts after every clock id has succeeded.
        for (id in widgetService.getDynamicWidgetIds()) {
            val result = widgetDynamicRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for dynamic widget")
                return false
            }
            Timber.i("Dynamic widget cache warm")
        }

        for (id in widgetService.getLargeWidgetIds()) {
            val result = widgetLargeRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for large widget")
                return false
            }
            Timber.i("Large widget cache warm")
        }

        for (id in widgetService.getSmallWidgetIds()) {
            val result = widgetSmallRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for small widget")
                return false
            }
            Timber.i("Small widget cache warm")
        }

        for (id in widgetService.getWidgetPollenIds()) {
            val result = widgetPollenRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for pollen")
                return false
            }
            Timber.i("Pollen cache warm")
        }

        for (id in widgetService.getWidgetUVIds()) {
            val result = widgetUVRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for UV")
                return false
            }
            Timber.i("UV cache warm")
        }

        for (id in widgetService.getWidgetAirPollutionIds()) {
            val result = widgetAirPollutionRepository.widget(id).filter { it !is WidgetResult.Loading }.conflate().first()
            if (result is WidgetResult.Error) {
                Timber.w("Failed to warm up cache for air pollution")
                return false
            }
            Timber.i("Air pollution cache warm")
        }

        // Reached only when every id in all seven categories gave a non-Error result.
        Timber.d("Widget cache warmed up successfully!")
        return true
    }
}
