/*
 * Closed set of singleton error states for finding a first location, so a when over them can be
 * exhaustive.
 */
package no.renrolor.yrcommon.repository.location

sealed interface FirstLocationError {
    data object None: FirstLocationError
    data object LocationPermissionMissing: FirstLocationError
    data object CouldNotFindGeoLocation: FirstLocationError
    data object GenericError: FirstLocationError
}
