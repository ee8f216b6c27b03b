/*
 * Shows a screen for editing a location's display name, then turns the user's input into either a
 * save or a restore-original callback. The composable holds two saveable states: the edited text
 * and a change flag. Small private helpers read and write them. The text field, the clear icon and
 * the reset button all write through these helpers, while the save button reads both. The flag
 * decides whether Save is enabled, and onSaveClick picks which callback to fire at the moment of
 * the tap.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.location3.TopBarItem
import app.location3.TopBarItem.TopBarLocation
import location.LocationId
import app.ui.colors.YrColors
import compose.HighlightButton
import no.renrolor.yr.R
import yr.theme.YrTheme

/**
 * The caller owns persistence and dismissal; this composable only reports intent through onSave,
 * onRestoreOriginal or onCancel.
 */
@Composable
fun SetCustomNameView(
    locationInfo: TopBarLocation,
    onSave: (LocationId, String) -> Unit,
    onRestoreOriginal: (LocationId) -> Unit,
    onCancel: () -> Unit
) {
    val originalName = locationInfo.name
    val customName = locationInfo.customName
    // Starts from the custom name, or from empty text when none is set, so a location without a
    // custom name opens with a blank field.
    val nameText: MutableState<TextFieldValue> = rememberNameState(customName)

    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is requested once when the view enters composition and not on every
    // recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Starts false, so Save stays disabled until the user types, clears or resets the name.
    val hasChanged: MutableState<Boolean> = createBooleanState()

    val textValue: TextFieldValue = getNameText(nameText)

    Column(
        modifier = Modifier
            .background(YrColors.colorBackgroundBase)
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .verticalScroll(rememberScrollState()),
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                Button(
                    onClick = onCancel,
                    modifier = Modifier.align(Alignment.CenterStart),
                    contentPadding = PaddingValues()
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                Text(
                    text = stringResource(R.string.login_custom_name_modal_header),
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    style = YrTheme.typography.titleMedium
                )
            }
            Text(
                text = stringResource(R.string.login_custom_name_modal_input_header),
                modifier = Modifier.padding(top = 16.dp),
                style = YrTheme.typography.bodyMedium
            )
            TextField(
                value = textValue,
                onValueChange = { onTextChanged(hasChanged, nameText, it) },
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = YrTheme.typography.bodyMedium,
                trailingIcon = { ClearIconContent(nameText, hasChanged) },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = TextFieldDefaults.colors(
                    unfocusedTextColor = YrColors.colorTextBase,
                    focusedContainerColor = YrColors.colorFillSubtle,
                    unfocusedContainerColor = YrColors.colorFillSubtle
                )
            )
            // Offer restoring the original name only when a custom name is set
            if (customName != null) {
                // Reset fills the field with the original name and marks it changed. Saving that
                // text then calls onRestoreOriginal, because onSaveClick treats a name equal to
                // the original as a restore.
                HighlightButton(
                    stringResource(R.string.login_custom_name_modal_reset_button),
                    Modifier.fillMaxWidth(),
                    R.drawable.icon_restore,
                    YrColors.colorButtonGhostAccentForeground,
                    YrColors.colorButtonGhostAccentRest
                ) {
                    resetText(originalName, hasChanged, nameText)
                }
            }
            val description = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = YrTheme.typography.titleMedium.fontWeight)) {
                    append("$originalName. ")
                }
                // Example: region "Nordland" with subRegion null gives "Nordland". Both null give
                // an empty string, which falls through to country.
                val region = listOfNotNull(locationInfo.region, locationInfo.subRegion).joinToString(", ")
                // country is always null here, so with no region, details is null and only the
                // bold name such as "Bodø. " is shown.
                val details = if (region.isEmpty()) {
                    locationInfo.country
                } else {
                    listOfNotNull(region, locationInfo.country).joinToString(". ")
                }
                // Guards the null and empty cases so nothing follows the bold name when there are
                // no details.
                if (!details.isNullOrEmpty()) {
                    append(details)
                }
            }
            Text(
                text = description,
                color = YrColors.colorTextBase,
                style = YrTheme.typography.bodySmall
            )
            Button(
                onClick = { onSaveClick(originalName, onSave, onRestoreOriginal, locationInfo, nameText) },
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                enabled = getFlagValue(hasChanged),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = YrColors.colorButtonDefaultAccentRest,
                    contentColor = YrColors.colorButtonDefaultAccentForeground,
                    disabledContainerColor = YrColors.colorButtonDisabledLight,
                    disabledContentColor = YrColors.colorButtonDisabledDark
                )
            ) {
                Text(text = stringResource(R.string.save))
            }
        }
    )
}

/**
 * key = name drops the saved text and starts over whenever the incoming custom name changes. The
 * selection is placed at the end so the cursor sits after the existing text.
 */
@Composable
private fun rememberNameState(name: String?): MutableState<TextFieldValue> =
    rememberSaveable(stateSaver = TextFieldValue.Saver, key = name) { mutableStateOf(
        TextFieldValue(
            name ?: "", TextRange((name ?: "").length)
        )
    ) }

/**
 * rememberSaveable keeps the flag across configuration changes, in step with the saved text.
 */
@Composable
private fun createBooleanState(): MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

private fun getNameText(state: MutableState<TextFieldValue>): TextFieldValue = state.value

private fun setNameText(state: MutableState<TextFieldValue>, value: TextFieldValue) {
    state.value = value
}

private fun getFlagValue(state: MutableState<Boolean>): Boolean = state.value

private fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Receives every edit from the text field, including cursor-only changes.
 */
private fun onTextChanged(
    hasChanged: MutableState<Boolean>,
    nameText: MutableState<TextFieldValue>,
    it: TextFieldValue
) {
    // The flag tracks only emptiness, not difference from the starting text. Typing back the
    // starting name still enables Save, and deleting down to empty disables it.
    setFlagValue(hasChanged, it.text.isNotEmpty())
    // An edit longer than 500 characters is dropped and the field keeps its previous value, yet
    // the flag above has already been set from the rejected text.
    if (it.text.length <= 500) {
        setNameText(nameText, it)
    }
}

@Composable
private fun ClearIconContent(nameText: MutableState<TextFieldValue>, hasChanged: MutableState<Boolean>) {
    // The clear icon is shown only while the field holds text.
    if (getNameText(nameText).text.isNotEmpty()) {
        IconButton(
            onClick = {
                clearText(hasChanged, nameText)
            }
        ) {
            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
        }
    }
}

private fun clearText(hasChanged: MutableState<Boolean>, nameText: MutableState<TextFieldValue>) {
    // Unlike deleting down to empty, clearing enables Save; saving the empty text then calls
    // onRestoreOriginal.
    setFlagValue(hasChanged, true)
    setNameText(nameText, TextFieldValue(""))
}

private fun resetText(original: String, hasChanged: MutableState<Boolean>, nameText: MutableState<TextFieldValue>) {
    setFlagValue(hasChanged, true)
    // Places the cursor after the restored name, as rememberNameState does for the initial text.
    setNameText(nameText, TextFieldValue(original, TextRange(original.length)))
}

/**
 * Reads the text from state at tap time, so it always sees the latest edit rather than a value
 * captured during composition.
 */
private fun onSaveClick(
    original: String,
    onSave: (LocationId, String) -> Unit,
    onRestoreOriginal: (LocationId) -> Unit,
    locationInfo: TopBarLocation,
    nameText: MutableState<TextFieldValue>
) {
    val newName = getNameText(nameText).text
    // Example: with original "Oslo", saving "" or "Oslo" calls onRestoreOriginal, while saving
    // "Oslo sentrum" calls onSave with that text.
    if (newName.isEmpty() || newName == original) {
        onRestoreOriginal(locationInfo.locationId)
    } else {
        onSave(locationInfo.locationId, newName)
    }
}

/**
 * TopBarLocation carries the country inside subRegion (for example "Nordland, Norge"), so there is no
 * separate country to add.
 */
private val TopBarLocation.country: String? get() = null
