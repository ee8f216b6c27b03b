/*
 * History row that carries no data.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings.models.list

import no.renrolor.yr.feature.weatherwarnings.warnings.HistoryItem

/**
 * Plain class, so two instances are never equal.
 */
class HistoryItemEmptyState : HistoryItem
