/*
 * Builds the suffix shown after a search result's name from its category, subregion and region,
 * and from its country when that country's id is not NO.
 */
package no.renrolor.yrcommon.oldarchitecthure.util.boutil

import no.renrolor.yr.domain.dto.LocationDto

@Deprecated("Old architecture. Don't use static utils. Logic should be in business logic layer")
object SearchUtil {


    fun getSearchRegionInfo(location: LocationDto): String {
        val regionInfoList = mutableListOf<String>()
        regionInfoList.add(location.category.name)

        location.subRegion?.name?.let { regionInfoList.add(it) }
        location.region?.name?.let {
            if (it != regionInfoList.lastOrNull()) {
                regionInfoList.add(it)
            }
        }

        if (location.country.id != "NO") {
            regionInfoList.add(location.country.name)
        }

        // The last collected entry goes in parentheses. Category City, with subregion and region
        // both Oslo in country NO, gives "City (Oslo)", because the region equal to the preceding
        // entry is skipped.
        val displayAfterLocationName =
            if (regionInfoList.isNotEmpty()) regionInfoList.removeAt(
                regionInfoList.size - 1
            ) else ""
        return regionInfoList.joinToString(", ") + String.format(
            " (%s)",
            displayAfterLocationName
        )
    }
}
