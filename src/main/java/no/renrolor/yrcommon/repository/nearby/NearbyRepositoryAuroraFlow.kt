/*
 * Turns a Location state into AuroraBOModel values pushed into the given collector. States that
 * are not ready yield one fixed value, while a resolved location reloads aurora data through
 * AuroraLambda on each refresh signal.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.selectedlocation.location.Location

/**
 * emitAll keeps the caller suspended while the chosen flow is collected, so every value it
 * produces reaches flow.
 */
internal suspend fun NearbyRepository.auroraFlow(
    flow: FlowCollector<AuroraBOModel>,
    location: Location,
) = flow.emitAll(
    when (location) {
        Location.LocationLoading -> flowOf(AuroraBOModel.Loading)
        // These three unresolved states share one outcome: a single AuroraFailed, then completion.
        Location.ErrorLocation, Location.NonExistingLocation, Location.NoLocation -> flowOf(AuroraBOModel.AuroraFailed)
        is Location.LocationBO -> {
            // Starting with false makes the merge run once immediately, before refreshFlow emits
            // anything. flatMapLatest cancels the earlier collection whenever a new refresh
            // arrives.
            refreshForecastDataSource.refreshFlow
                .onStart { emit(false) }
                .flatMapLatest { result: Boolean ->
                    AuroraLambda(
                        selectedLocation = location,
                        repository = this
                    )(result)
                }
        }
    }
)
