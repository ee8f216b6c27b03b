package no.renrolor.innlogging.library

import java.io.IOException

/**
 * Failures raised by LoginStateInterceptor inside an OkHttp call, so they are IOExceptions.
 */
sealed class LoginStateInterceptorException(message: String? = null) : IOException(message)

/** The login service is failing: calls are blocked until the stored offgrid time has passed. */
open class OffgridErrorException : LoginStateInterceptorException("Offgrid")

/** The token endpoint answered invalid_grant. */
class InvalidGrantException : LoginStateInterceptorException("invalid_grant")

/** The token endpoint answered invalid_grant and the account was removed. */
class InvalidGrantAndForcedLoggedOutException : LoginStateInterceptorException("invalid_grant, logged out")

/** No network, but the identity was switched locally with a stored token. */
class OfflineNoNetworkIdentitySwitchedException : LoginStateInterceptorException("Offline, identity switched")

/** Offgrid, but the identity was switched locally with a stored token. */
class OffgridErrorIdentitySwitched : OffgridErrorException()
