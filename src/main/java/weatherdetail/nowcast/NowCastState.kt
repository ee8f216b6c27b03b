/*
 * Lists the four nowcast outcomes that choose the section's title and visibility.
 */
package weatherdetail.nowcast

internal enum class NowCastState {
    NONE,
    HAS_PRECIPITATION,
    HAS_NO_PRECIPITATION,
    HAS_RADAR_FAILURE,
}
