/*
 * Empty marker interface that the history row models implement as their shared type.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

interface HistoryItem
