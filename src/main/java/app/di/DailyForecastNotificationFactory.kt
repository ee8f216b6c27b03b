/*
 * Builds a DailyForecastNotificationRepository for Koin by resolving settings, custom names and
 * the forecast mapper from the calling scope; the parameters holder is never read.
 */
package app.di

import app.widget.store.CustomNamesDataSource
import app.settings2.SettingsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import push.DailyForecastNotificationRepository
import weather.ForecastDataMapper

/**
 * Its Function2 shape lets an instance serve as a Koin definition lambda.
 */
internal class DailyForecastNotificationFactory : Function2<Scope, ParametersHolder, DailyForecastNotificationRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DailyForecastNotificationRepository = DailyForecastNotificationRepository(
        scope.get<SettingsDataSource>(),
        scope.get<CustomNamesDataSource>(),
        scope.get<ForecastDataMapper>()
    )
}
