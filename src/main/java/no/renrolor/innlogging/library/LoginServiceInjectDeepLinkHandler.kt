package no.renrolor.innlogging.library

import no.renrolor.innlogging.library.deeplink.DeepLinkHandler

/**
 * Looks up DeepLinkHandler anew on each invoke; qualifier and parameters pass through unchanged.
 */
class LoginServiceInjectDeepLinkHandler(
  private val koinProvider: wt.a,
  private val qualifier: gu.a?,
  private val parameters: (() -> Any?)?
) : () -> Any? {
  // Resolves from the component's own scope when it has one, else from the root scope
  override fun invoke(): Any? =
    (if (koinProvider is wt.b) koinProvider.a() else koinProvider.getKoin().h().e())
      .b(DeepLinkHandler::class, qualifier, parameters)
}
