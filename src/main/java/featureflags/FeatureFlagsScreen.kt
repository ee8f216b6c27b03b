/*
 * Renders the feature flag settings screen. The screen collects the view model's flag list as
 * state and passes it, with the view model's intent function, into a scrolling column. Each flag
 * gets a heading and two switches. Switch changes are sent as FeatureFlagSource intents instead of
 * changing local state, so a switch moves only after the repository emits a new list.
 */
package featureflags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.analytics2.R
import app.ui.colors.YrColors
import featureflag.FeatureFlagBO
import featureflag.FeatureFlagSource
import navigation.NavigationAction
import org.koin.androidx.compose.koinViewModel
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import yr.theme.YrTheme

@Composable
fun FeatureFlagsScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: FeatureFlagsViewModel = koinViewModel(),
) {
    // Collecting as state recomposes the screen each time the repository re-emits its list after a
    // store write.
    val flags = viewModel.flags.collectAsState()

    SettingsScaffold(
        modifier = Modifier.padding(
            bottom = bottomPadding,
        ),
        topBar = {
            SettingsTopBar(
                title = stringResource(R.string.feature_flags_title),
                navigationIcon = {
                    onNavIntent(NavigationAction.GoBack)
                },
            )
        },
        content = {
            FeatureFlagsView(
                flags.value,
                viewModel::intent,
                modifier = Modifier.padding(it),
            )
        },
    )
}

/**
 * Stateless list view: it draws whatever list it is given and reports every switch change through
 * onIntent.
 */
@Composable
private fun FeatureFlagsView(
    featureFlags: List<FeatureFlagBO>,
    onIntent: (FeatureFlagSource) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The incoming modifier carries the scaffold's content padding, so that padding is applied
    // before the background, the scrolling and the inner 16 dp padding.
    Column(
        modifier
            .background(YrColors.colorBackgroundLower)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each flag gets its key as a heading, two indented rows and a divider; an empty list
        // renders an empty column.
        for (flag in featureFlags) {
            Text(
                text = flag.key,
                style = YrTheme.typography.body,
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Use Firebase Remote config",
                    style = YrTheme.typography.label,
                )
                // Sends FirebaseChecked with the new position; the repository removes the stored
                // key when the switch is turned on and stores false when it is turned off.
                Switch(
                    checked = flag.useFirebase,
                    onCheckedChange = {
                        onIntent(FeatureFlagSource.FirebaseChecked(flag.key, it))
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = YrColors.colorFillWhite,
                        checkedTrackColor = YrColors.colorFillAccentCoreBlue,
                        uncheckedThumbColor = YrColors.colorFillAccentCoreBlue.copy(alpha = 0.3f),
                    ),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Local value",
                    style = YrTheme.typography.label,
                )

                // Disabled while useFirebase is true, so the local value can change only when the
                // Firebase switch is off; a change is stored directly as the flag's boolean.
                Switch(
                    checked = flag.localValue,
                    enabled = !flag.useFirebase,
                    onCheckedChange = {
                        onIntent(FeatureFlagSource.FirebaseLocal(flag.key, it))
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = YrColors.colorFillWhite,
                        checkedTrackColor = YrColors.colorFillAccentCoreBlue,
                        uncheckedThumbColor = YrColors.colorFillAccentCoreBlue.copy(alpha = 0.3f),
                    ),
                )
            }

            // The divider's bottom padding spaces it from the next flag's heading.
            HorizontalDivider(
                modifier = Modifier.padding(bottom = 16.dp),
                color = YrColors.colorStrokeSubtleCoreBlue,
            )
        }
    }
}
