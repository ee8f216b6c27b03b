/*
 * Shows a service announcement as a full-width grey banner, with a white error icon and the white
 * message text centred on one line. Only the ServiceAnnouncement subtype is drawn.
 * NoServiceAnnouncement and any other subtype emit nothing, so the banner takes no space. A
 * preview wraps the banner in the light theme.
 */
package no.renrolor.yr.library.commonui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.serviceannouncement.ServiceAnnouncementBO
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.grey as Grey
import no.renrolor.yr.library.commonui.compose.theme.white as White
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun ServiceAnnouncement(serviceAnnouncement: ServiceAnnouncementBO, modifier: Modifier = Modifier) {
    // Both conditions must hold. The `is` check also smart-casts the value, so `message` can be
    // read below.
    if (serviceAnnouncement != ServiceAnnouncementBO.NoServiceAnnouncement &&
        serviceAnnouncement is ServiceAnnouncementBO.ServiceAnnouncement
    ) {
        // The background is set before the padding, so the grey also fills the 8 dp padded border
        // around the icon and text.
        Row(
            modifier = modifier
                .background(Grey)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative with no description. Its white tint matches the text for
            // contrast against the grey.
            Icon(
                painter = painterResource(R.drawable.icon_error),
                contentDescription = null,
                tint = White
            )
            // The explicit white colour overrides any colour from the text5 style.
            Text(
                text = serviceAnnouncement.message,
                color = White,
                style = YrTheme.typography.text5
            )
        }
    }
}

/**
 * Gives the light-theme preview shown under the NorwegianPreview annotation.
 */
@NorwegianPreview
@Composable
private fun ServiceAnnouncementPreview() {
    YrComposableTheme(darkTheme = false) {
    }
}
