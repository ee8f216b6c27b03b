/*
 * A stateless marker item that implements SearchItem and carries no data.
 */
package no.renrolor.yr.main.search.view.adapter.items

class SearchHistoryHeaderItem: SearchItem
