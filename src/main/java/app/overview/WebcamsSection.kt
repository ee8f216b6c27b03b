package app.overview

import app.webcams.WebcamState

/** Weather cams */
class WebcamsSection(title: String, val webcamsBO: WebcamState?) : NearbyListItem(title, true, 1)
