/*
 * Draws a full-screen, centred update prompt: a title, a message and a full-width download button.
 * The screen holds no state. A click is passed straight to onClickToDownload, so where that leads
 * is up to the caller.
 */
package app.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import no.renrolor.yr.R

/**
 * The update screen shown when the installed version is older than the one the version file asks
 * for: a message and a download button that leads to the store.
 */
@Composable
fun VersionTooOldScreen(onClickToDownload: () -> Unit) {
  // spacedBy with CenterVertically keeps 16 dp gaps between the three children and centres the
  // group vertically within the padded screen.
  Column(
    modifier = Modifier.fillMaxSize().padding(24.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Title and message both use centre-aligned text in the base text colour, so they wrap centred
    // on narrow screens.
    Text(text = stringResource(R.string.update_dialog_title), textAlign = TextAlign.Center, color = YrColors.colorTextBase)
    Text(text = stringResource(R.string.update_dialog_message), textAlign = TextAlign.Center, color = YrColors.colorTextBase)
    // The button's label comes from a shared singleton lambda. Its colour is set to the accent
    // rest colour rather than the theme default.
    Button(
      onClick = onClickToDownload,
      modifier = Modifier.fillMaxWidth(),
      colors = ButtonDefaults.buttonColors(containerColor = YrColors.colorButtonDefaultAccentRest),
      content = VersionTooOldComposableSingletons.textButtonLambda,
    )
  }
}
