/*
 * A token update failure whose cause is a new Throwable holding the message.
 */
package no.renrolor.innlogging.core

class TokenUpdateNonceException(message: String) : TokenUpdateException(Throwable(message)) {
}
