/*
 * Compose preview annotation labelled Rect, fixed at 500 by 200 dp, without a background.
 */
package no.renrolor.yr.library.commonui.extensions

import androidx.compose.ui.tooling.preview.Preview

@Preview( name = "Rect", widthDp = 500, heightDp = 200,)
annotation class RectPreview
