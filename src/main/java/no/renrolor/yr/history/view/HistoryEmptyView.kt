/*
 * Draws the empty-state block for the history screen: a centered column with a decorative image, a
 * title, and a row that places a star icon between two text fragments. The row is read by screen
 * readers as one spoken description. A private preview renders the same view inside the app theme.
 */
package no.renrolor.yr.history.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import no.renrolor.yr.history.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun HistoryEmptyView() {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(YrTheme.colors.surface)
            .padding(vertical = 16.dp)
    ) {
        // The null content description marks the image as decorative, so accessibility services
        // skip it.
        Image(
            painterResource(R.drawable.image_empty_list),
            null,
            modifier = Modifier
                .width(100.dp)
                .height(80.dp)
        )
        Text(stringResource(R.string.empty_state_title), modifier = Modifier.padding(top = 12.dp), style = YrTheme.typography.h5)
        // The string is resolved here because stringResource is composable and cannot be called
        // inside the semantics lambda below.
        val talkback = stringResource(R.string.favorites_empty_state_talkback_description)
        // clearAndSetSemantics drops the semantics of both texts and the icon, so TalkBack
        // announces the single talkback string instead of three separate fragments.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .clearAndSetSemantics { contentDescription = talkback }
        ) {
            Text(stringResource(R.string.favorites_empty_description_1), style = YrTheme.typography.text5)
            // The star has no description of its own because the row's merged description covers
            // it.
            Icon(
                painterResource(R.drawable.icon_star),
                null,
                modifier = Modifier.padding(horizontal = 2.dp),
                tint = YrTheme.colors.onSurface
            )
            Text(stringResource(R.string.favorites_empty_description_2), style = YrTheme.typography.text5)
        }
    }
}

@NorwegianPreview
@Composable
private fun HistoryEmptyPreview() {
    // The preview wraps the view in YrComposableTheme so the YrTheme colors and typography it
    // reads come from the app theme.
    YrComposableTheme {
        HistoryEmptyView()
    }
}
