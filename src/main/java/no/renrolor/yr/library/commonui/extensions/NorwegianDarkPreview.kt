/*
 * Compose preview annotation labelled Dark, drawn 400 dp wide on a fixed background color.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, backgroundColor = 0x19101A14L, name = "Dark", widthDp = 400)
annotation class NorwegianDarkPreview
