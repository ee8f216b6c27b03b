/*
 * A token update failure whose cause is the passed Exception.
 */
package no.renrolor.innlogging.core

class TokenUpdateNetworkException(throwable: Exception) : TokenUpdateException(throwable) {
}
