/*
 * Enumerates three availability states; declaration order fixes their ordinals, starting with
 * NOT_SUPPORTED.
 */
package no.renrolor.yr.domain.bo.observation

enum class FieldState {
    NOT_SUPPORTED,
    UNAVAILABLE,
    AVAILABLE
}
