/*
 * Cloud categories. Intervals build layers from the first four, and the fog layer uses fog.
 */
package app.clouds

enum class CloudType {
    low,
    med,
    high,
    precipitation,
    fog,
}
