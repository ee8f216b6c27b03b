/*
 * Compose preview annotation that is 400 dp wide and has its background drawn.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, widthDp = 400)
annotation class NorwegianPreview
