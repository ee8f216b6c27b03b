/*
 * Lays out a full-width row: the label in link type and colour, then the chevron tinted in the
 * same colour. The row has no click action of its own, so a tap is handled by whatever contains
 * it.
 */
package nearby.modals

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.R
import yr.theme.YrTheme

/** A link row inside a card: the label, then a chevron pointing right at the row's end. */
@Composable
fun LinkChevronRight(@StringRes label: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(label), style = YrTheme.typography.link, color = YrColors.colorTextLink)
        // The weighted spacer takes all the free width, so the chevron sits at the end however
        // short the label is.
        Spacer(modifier = Modifier.weight(1f))
        Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null, tint = YrColors.colorTextLink)
    }
}
