package no.renrolor.innlogging.library.model

/**
 * Any result other than Success yields null, whatever its subtype.
 */
fun <T> LoginResult<T>.getSuccessfulOrNull(): T? {
    if (this is Success) {
        return this.value
    }
    return null
}
