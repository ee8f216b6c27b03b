/*
 * Streams pollen-widget results for one widget, driven by the pollen type stored for that widget
 * id. getPollenFlow passes through validateAndGetLocation and then listens to
 * widgetSettingDataSource.pollenTypeFlow. Each setting rebuilds the widget title and, for
 * locations with pollen data, subscribes to NearbyService's pollen flow. Every result carries a
 * copy of the setup whose title follows the current pollen type.
 */
package app.widget

import app.location.LocationState.LocationData
import app.settings.CategoryUnitSetting
import app.ui.mapper.PollenMapper
import app.widget.store.WidgetSettingDataSource
import flowextensions.ignoreLoading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import pollen.model.TreeType
import repository.nearby.NearbyService
import ui.state.UiState
import widget.PollenWidgetBO
import widget.WidgetResult
import widget.WidgetSetup

class WidgetPollenRepository(
    private val mapper: PollenMapper,
    private val widgetSettingDataSource: WidgetSettingDataSource,
    private val widgetCommonRepository: WidgetCommonRepository,
    private val nearbyService: NearbyService,
) {
    fun getPollenFlow(widgetId: Int): Flow<WidgetResult<PollenWidgetBO>> {
        return widgetCommonRepository.validateAndGetLocation(widgetId) { setup, location, units ->
            pollenFlowFor(widgetId, setup, location, units)
        }
    }

    private fun pollenFlowFor(
        widgetId: Int,
        setup: WidgetSetup,
        location: LocationData,
        units: CategoryUnitSetting,
    ): Flow<WidgetResult<PollenWidgetBO>> {
        return createPollenFlow(setup, location, widgetId)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun createPollenFlow(
        setup: WidgetSetup,
        location: LocationData,
        widgetId: Int,
    ): Flow<WidgetResult<PollenWidgetBO>> {
        // flatMapLatest cancels the flow started for an earlier setting. After a pollen
        // type change, only results for the new type arrive.
        return widgetSettingDataSource.pollenTypeFlow(widgetId).flatMapLatest { setting ->
            val pollenType = setting.pollenType
            // If TreeType.fromTypeId does not recognise the id, it yields null here, and orEmpty
            // turns that into an empty title rather than failing.
            val title =
                TreeType.fromTypeId(pollenType)?.let { mapper.typeName(it) }.orEmpty()
            val newSetup = setup.copy(
                title = title
            )
            // Locations without pollen data get a fixed status instead of a forecast
            if (!location.hasPollen()) {
                // This branch returns a single-element flow, so nearbyService is never subscribed
                // for such a location, and the result is a Success rather than an Error.
                return@flatMapLatest flowOf(
                    WidgetResult.Success(
                        newSetup,
                        PollenWidgetBO(PollenWidgetBO.Status.SeasonOver(mapper.getNotAvailableForLocation()))
                    )
                )
            }
            nearbyService.getPollenFlow(
                locationId = location.parentPath,
            )
                .ignoreLoading()
                .map { state ->
                    when (state) {
                        is UiState.Success -> {
                            // The raw pollenType id is passed to the mapper, not the resolved
                            // TreeType. As a result, an id with no TreeType still gets a forecast
                            // attempt, shown under an empty title.
                            WidgetResult.Success(
                                newSetup,
                                mapper.toPollenForecast(
                                    state.data,
                                    pollenType,

                                    )
                            )
                        }
                        else -> WidgetResult.Error(newSetup, mapper.getNotAvailable(), false)
                    }
                }
        }
    }


}
