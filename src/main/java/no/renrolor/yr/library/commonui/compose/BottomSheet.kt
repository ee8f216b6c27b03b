/*
 * Provides a container that rounds only its top corners and fills with the theme surface color,
 * holding content laid out in a BoxScope aligned to the top start.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource

import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens

@Composable
fun CornerTop(content: @Composable BoxScope.() -> Unit) {
    // The clip comes before the background in the modifier chain, so the fill is drawn inside the
    // rounded shape; in reverse order, the corners would stay square.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = Dimens.corners, topEnd = Dimens.corners))
            .background(colorResource(id = R.color.theme_surface)),
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
