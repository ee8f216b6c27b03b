/*
 * Composes the main settings screen as one scrollable column: each category adds an optional
 * header and its items, and a footer comes last. Item intents get their UI side effects here, such
 * as raising the bottom-sheet flag or showing a deletion snackbar. Each intent is then forwarded
 * to the intent listener, so the shared showBottomSheet state is already set when the listener
 * sees the intent.
 */
package no.renrolor.yr.feature.settings.main

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.feature.settings.ui.HeaderItem
import no.renrolor.yr.feature.settings.ui.SettingsCategory
import no.renrolor.yr.feature.settings.ui.SettingsMainFooter
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

internal class SettingsViewContent(
    private val settingsBO: SettingsBO,
    private val intentListener: (SettingIntent) -> Unit,
    private val scope: CoroutineScope,
    private val showBottomSheet: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            Modifier
                .fillMaxSize()
                .background(YrTheme.colors.background)
                .verticalScroll(rememberScrollState()),
            Arrangement.Top, Alignment.Start
        ) {
            // A category with an empty title gets no header, so its items follow the previous
            // group directly.
            settingsBO.categories.forEach { category ->
                if (category.title.isNotEmpty()) {
                    HeaderItem(category.title)
                }
                SettingsCategory(category.items) { intent ->
                    if (intent is SettingIntent.MultipleChoice){
                        showBottomSheet.value = true
                    }
                    if (intent is SettingIntent.DeleteDownloadedData ||
                        intent is SettingIntent.DeleteMapData){
                        // showSnackbar suspends until the snackbar is dismissed, so it is launched
                        // in the given scope rather than waited on inside the click handler.
                        scope.launch{
                            snackbarHostState.showSnackbar(context.getString(R.string.deleted_downloaded_data))
                        }
                    }
                    intentListener.invoke(intent)
                }
            }
            // The footer action always sends a SuperUser toggle set to false, straight to the
            // listener, so it skips the side-effect checks above.
            this.SettingsMainFooter { intentListener(SettingIntent.ToggleOnOff(SettingsBO.ToggleOnOffType.SuperUser, false)) }
        }
    }
}
