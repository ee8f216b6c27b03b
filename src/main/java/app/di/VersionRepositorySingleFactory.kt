package app.di

import repository.VersionRepository
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import versiondata.VersionDataSource

/**
 * Builds a VersionRepository from two container definitions. Resolution parameters are ignored.
 */
internal class VersionRepositorySingleFactory : (Scope, ParametersHolder) -> VersionRepository {
  /**
   * VersionDataSource is passed as versionDataSource, and the app Context as context.
   */
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): VersionRepository =
      VersionRepository(versionDataSource = scope.get<VersionDataSource>(),
      context = scope.get<Context>())
}
