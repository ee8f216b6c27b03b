/*
 * Declares two callbacks: one to close the sheet and one to report a newly chosen map mode.
 */
package no.renrolor.yr.domain.bo.map

interface MapBottomSheetController {
    fun onCloseSheet()

    fun onMapModeChange(mapMode: MapModeValues)
}
