/*
 * Provides the close-button icon for fullscreen screens as a ready-made composable lambda, tinted
 * from the shared theme palette.
 */
package ui.fullscreen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.R

object FullscreenComposables {
    /**
     * Held as a lambda so it can be passed straight to a slot parameter such as IconButton
     * content. Being a val on an object, it is created only once.
     */
    val closeButtonLambda: @Composable (() -> Unit) = { closeButton() }

    @Composable
    private fun closeButton() {
        // The close string serves as the icon's accessibility label.
        val colors = ColorPalette.instance
        Icon(
            painter = painterResource(R.drawable.icon_cross),
            contentDescription = stringResource(R.string.close),
            modifier = Modifier,
            tint = colors.iconColor()
        )
    }
}
