package app.overview

import uv.UvState

/** UV index section */
class UvIndexSection(title: String, val uvIndex: UvState?) : NearbyListItem(title, true, 3)
