/*
 * Renders a card of debug rows: feature flags, two resets, and sharing the push token. Navigation
 * goes through onNavIntent, while the resets are forwarded as SettingsAction values through
 * onIntent. Sharing the push token starts an Android share activity directly. Dividers separate
 * the rows, and the token row and its divider appear only when pushToken is non-null.
 */
package app.settings.about

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.settings.SettingsAction
import app.ui.colors.YrColors
import navigation.MainScreen
import navigation.NavigationAction
import settings.ui.SettingItem
import settings.ui.SettingItemChevronRight

/**
 * Holds no state of its own; each row forwards one fixed action, so the caller decides what
 * resetting onboarding or favorites sync actually does.
 */
@Composable
fun DebugMenu(
    onNavIntent: (NavigationAction) -> Unit,
    onIntent: (SettingsAction) -> Unit,
    pushToken: String?
) {
    // The Context is captured during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context: Context = LocalContext.current
    Card(
        modifier = Modifier.padding(top = 8.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = YrColors.colorBackgroundBase
        )
    ) {
        Column {
            SettingItem(
                "Feature flags",
                onClick = {
                    onNavIntent.invoke(MainScreen.Settings.FeatureFlags)
                },
                trailingIcon = {
                    SettingItemChevronRight()
                }
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = YrColors.colorStrokeMutedCoreBlue
            )

            SettingItem(
                "Reset onboarding",
                onClick = {
                    onIntent.invoke(SettingsAction.ResetOnboarding)
                }
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = YrColors.colorStrokeMutedCoreBlue
            )

            SettingItem(
                "Reset has synced favorites",
                onClick = {
                    onIntent.invoke(SettingsAction.ResetFavoritesSynced)
                }
            )

            // The divider sits inside the null check so that a null token leaves no trailing
            // divider under the last reset row.
            if (pushToken != null) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = YrColors.colorStrokeMutedCoreBlue
                )

                // pushToken is a non-null val at this point, so the lambda can put it into the
                // intent without a further check.
                SettingItem(
                    "Share push token",
                    onClick = {
                        val shareIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, "Push token")
                            putExtra(Intent.EXTRA_TEXT, pushToken)
                        }
                        context.startActivity(shareIntent)
                    }
                )
            }
        }
    }
}
