/*
 * Abstract base for token update failures, each wrapping an underlying cause.
 */
package no.renrolor.innlogging.core

abstract class TokenUpdateException(throwable: Throwable) : Exception(throwable) {
}
