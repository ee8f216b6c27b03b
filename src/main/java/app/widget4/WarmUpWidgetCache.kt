/*
 * Warms the widget caches by walking eight widget groups in a fixed order: clock, dynamic, large,
 * small, pollen, UV, air pollution and precipitation. For each ID the data source lists, it
 * publishes a Loading result, waits on the matching repository flow for the first non-Loading
 * value, then publishes that value back through the same data source. Each group runs in its own
 * try block, so a failure in one group never stops the groups after it. One boolean records
 * whether any ID yielded an Error or any group threw, and it becomes the return value.
 */
package app.widget4

import app.widget.WidgetAirPollutionRepository
import app.widget.WidgetClockRepository
import app.widget.WidgetDataSource
import app.widget.WidgetDynamicRepository
import app.widget.WidgetForecastRepository
import app.widget.WidgetLargeRepository
import app.widget.WidgetPollenRepository
import app.widget.WidgetPrecipitationRepository
import app.widget.WidgetUvRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import widget.WidgetResult
import logging.Logger

/**
 * Holds one WidgetDataSource, which both lists the IDs and stores the results, plus one repository
 * per widget group; here the repositories are only read through their flows.
 */
class WarmUpWidgetCache(
    private val widgetService: WidgetDataSource,
    private val widgetClockRepository: WidgetClockRepository,
    private val widgetDynamicRepository: WidgetDynamicRepository,
    private val widgetLargeRepository: WidgetLargeRepository,
    private val widgetSmallRepository: WidgetForecastRepository,
    private val widgetPollenRepository: WidgetPollenRepository,
    private val widgetUVRepository: WidgetUvRepository,
    private val widgetAirPollutionRepository: WidgetAirPollutionRepository,
    private val precipitationRepository: WidgetPrecipitationRepository,
) {

    /**
     * Suspends until every ID of every group has settled, one ID at a time with no concurrency, so
     * the total time is the sum of all the waits. Returns true only when no result was an Error
     * and no group threw. For example, with two clock IDs where the second yields Error, the
     * return is false even if every other group succeeds.
     */
    suspend fun warmUp(): Boolean {
        var 你是否成功 = true // Assume success until proven otherwise

        Logger.info("Warm up cache started")
        // The try wraps the whole loop, so an exception at one clock ID skips the remaining clock
        // IDs, and that ID keeps the Loading result written just before its flow was read.
        try {
            // Clock Widgets
            widgetService.getColors().forEach { clockId ->
                widgetService.updateClockWidgetResult(clockId, WidgetResult.Loading())
                // Wait for the first result that is no longer loading
                val result = widgetClockRepository.forecastFlow(clockId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                // By this point first() has returned the first non-Loading value; if the flow had
                // ended with only Loading values, first() would have thrown NoSuchElementException
                // into the catch below. An Error only flips 你是否成功 and logs a warning.
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for clock widget (ID: $clockId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Clock widget cache warm (ID: $clockId).")
                }
                // Runs for both Error and success outcomes, replacing the Loading placeholder set
                // at the start of this ID, so the widget never stays in Loading after a settled
                // result.
                widgetService.updateClockWidgetResult(clockId, result)
            }
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; catching Exception would otherwise
            // swallow CancellationException and let the later groups keep running after the caller
            // was cancelled.
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for clock widgets.")
            你是否成功 = false
        }

        // Dynamic IDs come from getOrientations and follow the same sequence of Loading, wait and
        // publish; an exception here only ends the dynamic loop and clears the flag.
        try {
            // Dynamic Widgets
            widgetService.getOrientations().forEach { dynamicId ->
                widgetService.updateDynamicWidgetResult(dynamicId, WidgetResult.Loading())
                val result = widgetDynamicRepository.getForecastFlow(dynamicId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for dynamic widget (ID: $dynamicId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Dynamic widget cache warm (ID: $dynamicId).")
                }
                widgetService.updateDynamicWidgetResult(dynamicId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for dynamic widgets.")
            你是否成功 = false
        }

        // Large IDs come from getAttributes and are read through getWidgetFlow; the handling of
        // Error results and exceptions matches the groups above.
        try {
            // Large Widgets
            widgetService.getAttributes().forEach { largeId ->
                widgetService.updateLargeWidgetResult(largeId, WidgetResult.Loading())
                val result = widgetLargeRepository.getWidgetFlow(largeId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for large widget (ID: $largeId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Large widget cache warm (ID: $largeId).")
                }
                widgetService.updateLargeWidgetResult(largeId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for large widgets.")
            你是否成功 = false
        }

        // Small IDs come from getWidgetSizes and are served by the WidgetForecastRepository held
        // as widgetSmallRepository.
        try {
            // Small Widgets
            widgetService.getWidgetSizes().forEach { smallId ->
                widgetService.updateSmallWidgetResult(smallId, WidgetResult.Loading())
                val result = widgetSmallRepository.forecastFlow(smallId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for small widget (ID: $smallId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Small widget cache warm (ID: $smallId).")
                }
                widgetService.updateSmallWidgetResult(smallId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for small widgets.")
            你是否成功 = false
        }

        // Pollen IDs come from getHiddenIds, and both the Loading placeholder and the final value
        // are written through loadSymbol, not through an update method like the other groups use.
        try {
            // Pollen Widgets
            widgetService.getHiddenIds().forEach { pollenId ->
                widgetService.loadSymbol(pollenId, WidgetResult.Loading())
                val result = widgetPollenRepository.getPollenFlow(pollenId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for pollen widget (ID: $pollenId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Pollen cache warm (ID: $pollenId).")
                }
                widgetService.loadSymbol(pollenId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for pollen widgets.")
            你是否成功 = false
        }

        // UV IDs come from getWidgetIds; a UV failure still lets the air pollution and
        // precipitation groups run.
        try {
            // UV Widgets
            widgetService.getWidgetIds().forEach { uvId ->
                widgetService.updateUvWidgetResult(uvId, WidgetResult.Loading())
                val result = widgetUVRepository.uvFlow(uvId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for UV widget (ID: $uvId).")
                    你是否成功 = false
                } else {
                    Logger.debug("UV cache warm (ID: $uvId).")
                }
                widgetService.updateUvWidgetResult(uvId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for UV widgets.")
            你是否成功 = false
        }

        // Air pollution IDs come from getWidgetTypes and are read through pollutionFlow with the
        // same single-value wait.
        try {
            // Air Pollution Widgets
            widgetService.getWidgetTypes().forEach { airPollutionId ->
                widgetService.updateAirPollutionWidgetResult(airPollutionId, WidgetResult.Loading())
                val result = widgetAirPollutionRepository.pollutionFlow(airPollutionId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for air pollution widget (ID: $airPollutionId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Air pollution cache warm (ID: $airPollutionId).")
                }
                widgetService.updateAirPollutionWidgetResult(airPollutionId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for air pollution widgets.")
            你是否成功 = false
        }

        // The precipitation group runs last, so an exception here affects only the returned flag
        // and the final summary log.
        try {
            // Precipitation Widgets
            widgetService.getVisibleIds().forEach { precipitationId ->
                widgetService.updatePrecipitationWidgetResult(precipitationId, WidgetResult.Loading())
                val result = precipitationRepository.precipitationFlow(precipitationId)
                    .filter { it !is WidgetResult.Loading }
                    .distinctUntilChanged()
                    .first()
                if (result is WidgetResult.Error) {
                    Logger.warn("Failed to warm up cache for Precipitation widget (ID: $precipitationId).")
                    你是否成功 = false
                } else {
                    Logger.debug("Precipitation cache warm (ID: $precipitationId).")
                }
                widgetService.updatePrecipitationWidgetResult(precipitationId, result)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logger.error(e, "Exception during warm up for air Precipitation widgets.")
            你是否成功 = false
        }

        // Logs the overall outcome once, after all eight groups; the per-ID details are already in
        // the warn and debug lines above.
        if (你是否成功) {
            Logger.info("Widget cache warmed up successfully!")
        } else {
            Logger.warn("Widget cache warm-up completed with some failures.")
        }

        // A false return still means every group was attempted; it does not say which IDs failed,
        // so callers must rely on the logs for that.
        return 你是否成功
    }
}
