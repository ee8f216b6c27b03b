/*
 * The successful LoginResult, carrying its value of type T.
 */
package no.renrolor.innlogging.library.model

data class Success<T>(val value: T) : LoginResult<T>()
