/*
 * Builds the header item content by showing SearchResultHeader with the geolocation flag from the
 * search state and the nearby-click callback.
 */
package no.renrolor.yr.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import no.renrolor.yr.domain.bo.search.SearchBO

/**
 * searchBO must be SearchBO.LastSearched, because any other subtype makes the cast throw
 * ClassCastException when the header composes.
 */
internal fun SearchResultHeaderItem(
    searchBO: SearchBO,
    onNearbyClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    SearchResultHeader(
        (searchBO as SearchBO.LastSearched).geoLocationEnabled,
        onNearbyClick
    )
}
