/*
 * Renders a list of setting items inside one full-width card, picking a row composable for each
 * item by its subtype. Every Info and Setting row gets the same intent callback, so actions from
 * any row reach one listener. SubHeader rows get no callback and only display. Items of any other
 * subtype fall to the empty else branch and draw nothing.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun SettingsCategory(
    settingList: List<SettingsBO.Item>,
    intentListener: (SettingIntent) -> Unit
) {
    // Padding, corner shape, surface colour and elevation match SettingsCurrentLocationFooter, so
    // the two cards line up when stacked.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = Dimens.paddingNormal,
                horizontal = Dimens.paddingNormal
            ),
        shape = RoundedCornerShape(Dimens.corners),
        colors = CardDefaults.cardColors(
            containerColor = YrTheme.colors.surface
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = dimensionResource(id = R.dimen.elevation_card)
        )
    ) {
        Column {
            // Rows appear in list order, so the caller's list sets the order on screen; an empty
            // list gives an empty card.
            settingList.forEach { loopItem ->
                when (loopItem) {
                    is SettingsBO.Item.Info -> {
                        SettingInfoItem(loopItem, intentListener)
                    }

                    is SettingsBO.Item.Setting -> {
                        SettingsItem(loopItem, intentListener)
                    }

                    is SettingsBO.Item.SubHeader -> {
                        SettingsSubHeader(loopItem)
                    }

                    else -> {
                        // Other item types are not shown in a category card
                    }
                }
            }
        }
    }
}
