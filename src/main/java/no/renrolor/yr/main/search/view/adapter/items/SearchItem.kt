/*
 * An empty marker interface that lets different search list items share one type.
 */
package no.renrolor.yr.main.search.view.adapter.items

interface SearchItem
