/*
 * Three singleton outcomes, so a when over them needs no else branch.
 */
package no.renrolor.yr.domain.bo.selectedlocation.location

sealed interface LocationErrorBO {
    data object None: LocationErrorBO
    data object Error: LocationErrorBO
    data object NonExistingError: LocationErrorBO
}
