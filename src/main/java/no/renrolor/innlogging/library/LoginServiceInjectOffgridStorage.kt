package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.storage.OffgridStorage

/**
 * Looks up OffgridStorage anew on each invoke; qualifier and parameters pass through unchanged.
 */
class LoginServiceInjectOffgridStorage(
  private val koinProvider: org.koin.core.component.KoinComponent,
  private val qualifier: org.koin.core.qualifier.Qualifier?,
  private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> Any? {
  // Resolves from the component's own scope when it has one, else from the root scope
  override fun invoke(): Any? =
    (if (koinProvider is org.koin.core.component.KoinScopeComponent) koinProvider.scope else @OptIn(org.koin.core.annotation.KoinInternalApi::class) koinProvider.getKoin().scopeRegistry.rootScope)
      .get<Any?>(OffgridStorage::class, qualifier, parameters)
}
