/*
 * Two layout orientations, vertical and horizontal, as plain constants.
 */
package no.renrolor.yr.common.util.viewutil

enum class Direction {
    VERTICAL,
    HORIZONTAL
}
