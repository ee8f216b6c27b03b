/*
 * Kinds of cloud layer, including precipitation and fog.
 */
package no.renrolor.yr.library.commonui.utils.visualization

enum class YCType {
    low,
    med,
    high,
    precipitation,
    fog
}
