package app.di

import content.ContentRepository
import contentdata.ContentDataSource
import app.core.AppSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import datasource.request.RequestHelper
import versiondata.VersionDataSource

/**
 * Builds a ContentRepository from four container definitions. Resolution parameters are ignored.
 */
internal class ContentRepositorySingleFactory : (Scope, ParametersHolder) -> ContentRepository {
  /**
   * VersionDataSource is passed as dataSource, and ContentDataSource is passed as
   * contentDataSource. These two are distinct types.
   */
  override operator fun invoke(`$this$single`: Scope,
      it: ParametersHolder): ContentRepository =
      ContentRepository(dataSource = `$this$single`.get<VersionDataSource>(),
      requestHelper = `$this$single`.get<RequestHelper>(),
      contentDataSource = `$this$single`.get<ContentDataSource>(),
      appSettings = `$this$single`.get<AppSettings>())
}
