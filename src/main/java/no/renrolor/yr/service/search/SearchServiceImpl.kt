/*
 * Implements location search on top of YrApi, wrapping its calls in rxSingle coroutines so callers
 * get RxJava Singles.
 */
package no.renrolor.yr.service.search

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.rxSingle
import no.renrolor.yr.api.YrApi
import no.renrolor.yr.domain.dto.LocationDto
import no.renrolor.yr.domain.dto.SearchDto
import no.renrolor.yr.service.getCacheControlExpiry

class SearchServiceImpl(private val yrApi: YrApi): SearchService {
    override fun searchForLocationByName(
        locationName: String,
        language: String,
    ): Single<List<LocationDto>> {
        // Two separate endpoints are queried. If either body is missing, body()!! fails that
        // Single with a NullPointerException, which fails the zipped result too.
        val newSearch = rxSingle { yrApi.getSearchSuggestionForLocation(language, locationName).body()!! }
        val oldSearch = rxSingle { yrApi.searchForLocation(language, locationName).body()!! }

        // Results are merged new-first and deduplicated by id, keeping the first one seen. For
        // example, new [A, B] and old [B, C] give [A, B, C], with B taken from the new search.
        return Single.zip(newSearch, oldSearch, BiFunction { newSearchResult, oldSearchResult ->
            val list = ArrayList<LocationDto>()
            newSearchResult.locations?.locations?.let { list.addAll(it) }
            oldSearchResult.locations?.locations?.let {list.addAll(it)  }

            // make list unique
            val uniqueLocationIds = HashSet<String>()
            val returnList = ArrayList<LocationDto>()
            list.forEach {
                if (uniqueLocationIds.add(it.id)) {
                    returnList.add(it)
                }
            }

            returnList
        })
    }

    override fun searchForLonLatLocation(
        lon: String,
        lat: String,
        language: String,
        accuracy: Int,
    ): Single<SearchDto> =
        rxSingle { yrApi.searchForLocation(language, lat, lon, accuracy) }
            .flatMap { response ->
                if (response.isSuccessful) {
                    // On success, the expiry computed from the response's cache headers is stored
                    // on the returned DTO. Any unsuccessful status becomes an error carrying the
                    // response's string form.
                    val expiryInMillis =
                        response.getCacheControlExpiry()
                    val success = response.body()!!.copy(expiresHeader = expiryInMillis)
                    Single.just(success)
                } else {
                    Single.error { Exception(response.toString()) }
                }
            }
}
