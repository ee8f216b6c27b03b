package app.overview

import pollen.model.PollenState

/** Section for pollen data */
class PollenSection(title: String, val pollen: PollenState?) : NearbyListItem(title, true, 5)
