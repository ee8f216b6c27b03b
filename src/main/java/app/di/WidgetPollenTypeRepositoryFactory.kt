/*
 * Builds a WidgetPollenTypeRepository from the widget settings data source and the StringProvider,
 * passed as dataSource and res; the resolution parameters are ignored.
 */
package app.di

import app.core.StringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.widget.configure.WidgetPollenTypeRepository
import app.widget.store.WidgetSettingDataSource

internal class WidgetPollenTypeRepositoryFactory : (Scope, ParametersHolder) -> WidgetPollenTypeRepository {
  override operator fun invoke(scope: Scope,
      it: ParametersHolder): WidgetPollenTypeRepository =
      WidgetPollenTypeRepository(dataSource = scope.get<WidgetSettingDataSource>(),
      res = scope.get<StringProvider>())
}
