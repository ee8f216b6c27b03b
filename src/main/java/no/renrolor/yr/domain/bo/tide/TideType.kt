/*
 * Kind of tide in a TideBO: either low or high.
 */
package no.renrolor.yr.domain.bo.tide

enum class TideType {
    LOW,
    HIGH,
}
