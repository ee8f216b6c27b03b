/*
 * Maps each upstream value to an AuroraBOModel and passes it on. Loading stays Loading, Success
 * data goes through the repository's aurora mapper, and anything else, null included, becomes
 * AuroraFailed.
 */
package no.renrolor.yrcommon.repository.nearby

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.dto.AuroraForecastWrapperDto

class AuroraMapCollector<T>(
    private val collector: FlowCollector<AuroraBOModel>,
    private val repository: NearbyRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // For each Success, the time format comes from the first value of unitFlow, so a settings
        // change takes effect on the next emission.
        collector.emit(
            when (value) {
                is DataResult.Loading -> AuroraBOModel.Loading
                is DataResult.Success<*> -> repository.auroraBOMapper.map(
                    dto = (value as DataResult.Success<AuroraForecastWrapperDto>).data,
                    repository.settingsDataSource.unitFlow.first().is24HourTimeFormat,
                )

                else -> AuroraBOModel.AuroraFailed
            },
        )
    }
}
