/*
 * Builds a WidgetConfigurationRepository in the form of a Koin definition function. Each call to
 * invoke resolves the repository's five dependencies from the given scope and passes them straight
 * to its constructor.
 */
package app.di

import app.ui.mapper.PollenWidgetMapper
import app.widget.configure.WidgetConfigurationRepository
import app.widget.WidgetDataSource
import app.location5.LocationIdToLocationNameService
import app.widget.store.WidgetSettingDataSource
import repository.user.UserDataRepository

/**
 * Because the class implements the (Scope, ParametersHolder) function type, an instance can stand
 * wherever a Koin definition lambda of that shape is expected.
 */
class WidgetConfigurationRepositoryFactory: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> WidgetConfigurationRepository {
    /**
     * Each get passes a null qualifier and null parameters, so only the default, unqualified
     * definition of each type is looked up.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): WidgetConfigurationRepository {
        // Five positional arguments in WidgetConfigurationRepository's constructor order: the
        // pollen widget mapper first, the user data repository last. parameters is unused.
        return WidgetConfigurationRepository(
            scope.get(PollenWidgetMapper::class, null, null),
            scope.get(WidgetSettingDataSource::class, null, null),
            scope.get(LocationIdToLocationNameService::class, null, null),
            scope.get(WidgetDataSource::class, null, null),
            scope.get(UserDataRepository::class, null, null)
        )
    }
}
