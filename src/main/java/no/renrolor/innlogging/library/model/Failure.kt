/*
 * Failed LoginResult holding its exception and optional last successful value.
 */
package no.renrolor.innlogging.library.model

data class Failure<out T>(
    val reason: Exception,
    val lastSuccess: T? = null
) :
    LoginResult<T>()
