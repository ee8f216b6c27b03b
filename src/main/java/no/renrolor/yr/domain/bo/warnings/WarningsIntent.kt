/*
 * Defines the warnings intents, of which Retry is the only one.
 */
package no.renrolor.yr.domain.bo.warnings

sealed interface WarningsIntent {
    data object Retry: WarningsIntent
}
