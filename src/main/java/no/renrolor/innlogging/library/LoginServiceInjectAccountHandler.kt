package no.renrolor.innlogging.library

/**
 * Looks up AccountHandler on each invoke; nothing is cached here.
 */
class LoginServiceInjectAccountHandler(
  private val koinProvider: wt.a,
  private val qualifier: gu.a?,
  private val parameters: (() -> Any?)?
) : () -> Any? {
  // Resolves from the component's own scope when it has one, else from the root scope
  override fun invoke(): Any? =
    (if (koinProvider is wt.b) koinProvider.a() else koinProvider.getKoin().h().e())
      .b(AccountHandler::class, qualifier, parameters)
}
