/*
 * Wraps the list of regions that getNewsRegions in ProfilesApi returns.
 */
package no.renrolor.innlogging.library.repository.profile

data class NewsRegionResponse(val regions: List<Region>)
