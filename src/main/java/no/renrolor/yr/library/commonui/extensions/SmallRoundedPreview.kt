/*
 * Compose preview annotation labelled Rounded Small, fixed at 500 by 200 dp.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.compose.ui.tooling.preview.Preview

@Preview( name = "Rounded Small", widthDp = 500, heightDp = 200)
annotation class SmallRoundedPreview
