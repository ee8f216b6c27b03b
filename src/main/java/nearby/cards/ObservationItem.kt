package nearby.cards

import feature.station.GraphKind

/**
 * One tab of the station observation card: its title and the graph kind it shows.
 */
data class ObservationItem(val title: String, val tab: GraphKind)
