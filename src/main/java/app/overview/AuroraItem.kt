/*
 * Untitled list entry holding aurora state, order 4.
 */
package app.overview

import app.aurora.AuroraState

class AuroraItem (
    val aurora: AuroraState?
) : NearbyListItem(order = 4)
