/*
 * Hosts the Zendesk feedback screen inside the settings scaffold: a top bar with back navigation
 * above ZendeskView, which shows state from a Koin-provided ZendeskViewModel. The view model's
 * state flow is collected as Compose state, so each emission recomposes the content. The Zendesk
 * and Support SDK singletons are initialised from a launched effect when the screen enters
 * composition. User actions go to the view model, while URL and back requests go out through the
 * onNavIntent callback.
 */
package zendesk

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zendesk.logger.Logger
import feature.feedback.ZendeskBO
import navigation.SettingsAction
import navigation.NavigationAction
import no.renrolor.yr.R
import org.koin.androidx.compose.koinViewModel
import settings.ui.SettingsScaffold
import settings.ui.SettingsTopBar
import support.ZendeskViewModel
import zendesk.core.Zendesk
import zendesk.support.Support

@Composable
fun ZendeskScreen(
    bottomPadding: Dp,
    onNavIntent: (NavigationAction) -> Unit,
    viewModel: ZendeskViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()

    // The effect is keyed on Unit, so SDK setup runs once each time this screen enters
    // composition, not on every recomposition.
    SetupZendeskSdk()

    SettingsScaffold(
        modifier = Modifier.padding(bottom = bottomPadding),
        topBar = { AboutItem(onNavIntent) },
        content = { innerPadding ->
            ZendeskContent(viewModel, onNavIntent, state, innerPadding)
        },
    )
}

@Composable
private fun ZendeskContent(
    viewModel: ZendeskViewModel,
    onNavIntent: (NavigationAction) -> Unit,
    state: ZendeskBO,
    innerPadding: PaddingValues,
) {
    // The view's intents go straight to the view model. The value from onQueryChange is wrapped in
    // SettingsAction.BrowserUrl and handed to navigation instead.
    ZendeskView(
        modifier = Modifier.padding(innerPadding),
        state = state,
        onIntent = viewModel::onIntent,
        onQueryChange = { onNavIntent(SettingsAction.BrowserUrl(it)) },
    )
}

@Composable
private fun SetupZendeskSdk() {
    val context: Context = LocalContext.current
    LaunchedEffect(Unit) {
        // SDK logging is switched off before init, so messages produced during initialisation are
        // suppressed as well.
        Logger.setLoggable(false)
        val zendesk = Zendesk.INSTANCE
        // The SDK URL and the two identifiers are read from string resources through the
        // composition's Context.
        zendesk.init(
            context,
            context.getString(R.string.com_zendesk_sdk_url),
            context.getString(R.string.com_zendesk_sdk_identifier),
            context.getString(R.string.com_zendesk_sdk_clientIdentifier),
        )
        // Support is initialised with the Zendesk instance set up just above, so this call must
        // stay after zendesk.init.
        Support.INSTANCE.init(zendesk)
    }
}

@Composable
private fun AboutItem(onNavIntent: (NavigationAction) -> Unit) {
    // The navigation icon sends GoBack, so the back arrow leaves this screen through the caller's
    // navigation handler.
    SettingsTopBar(
        title = stringResource(R.string.preference_about_yr),
        navigationIcon = { onNavIntent(NavigationAction.GoBack) },
    )
}
