/*
 * Wraps a message and its cause in an IllegalStateException subtype.
 */
package no.renrolor.yr.domain.bo.timber

class NonFatal(message: String, cause: Throwable) : IllegalStateException(message, cause)
