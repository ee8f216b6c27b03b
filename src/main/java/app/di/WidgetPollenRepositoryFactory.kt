/*
 * Builds a WidgetPollenRepository in the form of a Koin definition function. It resolves a pollen
 * mapper, the widget setting source, the widget common repository and the nearby service from the
 * scope.
 */
package app.di

import app.widget.WidgetCommonRepository
import app.widget.WidgetPollenRepository
import app.widget.store.WidgetSettingDataSource
import app.ui.mapper.PollenMapper
import repository.nearby.NearbyService

/**
 * The function type lets an instance serve directly as a Koin definition.
 */
class WidgetPollenRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetPollenRepository {
    /**
     * Every call yields a new repository; null qualifiers mean default definitions only.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetPollenRepository {
        // Positional arguments keep WidgetPollenRepository's constructor order: mapper, setting
        // source, common repository, nearby service. parameters stays unused.
        return WidgetPollenRepository(
            scope.get(PollenMapper::class, null, null),
            scope.get(WidgetSettingDataSource::class, null, null),
            scope.get(WidgetCommonRepository::class, null, null),
            scope.get(NearbyService::class, null, null)
        )
    }
}
