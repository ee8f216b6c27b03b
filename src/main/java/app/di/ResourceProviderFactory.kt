package app.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import resources.ResourceProvider

/**
 * Builds a ResourceProvider from the container's Context.
 */
internal class ResourceProviderFactory : (Scope, ParametersHolder) -> ResourceProvider {
  /**
   * This needs a Context definition to exist. The ParametersHolder is unused.
   */
  override operator fun invoke(`$this$factory`: Scope,
      it: ParametersHolder): ResourceProvider =
      ResourceProvider(context = `$this$factory`.get<Context>())
}
