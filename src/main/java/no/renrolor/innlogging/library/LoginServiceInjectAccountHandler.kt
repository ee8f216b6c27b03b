package no.renrolor.innlogging.library

/**
 * Looks up AccountHandler on each invoke; nothing is cached here.
 */
class LoginServiceInjectAccountHandler(
  private val koinProvider: org.koin.core.component.KoinComponent,
  private val qualifier: org.koin.core.qualifier.Qualifier?,
  private val parameters: org.koin.core.parameter.ParametersDefinition?
) : () -> Any? {
  // Resolves from the component's own scope when it has one, else from the root scope
  override fun invoke(): Any? =
    (if (koinProvider is org.koin.core.component.KoinScopeComponent) koinProvider.scope else @OptIn(org.koin.core.annotation.KoinInternalApi::class) koinProvider.getKoin().scopeRegistry.rootScope)
      .get<Any?>(AccountHandler::class, qualifier, parameters)
}
