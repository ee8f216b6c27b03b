/*
 * List entry holding air pollution state, order 6; a null title becomes empty.
 */
package app.overview

import app.airquality.AirPollutionState

class AirPollutionItem (title: String? = null, val airPollution: AirPollutionState?) : NearbyListItem(title ?: "", order = 6)
