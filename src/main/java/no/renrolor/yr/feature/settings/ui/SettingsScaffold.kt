/*
 * Builds the frame shared by settings screens on a Material 3 Scaffold: a top bar with the given
 * title, a back arrow that calls onBackClick, a thin full-width divider under it, and a snackbar
 * host. The caller's content receives the Scaffold's inner padding, which it should apply so it is
 * not drawn under the bar. Snackbars appear only through the SnackbarHostState passed in, so a
 * screen that wants to show messages must create and keep that state itself. A preview renders the
 * frame inside the app theme.
 */
package no.renrolor.yr.feature.settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

/**
 * The opt-in is required because TopAppBar is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScaffold(
    title: String,
    onBackClick: () -> Unit,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The bar uses the theme's surface colour, so it matches the settings background.
                TopAppBar(
                    modifier = Modifier,
                    title = { Text(text = title, style = YrTheme.typography.h4) },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(
                                Icons.Default.ArrowBack,
                                contentDescription = "Back",
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = YrTheme.colors.surface,
                    ),
                )
                // A Spacer acts as the divider below the bar; its height comes from a dimension
                // resource and its colour from the theme's dark-mode divider colour.
                Spacer(
                    modifier =
                        Modifier
                            .height(dimensionResource(id = R.dimen.divider_size_dark_mode))
                            .fillMaxWidth()
                            .background(YrTheme.colors.dividerDarkMode),
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { Snackbar(it) },
            )
        },
        content = content,
    )
}

@NorwegianPreview
@Composable
private fun SettingsScaffoldPreview() {
    YrComposableTheme {
        // The preview's content ignores the padding and draws nothing, so only the top bar and
        // divider show.
        SettingsScaffold(title = "Abc", onBackClick = { }) {
            it
        }
    }
}
