/*
 * Draws a dismissable card that greets the user by name, with a sun icon, a header and a body text
 * beside a close button. The toast keeps no state of its own. It stays on screen until the caller
 * reacts to onDismiss and stops composing it.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.R
import yr.theme.YrTheme

@Composable
fun WelcomeToast(name: String,
                 onDismiss: () -> Unit) {
  // Padding comes first so it acts as an outer margin outside the shadow. The shadow, the clip and
  // the border all use the same 8 dp rounded shape, so the shadow, the clipped background and the
  // outline line up.
  Box(modifier = Modifier.padding(16.dp)
    .shadow(6.dp, RoundedCornerShape(8.dp))
    .clip(RoundedCornerShape(8.dp))
    .border(width = 1.dp, color = YrColors.colorStrokeSubtleCoreBlue, shape = RoundedCornerShape(8.dp))) {
    // The background is applied before the padding, so the colour also fills the 16 dp inset.
    Row(
      modifier = Modifier.fillMaxWidth()
        .background(YrColors.colorBackgroundMutedCoreBlue)
        .padding(16.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The weight gives the icon and text all the width left after the close button, so long text
      // wraps instead of pushing the button off the card.
      Row(modifier = Modifier
        .weight(1f),
        horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Top alignment keeps the icon level with the header when the body wraps onto several
        // lines.
        Icon(painter = painterResource(R.drawable.icon_sun),
          contentDescription = null,
          modifier = Modifier.align(Alignment.Top),
          tint = YrColors.colorTextDarkenCoreBlue)
        Column(modifier = Modifier.weight(1f)) {
          // The name fills the placeholder in the header format string.
          Text(
            text = stringResource(R.string.welcome_toast_header, name),
            color = YrColors.colorTextDarkenCoreBlue,
            style = YrTheme.typography.header
          )
          Text(
            text = stringResource(R.string.welcome_toast_body),
            color = YrColors.colorTextDarkenCoreBlue,
            style = YrTheme.typography.body
          )
        }
      }
      // The click goes straight to the caller. Nothing here hides the toast.
      IconButton(
        onClick = onDismiss,
        modifier = Modifier.align(Alignment.CenterVertically),
        content = {
          Icon(
            painter = painterResource(R.drawable.ic_system_close_X),
            contentDescription = null,
          )
        }
      )
    }
  }
}
