/*
 * Section-header list entry with a title, holding single-day sun state, order 7.
 */
package app.overview

import astro.ui.SunState

class CelestialSunItem (title: String, val celestialEventsSingleDaySun: SunState?) : NearbyListItem (title, isSectionHeader = true, order = 7)
