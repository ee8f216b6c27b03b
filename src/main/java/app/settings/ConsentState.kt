/*
 * The three states of a consent decision: given, declined, or still required.
 */
package app.settings

enum class ConsentState {
    HasGivenConsent,
    HasDeclinedConsent,
    NeedsConsent
}
