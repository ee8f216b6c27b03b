package app.di

import app.ui.mapper.PollenWidgetMapper
import app.widget.configure.WidgetConfigurationRepository
import app.widget.WidgetDataSource
import app.location5.LocationIdToLocationNameService
import app.widget.store.WidgetSettingDataSource
import repository.user.UserDataRepository

class AccountSyncFactory: (ju.a_2, fu.a_2) -> WidgetConfigurationRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): WidgetConfigurationRepository {
        // Five positional arguments in WidgetConfigurationRepository's constructor order: the
        // pollen widget mapper first, the user data repository last. parameters is unused.
        return WidgetConfigurationRepository(
            scope.b(PollenWidgetMapper::class, null, null),
            scope.b(WidgetSettingDataSource::class, null, null),
            scope.b(LocationIdToLocationNameService::class, null, null),
            scope.b(WidgetDataSource::class, null, null),
            scope.b(UserDataRepository::class, null, null)
        )
    }
}
