package no.renrolor.innlogging.library.model

/**
 * Outcome of a login library call: Success with a value, or Failure with the reason.
 */
sealed class LoginResult<out T>

/**
 * Any result other than Success yields null, whatever its subtype.
 */
fun <T> LoginResult<T>.getSuccessfulOrNull(): T? {
    if (this is Success) {
        return this.value
    }
    return null
}
