package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import no.renrolor.yr.domain.bo.observation.StationBO
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/** The station name at the top of an observation card. */
@Composable
fun ObservationCardTitle(modifier: Modifier, stationName: String) {
    Text(stationName, modifier, style = YrTheme.typography.h4)
}

/** The station's height above sea level and its distance, under the title. */
@Composable
fun ObservationCardMasl(modifier: Modifier, station: StationBO) {
    Text(
        listOfNotNull(station.location?.elevationLabel, station.distanceLabel).joinToString(", "),
        modifier,
        style = YrTheme.typography.text5,
        color = colorResource(R.color.theme_text_weak),
    )
}

/** One tab per observed field; the selected tab's graph is shown below the row. */
@Composable
fun ObservationCardTabs(modifier: Modifier, tabs: List<ObservationItem>) {
    var selected by remember { mutableIntStateOf(0) }
    Column(modifier) {
        TabRow(selectedTabIndex = selected, containerColor = YrTheme.colors.surface, contentColor = YrTheme.colors.themeBlue) {
            tabs.forEachIndexed { index, tab ->
                Tab(selected = index == selected, onClick = { selected = index }, text = { Text(tab.title) })
            }
        }
        tabs.getOrNull(selected)?.screen?.invoke()
    }
}
