package app.di

import app.widget.WidgetCommonRepository
import app.widget.WidgetPollenRepository
import app.widget.store.WidgetSettingDataSource
import app.ui.mapper.PollenMapper
import repository.nearby.NearbyService

class ConfigStoreFactory: (ju.a_2, fu.a_2) -> WidgetPollenRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetPollenRepository {
        // Positional arguments keep WidgetPollenRepository's constructor order: mapper, setting
        // source, common repository, nearby service. parameters stays unused.
        return WidgetPollenRepository(
            scope.b(PollenMapper::class, null, null),
            scope.b(WidgetSettingDataSource::class, null, null),
            scope.b(WidgetCommonRepository::class, null, null),
            scope.b(NearbyService::class, null, null)
        )
    }
}
