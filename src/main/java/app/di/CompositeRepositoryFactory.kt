package app.di

import app.forecast3.ForecastTableRepository
import repository.graph.GraphRepository
import app.settings2.SettingsDataSource
import app.tabs.TabStateHolder
import datasource.request.RefreshForecastDataSource
import tendays2.TenDaysRepository

class CompositeRepositoryFactory: (ju.a_2, fu.a_2) -> TenDaysRepository {
    override fun invoke(scope: ju.a_2, parameters: fu.a_2): TenDaysRepository {
        // Arguments are positional and must follow TenDaysRepository's constructor order. Each
        // call passes a class plus two nulls, and parameters is ignored.
        return TenDaysRepository(
            scope.b(GraphRepository::class, null, null),
            scope.b(ForecastTableRepository::class, null, null),
            scope.b(RefreshForecastDataSource::class, null, null),
            scope.b(SettingsDataSource::class, null, null),
            scope.b(TabStateHolder::class, null, null)
        )
    }
}
