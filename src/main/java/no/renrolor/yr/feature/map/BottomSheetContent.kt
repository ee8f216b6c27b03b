/*
 * Holds every state the map bottom sheet can show: loading, error, one info panel per map layer,
 * or a selected pin that carries its data.
 */
package no.renrolor.yr.feature.map

import no.renrolor.yr.domain.bo.map.MapPinBO

sealed interface BottomSheetContent {
    data object Loading : BottomSheetContent
    data object Error : BottomSheetContent
    data object InfoPrecipitation : BottomSheetContent
    data object InfoWind : BottomSheetContent
    data object InfoLightning : BottomSheetContent
    data object InfoTemperature : BottomSheetContent
    data object InfoOceanTemperature : BottomSheetContent
    data class MapPin(val pin: MapPinBO) : BottomSheetContent
}
