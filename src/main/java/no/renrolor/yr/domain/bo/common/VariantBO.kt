/*
 * Four symbol variants, each holding a fixed mixed-case string alongside its constant name.
 */
package no.renrolor.yr.domain.bo.common

enum class VariantBO(val variant: String) {
    NONE("None"),
    SUN("Sun"),
    MOON("Moon"),
    POLAR_NIGHT("PolarNight")
}
