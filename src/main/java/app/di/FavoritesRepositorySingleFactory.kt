/*
 * Koin definition function that builds FavoritesRepository from the history data source and the
 * user data repository. It is registered with single, so PreferFavoritesRepository and
 * HistoryRepository receive the same instance.
 */
package app.di

import app.favorites.FavoritesRepository
import app.history2.HistoryDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.user.UserDataRepository

internal class FavoritesRepositorySingleFactory : (Scope, ParametersHolder) -> FavoritesRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): FavoritesRepository =
      FavoritesRepository(historyDataSource =
      scope.get<HistoryDataSource>(),
      userDataRepository = scope.get<UserDataRepository>())
}
