/*
 * Member-less marker interface that the forecast list item classes implement.
 */
package no.renrolor.yr.domain.bo.forecast.listitems

interface ForecastItem
