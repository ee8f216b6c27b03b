/*
 * Empty base type that the distribution, divider and header entries extend.
 */
package no.renrolor.yr.environment.pollen

abstract class PollenListItem {

}
