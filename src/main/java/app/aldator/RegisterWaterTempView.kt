/*
 * Shows a form for reporting a water temperature at the given bathing spot. The typed text lives
 * in local state and is parsed on every recomposition. The parsed value drives both whether the
 * submit button is enabled and what the Submit intent carries. Submitting and error status come
 * from the caller, so the view never validates or sends anything on its own beyond handing the
 * intent to onAction.
 */
package app.aldator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.bathing.BathingSpot
import app.locale.StringResources
import app.ui.colors.YrColors
import yr.theme.YrTheme

/**
 * Lets a logged-in user enter the water temperature at the chosen spot and send it as a Submit intent.
 */
@Composable
fun RegisterWaterTempView(
    bathingSpotState: BathingSpot,
    isSubmitting: Boolean,
    isError: Boolean,
    onLogSubmitWaterTemperature: () -> Unit,
    onCloseModal: () -> Unit,
    onAction: (BathingSpotIntent) -> Unit,
) {
    // Keyed on bathingSpotState, so passing a different spot (by equality) throws away the old
    // text and starts again from an empty field.
    var input by remember(bathingSpotState) { mutableStateOf("") }
    // The comma is swapped for a dot so "12,5" parses as 12.5. Text that does not parse, such as
    // "" or "abc", gives null, and null keeps the button disabled.
    val temperature = input.replace(',', '.').toFloatOrNull()
    Column(
        modifier = Modifier.fillMaxWidth().background(YrColors.colorBackgroundBase).padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Header row: icon, then the title column, which takes all leftover width through
        // weight(1f), then the close button pinned at the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            RegisterWaterTempSingletons.iconLambda()
            Column(modifier = Modifier.weight(1f)) { RegisterWaterTempSingletons.titleLambda() }
            IconButton(onClick = onCloseModal) { Icon(Icons.Filled.Close, contentDescription = null) }
        }
        RegisterWaterTempSingletons.textLambda()
        Text(text = bathingSpotState.name, style = YrTheme.typography.heading)
        // The field shows error styling only when the caller passes isError. Typing does not clear
        // it; the caller must reset it.
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(StringResources.waterTempInputTitle)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
            isError = isError,
        )
        // The error text appears only while the caller's isError flag is true.
        if (isError) Text(text = stringResource(StringResources.waterTempError), style = YrTheme.typography.body)
        // Inside onClick, the log callback runs first. The elvis return@Button then leaves the
        // lambda without sending when temperature is null, a case the enabled check already rules
        // out for normal clicks.
        Button(
            onClick = {
                onLogSubmitWaterTemperature()
                onAction(BathingSpotIntent.Submit(bathingSpot = bathingSpotState, temperature = temperature ?: return@Button))
            },
            enabled = !isSubmitting && temperature != null,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(StringResources.waterTempSubmit)) }
    }
}
