/*
 * Names the metric and imperial length systems, each paired with a lowercase unit string.
 */
package no.renrolor.yr.domain.bo.map

enum class Length(val unit: String) {
    Metric("metric"),
    Imperial("imperial")
}
