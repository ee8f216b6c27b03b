/*
 * Callbacks that search rows use to report a chosen location or a nearby tap.
 */
package no.renrolor.yr.main.search.view.adapter

import no.renrolor.yr.domain.dto.LocationDto

interface LocationClickListener {

    fun locationClicked(location: LocationDto, position: Int)

    fun nearbyClicked()
}
