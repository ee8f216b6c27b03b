/*
 * Three states for loading observations: in progress, failed, or loaded with contents.
 */
package feature.station

sealed interface ObservationState {
    data object Loading : ObservationState
    /**
     * The loaded contents and the station list inside them may each be null, so a loaded state can
     * hold no stations.
     */
    data class ObservationWrapper(val contents: StationsList?) : ObservationState {
        data class StationsList(val stations: List<StationBO>?) {
            override fun toString() = "StationsListBO(stations=$stations)"
        }

        override fun toString() = "ObservationWrapperBO(contents=$contents)"
    }

    data object ObservationFailed : ObservationState
}
