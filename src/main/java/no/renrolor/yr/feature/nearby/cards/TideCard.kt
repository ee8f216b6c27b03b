/*
 * Renders the tide section from a TideBOModel. The loading and failed states show a 48dp
 * placeholder. Data shows a clickable full-width card with the zone name, a next-24-hours label,
 * and the first tide entry's time and value. A tap anywhere on the card calls onCardClick.
 */
package no.renrolor.yr.feature.nearby.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.library.commonui.R
import no.renrolor.yr.library.commonui.compose.Failed
import no.renrolor.yr.library.commonui.compose.Loading
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

/**
 * The tide zone with the next tide's time and height; a tap opens the tide modal.
 */
@Composable
fun TideCard(tide: TideBOModel, onCardClick: () -> Unit) {
    // Loading and TideFailed are matched by equality, while TideWrapperBO is matched by type,
    // which smart-casts tide for the card block.
    when (tide) {
        TideBOModel.Loading -> Loading(modifier = Modifier.height(48.dp))
        TideBOModel.TideFailed -> Failed(modifier = Modifier.height(48.dp))
        is TideBOModel.TideWrapperBO -> Card(
            onClick = onCardClick,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = YrTheme.colors.surface),
        ) {
            // Only the first tide is shown. A null forecast, a null tides list or an empty list
            // all give null here, and the row below then shows empty strings rather than failing.
            val next = tide.tideForecast?.tides?.getOrNull(0)
            Column(Modifier.padding(16.dp)) {
                Row {
                    // weight(1f) gives the zone name the remaining width and pushes the label to
                    // the row's end. The time and value row works the same way.
                    Text(tide.tideForecast?.zoneName ?: "", Modifier.weight(1f), style = YrTheme.typography.h4)
                    Text(stringResource(R.string.show_next_24_hours), style = YrTheme.typography.text5, color = YrTheme.colors.themeBlue)
                }
                Row {
                    Text(next?.timeLabel ?: "", Modifier.weight(1f), style = YrTheme.typography.text5)
                    Text(next?.value ?: "", style = YrTheme.typography.text4)
                }
            }
        }
    }
}
