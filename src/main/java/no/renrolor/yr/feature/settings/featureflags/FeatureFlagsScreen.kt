/*
 * Shows a list of feature flags, each with a checkbox and a switch, and forwards every change to
 * the view model as a FeatureFlagIntent. FeatureFlagsScreen collects the view model's flow as
 * Compose state and hands it, with model::intent, to the stateless FeatureFlagsView. The view
 * holds no state of its own: checked values come only from the FeatureFlagBO list, so a toggle
 * appears on screen only once the view model emits an updated list.
 */
package no.renrolor.yr.feature.settings.featureflags

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagBO
import no.renrolor.yr.domain.bo.featureflags.FeatureFlagIntent
import no.renrolor.yr.domain.navigation.NavigationIntent
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun FeatureFlagsScreen(
  navigationIntent: (NavigationIntent) -> Unit,
  model: FeatureFlagsViewModel = hiltViewModel()
) {
  // No initial value is passed, so featureFlagsFlow must be a StateFlow; each new emission
  // replaces list and recomposes the view.
  val list by model.featureFlagsFlow.collectAsState()

  // The back button is turned into NavigationIntent.GoBack here, so FeatureFlagsView stays free of
  // navigation types and can be previewed.
  FeatureFlagsView(
    featureFlags = list,
    intent = model::intent,
    onBackClick = { navigationIntent.invoke(NavigationIntent.GoBack) },
  )
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun FeatureFlagsView(
  featureFlags: List<FeatureFlagBO>,
  intent: (FeatureFlagIntent) -> Unit,
  onBackClick: () -> Unit,
) {
  Scaffold(
    topBar = {
      TopAppBar(
        title = {},
        navigationIcon = {
          IconButton(onClick = onBackClick) {
            Icon(
              imageVector = Icons.Filled.ArrowBack,
              contentDescription = null
            )
          }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = YrTheme.colors.surface)
      )
    },
    containerColor = YrTheme.colors.surface,
  ) { innerPadding ->
    Surface(
      modifier = Modifier.padding(innerPadding),
      color = YrTheme.colors.surface,
    ) {
      LazyColumn {
        // No key is given, so rows are matched to flags by their position in the list.
        items(featureFlags) { featureFlag ->
          // One row per flag: toggle whether the Firebase value is used, and the local override value
          Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
              text = featureFlag.key,
              modifier = Modifier.weight(1f),
            )
            // Sends the flag's key with the requested state; the box keeps showing useFirebase
            // until the list is updated.
            Checkbox(
              checked = featureFlag.useFirebase,
              onCheckedChange = { checked ->
                intent(FeatureFlagIntent.FirebaseChecked(featureFlag.key, checked))
              },
            )
            // Works like the checkbox, but sends FirebaseLocal and reads localValue.
            Switch(
              checked = featureFlag.localValue,
              onCheckedChange = { checked ->
                intent(FeatureFlagIntent.FirebaseLocal(featureFlag.key, checked))
              },
            )
          }
        }
      }
    }
  }
}

@NorwegianPreview
@Composable
private fun FeatureFlagsPreview() = YrComposableTheme {
  // With an empty list, the preview renders only the top bar and an empty column.
  FeatureFlagsView(
    featureFlags = emptyList(),
    intent = {},
    onBackClick = {},
  )
}
