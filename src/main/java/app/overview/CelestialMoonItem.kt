/*
 * Untitled list entry holding the single-day moon state, order 8.
 */
package app.overview

import astro.ui.MoonState

class CelestialMoonItem (val celestialEventsSingleDayMoon: MoonState?) : NearbyListItem(order = 8)
