package app.aldator

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import no.renrolor.yr.R
import app.ui.colors.YrColors
import extensions.findActivity
import yr.theme.YrTheme

/**
 * Draws a scrollable, full-width prompt asking the user to log in, with a close button and a login
 * button. The close icon at the top end calls onDismiss directly. The login button wraps the
 * activity found from the composition's Context in a BathingSpotIntent.Login and passes it to
 * intent, so the view model performs the login. The Context is read from LocalContext during
 * composition because the click lambda is not composable and cannot read it itself. If
 * findActivity yields null, the view model's login returns without calling the repository. Text
 * comes from string resources and colours from YrColors and YrTheme.
 */
@Composable
fun BathingSpotsLoginView(intent: ((BathingSpotIntent) -> Unit), onDismiss: (() -> Unit)) {
    val localContext: Context = LocalContext.current
    Column(
        modifier = Modifier.background(color = YrColors.colorBackgroundBase)
            .fillMaxWidth()
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(space = 16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            IconButton(onClick = onDismiss) {
                Icon(
                    modifier = Modifier,
                    contentDescription = stringResource(id = R.string.close),
                    imageVector = Icons.Default.Close
                )
            }
        }

        Text(
            style = YrTheme.typography.bodyLarge,
            text = stringResource(id = R.string.bathing_spots_logon)
        )

        Button(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            onClick = { intent(BathingSpotIntent.Login(localContext.findActivity())) },
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = YrColors.colorButtonDefaultAccentRest),
            content = {
                Text(text = stringResource(id = R.string.bathing_spots_logon_button))
            })
    }
}
