/*
 * Builds the widget settings dialog as Compose UI from a WidgetConfigurationBO, with one row each
 * for location, transparency, colour theme and, when present, pollen type. Rows that need a picker
 * do not change anything themselves: tapping them passes a PickerAction to onOpenModal.
 * Transparency is edited in place by a slider and reported through onTransparencySet as a
 * ChangeTransparency action. Every row is wrapped in SettingsItem, which supplies the shared
 * spacing, optional click handling and a bottom divider.
 */
package app.widget.config

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.colors.YrColors
import widget.PickerAction
import widget.WidgetConfigurationBO
import yr.theme.YrTheme

/**
 * Stateless apart from the slider: every shown value is read from configurationBO, so the caller
 * must recompose with a new object for the rows to change.
 */
@Suppress("LongMethod")
@Composable
fun WidgetConfigurationScreen(
    configurationBO: WidgetConfigurationBO,
    onDismiss: () -> Unit,
    onOpenModal: (PickerAction) -> Unit,
    onTransparencySet: (WidgetConfigurationBO.WidgetAction.ChangeTransparency) -> Unit,
) {
    // onDismiss is used both as the dialog's finish listener and by the closing button below, so
    // both paths end the screen the same way.
    WidgetDialog(finishListener = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 12.dp,
                    ),
                text = configurationBO.title,
                style = YrTheme.typography.heading,
            )
            SettingsItem(onClick = { onOpenModal.invoke(PickerAction.PickLocation) }) {
                Text(
                    text = configurationBO.location.title,
                    style = YrTheme.typography.body,
                )
                val customName = configurationBO.customName
                // A non-null customName takes priority; only when it is null does the row fall
                // back to the location's own name.
                Text(
                    text = customName ?: configurationBO.location.locationName,
                    style = YrTheme.typography.detail,
                )
            }
            // This is the only row without a click handler, because its value is changed directly
            // rather than through a picker.
            TransparencySettingItem(
                configuration = configurationBO,
                onTransparencySet = onTransparencySet,
            )
            SettingsItem(onClick = { onOpenModal.invoke(PickerAction.PickColorThheme) }) {
                Text(
                    text = configurationBO.theme.title,
                    style = YrTheme.typography.body,
                )
                Text(
                    text = configurationBO.theme.type,
                    style = YrTheme.typography.detail,
                )
            }

            val pollen = configurationBO.pollen
            // The pollen row appears only for the PollenType case, and the is check smart-casts
            // pollen so title and typeName can be read.
            if (pollen is WidgetConfigurationBO.Pollen.PollenType) {
                SettingsItem(onClick = { onOpenModal.invoke(PickerAction.PickPollenType) }) {
                    Text(
                        text = pollen.title,
                        style = YrTheme.typography.body,
                    )
                    Text(
                        text = pollen.typeName,
                        style = YrTheme.typography.detail,
                    )
                }
            }
            // The fixed 52dp height and 28dp top gap keep the button in a consistent strip below
            // the last divider, with the button pinned to the right end.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 28.dp, end = 8.dp)
                        .height(52.dp),
            ) {
                TextButton(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    onClick = onDismiss,
                ) {
                    Text("Ferdig")
                }
            }
        }
    }
}

@Suppress("LongMethod")
@Composable
private fun TransparencySettingItem(
    configuration: WidgetConfigurationBO,
    onTransparencySet: (WidgetConfigurationBO.WidgetAction.ChangeTransparency) -> Unit,
) {
    SettingsItem {
        Text(
            text = configuration.transparency.title,
            style = YrTheme.typography.body,
        )
        Text(
            configuration.transparency.info,
            style = YrTheme.typography.detail,
        )
        Box {
            // remember has no key, so the slider starts from transparency.value on first
            // composition only; later changes to that value do not reset it while this item stays
            // in composition.
            var transparencyState by remember { mutableFloatStateOf(configuration.transparency.value.toFloat()) }
            // Reads the same local state as the slider, so the percentage label follows the thumb
            // during a drag, before anything is reported.
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = "${transparencyState.toInt()}%",
                style = YrTheme.typography.detail,
            )
            Slider(
                modifier =
                    Modifier
                        .padding(start = 36.dp)
                        .align(Alignment.Center),
                value = transparencyState,
                onValueChange = { sliderPosition ->
                    transparencyState = sliderPosition
                },
                valueRange = 0F..configuration.transparency.max.toFloat(),
                steps = (configuration.transparency.max - 1).coerceAtLeast(0),
                colors =
                    SliderDefaults
                        .colors(
                            thumbColor = YrColors.colorFillActive,
                            activeTrackColor = YrColors.colorFillActive,
                            activeTickColor = Color.Transparent,
                            inactiveTickColor = Color.Transparent,
                            disabledActiveTickColor = Color.Transparent,
                            disabledInactiveTickColor = Color.Transparent,
                        ),
                // The chosen value is reported only once the drag ends.
                onValueChangeFinished = {
                    onTransparencySet.invoke(
                        WidgetConfigurationBO.WidgetAction.ChangeTransparency(
                            widgetId = configuration.widgetId,
                            value = transparencyState.toInt(),
                        ),
                    )
                },
            )
        }
    }
}

/**
 * The row is clickable only when onClick is given; content runs in a ColumnScope, so callers stack
 * their Text lines vertically.
 */
@Composable
fun SettingsItem(
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .let {
                    // clickable is applied before padding, so the touch area spans the full width,
                    // including the 16dp side insets.
                    if (onClick != null) {
                        it.clickable { onClick() }
                    } else {
                        it
                    }
                }.padding(horizontal = 16.dp),
    ) {
        // The equal 12dp spacers above and below the content, plus the divider, keep every stacked
        // row the same height apart.
        Spacer(
            modifier = Modifier.height(12.dp),
        )
        content()
        Spacer(
            modifier = Modifier.height(12.dp),
        )
        // Drawn inside the horizontal padding, so the divider is inset 16dp from each side.
        HorizontalDivider(
            color = YrColors.colorStrokeSubtle,
        )
    }
}
