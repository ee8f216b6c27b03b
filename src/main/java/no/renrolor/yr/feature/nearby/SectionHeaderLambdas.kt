/*
 * Composable lambda value that renders SectionHeader with one fixed text label.
 */
package no.renrolor.yr.feature.nearby

import androidx.compose.runtime.Composable

@Suppress("UnusedPrivateMember")
val sectionHeaderPreview: @Composable () -> Unit = { SectionHeader("Nettkamera") }
