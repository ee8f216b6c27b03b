/*
 * Displays a one-row banner for a service announcement taken from a Koin-provided view model. show
 * collects the view model's announcement state, reads its value and branches on its Announcement
 * type. A ServiceAnnouncement renders an error icon beside its message on the announcement
 * background, while Empty draws nothing. Colors come from ColorPalette and text style from
 * AppTheme.
 */
package app.main2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import announcement.Announcement
import no.renrolor.yr.library.commonui.compose.theme.StyleDictionaryColor as ColorPalette
import no.renrolor.yr.R
import org.koin.androidx.compose.koinViewModel
import yr.theme.YrTheme as AppTheme

/**
 * Shows the current service announcement, if there is one.
 */
@Composable
fun show(announcementViewModel: AnnouncementViewModel = koinViewModel()) {
    // The value read subscribes show to the state, and the when subject smart-casts state so the
    // branch can pass it as a ServiceAnnouncement.
    when (val state = getState(announcementViewModel.announcement.collectAsState())) {
        is Announcement.ServiceAnnouncement -> showServiceAnnouncement(serviceAnnouncement = state)
        Announcement.Empty -> {
            // Intentional no-op
        }
    }
}

private fun getState(it: State<Announcement>) = it.value

@Composable
private fun showServiceAnnouncement(serviceAnnouncement: Announcement.ServiceAnnouncement) {
    val spacing = 8f

    // The 8 dp value serves both as padding on every side and as the gap between icon and text.
    // CenterHorizontally centers the pair when it is narrower than the row.
    Row(
        modifier = Modifier
            .background(ColorPalette.announcementBackground)
            .fillMaxWidth()
            .padding(spacing.dp),
        horizontalArrangement = Arrangement.spacedBy(spacing.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val colorPalette = ColorPalette
        Icon(
            painter = painterResource(R.drawable.icon_error),
            contentDescription = null,
            tint = colorPalette.announcementContent
        )
        Text(
            text = serviceAnnouncement.message,
            color = colorPalette.announcementContent,
            style = AppTheme.typography.label
        )
    }
}
