/*
 * Fills a lazy list with the nearby sections. NearbyLazyContent is itself a function over
 * LazyListScope, so it can be passed wherever list content is expected. When invoked, it walks the
 * entries in order and, for each entry whose payload is present, adds an optional SectionHeader
 * item followed by one content item. An entry with no payload adds nothing. The navigation
 * callback, the intent callback and the shared bottom-sheet flag are passed through to the item
 * builders.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import no.renrolor.yr.domain.bo.nearby.AirPollutionNearbyData
import no.renrolor.yr.domain.bo.nearby.AuroraNearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyData
import no.renrolor.yr.domain.bo.nearby.NearbyIntent
import no.renrolor.yr.domain.bo.nearby.ObservationsNearbyData
import no.renrolor.yr.domain.bo.nearby.PollenNearbyData
import no.renrolor.yr.domain.bo.nearby.TideNearbyData
import no.renrolor.yr.domain.bo.nearby.UVIndexNearbyData
import no.renrolor.yr.domain.bo.nearby.WaterTemperaturesNearbyData
import no.renrolor.yr.domain.bo.nearby.WebcamsNearbyData
import no.renrolor.yr.domain.bo.waterTemperature.WaterTemperaturesBO
import no.renrolor.yr.domain.navigation.NavigationIntent

/**
 * The same showBottomSheet object is handed to the aurora, pollen, tide, UV and air pollution
 * builders, so a write made through any of them is seen by every reader of that state.
 */
internal class NearbyLazyContent(
    private val listOfNearby: List<NearbyData>,
    private val navigationIntent: (NavigationIntent) -> Unit,
    private val intent: (NearbyIntent) -> Unit,
    private val showBottomSheet: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(scope: LazyListScope) {
        // Item order follows the list order exactly. Two entries of the same type produce two
        // separate sections, since nothing here removes duplicates.
        listOfNearby.forEach { nearby ->
            when (nearby) {
                is WebcamsNearbyData -> {
                    // Copying the payload into a local lets the null check smart-cast it to
                    // non-null, including inside the item lambda.
                    val webcamsBO = nearby.webcamsBO
                    if (webcamsBO != null) {
                        if (nearby.isSectionHeader) {
                            scope.item { SectionHeader(nearby.title) }
                        }
                        // The builder returns a function, and calling it with this runs it in the
                        // item's own scope. The other content items are built the same way.
                        scope.item { nearbyWebcamsItem(webcamsBO, navigationIntent)(this) }
                    }
                }

                is ObservationsNearbyData -> {
                    val observations = nearby.observations
                    if (observations != null) {
                        if (nearby.isSectionHeader) {
                            scope.item {
                                SectionHeader(nearby.title)
                            }
                        }
                        scope.item {
                            nearbyObservationsItem(observations)(this)
                        }
                    }
                }

                is AuroraNearbyData -> {
                    // Aurora has no SectionHeader branch, so its isSectionHeader value is never
                    // read here. The whole entry is still passed to the builder.
                    val aurora = nearby.aurora
                    if (aurora != null) {
                        scope.item {
                            nearbyAuroraItem(aurora, intent, nearby, showBottomSheet)(this)
                        }
                    }
                }

                is PollenNearbyData -> {
                    val pollen = nearby.pollen
                    if (pollen != null) {
                        if (nearby.isSectionHeader) {
                            scope.item {
                                SectionHeader(nearby.title)
                            }
                        }
                        scope.item {
                            nearbyPollenItem(pollen, intent, nearby, showBottomSheet)(this)
                        }
                    }
                }

                is TideNearbyData -> {
                    val tide = nearby.tide
                    if (tide != null) {
                        if (nearby.isSectionHeader) {
                            scope.item {
                                SectionHeader(nearby.title)
                            }
                        }
                        scope.item {
                            nearbyTideItem(tide, intent, nearby, showBottomSheet)(this)
                        }
                    }
                }

                is UVIndexNearbyData -> {
                    val uvIndex = nearby.uvIndex
                    if (uvIndex != null) {
                        if (nearby.isSectionHeader) {
                            scope.item {
                                SectionHeader(nearby.title)
                            }
                        }
                        scope.item {
                            NearbyUvCardItem(uvIndex, intent, nearby, showBottomSheet)(this)
                        }
                    }
                }

                is AirPollutionNearbyData -> {
                    val airPollution = nearby.airPollution
                    if (airPollution != null) {
                        // Air pollution shows its header whenever a title is set
                        if (nearby.title.isNotEmpty()) {
                            scope.item {
                                SectionHeader(nearby.title)
                            }
                        }
                        scope.item {
                            NearbyAirPollutionItem(
                                airPollution,
                                intent,
                                nearby,
                                showBottomSheet,
                            )(this)
                        }
                    }
                }

                is WaterTemperaturesNearbyData -> {
                    (nearby.waterTemperatures)?.let { waterTemperature ->
                        if (waterTemperature is WaterTemperaturesBO.WaterTemperatures && waterTemperature.waterTemperatures.nearestLocations.isNotEmpty()) {
                            // The code reaches this point only when the payload is the
                            // WaterTemperatures variant and its nearestLocations list has at least
                            // one entry. Any other variant, or an empty list, adds neither a
                            // header nor an item.
                            if (nearby.isSectionHeader) {
                                scope.item {
                                    SectionHeader(nearby.title)
                                }
                            }
                            scope.item {
                                // waterTemperature is smart-cast to the WaterTemperatures variant
                                // by the check above, so that subtype is what the item receives.
                                NearbyWaterTempItem(waterTemperature)(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
