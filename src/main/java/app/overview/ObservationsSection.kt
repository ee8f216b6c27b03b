package app.overview

import feature.station.ObservationState

/** Items related to weather station observations. */
class ObservationsSection(title: String, val observations: ObservationState?) :
        NearbyListItem(title, true, 2)
