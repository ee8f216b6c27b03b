/*
 * Closed set of version-check outcomes (Loading, Valid, TooOld), so a when over it can be
 * exhaustive.
 */
package no.renrolor.yr.domain.bo.version

sealed interface VersionResultBO {
    data object Loading : VersionResultBO
    data object Valid : VersionResultBO
    data object TooOld : VersionResultBO
}
