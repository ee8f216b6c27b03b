/*
 * Koin definition function that wires AnnouncementRepository with its data source, the TextState
 * it reads the language from and a RequestHelper. repositoryModule registers it with factory, so
 * every request builds a new repository and resolves these three again.
 */
package app.di

import announcement.AnnouncementRepository
import app.announcement.ServiceAnnouncementDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.request.RequestHelper
import state.TextState

internal class AnnouncementRepositoryFactory : (Scope, ParametersHolder) -> AnnouncementRepository {
  override operator fun invoke(scope: Scope, it:
      ParametersHolder): AnnouncementRepository =
      AnnouncementRepository(dataSource = scope.get<ServiceAnnouncementDataSource>()
      , textState = scope.get<TextState>(), requestHelper =
      scope.get<RequestHelper>())
}
