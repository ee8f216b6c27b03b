/*
 * Renders the last settings card, which has a row for deleting downloaded data and a row showing
 * the app version. The composable holds no state. The delete action is whatever callback the
 * caller supplies, and the version text is taken as given.
 */
package app.settings.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.colors.YrColors as AppColors
import yr.theme.YrTheme as AppTheme
import settings.ui.SettingItem

@Composable
fun OtherMenu(
    onDeleteDownloadedData: () -> Unit,
    version: String
) {
    // Uses the same padding, corner radius and background as the help menu card, so the two cards
    // look alike.
    Card(
        modifier = Modifier.padding(top = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.colorBackgroundBase
        )
    ) {
        Column {
            // A click calls onDeleteDownloadedData directly, with no step in between, so any
            // confirmation must come from the caller.
            SettingItem(
                title = stringResource(R.string.delete_downloaded_data_title),
                onClick = onDeleteDownloadedData
            )

            HorizontalDivider(
                Modifier.padding(horizontal = 16.dp),
                color = AppColors.colorStrokeMutedCoreBlue
            )

            // No onClick is passed here, so this row only displays the version. The caller's
            // string appears unchanged as trailing text in the subtle text color.
            SettingItem(
                title = stringResource(R.string.version_title),
                trailingIcon = {
                    Text(
                        text = version,
                        style = AppTheme.typography.valueText
                            .copy(color = AppColors.colorTextSubtle)
                    )
                }
            )
        }
    }
}
