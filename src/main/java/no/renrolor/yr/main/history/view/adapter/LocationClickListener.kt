/*
 * Declares an empty listener type with no methods to implement.
 */
package no.renrolor.yr.main.history.view.adapter

interface LocationClickListener
