/*
 * Renders a widget configuration dialog from a WidgetConfigurationBO: a title, then rows for
 * location, transparency, theme and, optionally, pollen type, and finally a button row that calls
 * finishSuccess. The rows do not change any state themselves. Each tappable row passes the Intent
 * carried by its part of the BO to intentListener. The transparency row sends a ChangeTransparency
 * intent only when a slider drag ends. Every row is laid out by SettingsItem, which adds padding,
 * spacing and a trailing divider.
 */
package no.renrolor.yr.feature.widgets.configuration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import no.renrolor.yr.domain.bo.widget.WidgetConfigurationBO
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme
import no.renrolor.yr.library.commonui.extensions.NorwegianPreview

@Composable
fun WidgetConfigurationScreen(configurationBO: WidgetConfigurationBO,
                              finishSuccess: () -> Unit,
                              intentListener: (WidgetConfigurationBO.Intent) -> Unit) {

    // finishSuccess goes both to WidgetDialog and to the button at the bottom.
    WidgetDialog(finishSuccess) {
        Column(modifier = Modifier
            .fillMaxWidth()) {

            Text(
                configurationBO.title,
                modifier = Modifier
                    .padding(
                        start = Dimens.paddingXLarge,
                        top = Dimens.paddingXLarge,
                        end = Dimens.paddingXLarge,
                        bottom = Dimens.paddingMedium
                    ),
                style = YrTheme.typography.h2
            )

            // The call order sets the vertical order of the rows. TransparencySettingItem takes
            // its two arguments in the opposite order from the other rows.
            LocationSettingItem(intentListener, configurationBO)
            TransparencySettingItem(configurationBO, intentListener)
            ThemeSettingsItem(intentListener, configurationBO)

            // This row is drawn only when pollen is a PollenType; any other variant adds nothing
            // to the column.
            PollenTypeSettingsItem(intentListener, configurationBO.pollen)

            Spacer(modifier = Modifier.height(28.dp))

            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(end = Dimens.paddingNormal)
                .height(52.dp)) {

                // The button is aligned to the right end of the 52dp row, and closing is left to
                // the caller.
                TextButton({ finishSuccess() }, modifier = Modifier.align(Alignment.CenterEnd)) {
                }
            }
        }
    }
}

@Composable
private fun PollenTypeSettingsItem(intentListener: (WidgetConfigurationBO.Intent) -> Unit, pollen: WidgetConfigurationBO.Pollen) {
    // The smart cast is what gives access to title, typeName and intent.
    if(pollen is WidgetConfigurationBO.Pollen.PollenType) {
        SettingsItem({ intentListener.invoke(pollen.intent) }) {
            Text(pollen.title, style = YrTheme.typography.text4)
            Text(pollen.typeName, style = YrTheme.typography.text5)
        }
    }
}

@Composable
private fun ThemeSettingsItem(intentListener: (WidgetConfigurationBO.Intent) -> Unit, configurationBO: WidgetConfigurationBO) {

    SettingsItem({ intentListener.invoke(configurationBO.theme.intent) }) {
        Text(configurationBO.theme.title, style = YrTheme.typography.text4)
        Text(configurationBO.theme.type, style = YrTheme.typography.text5)
    }
}

@Composable
private fun LocationSettingItem(intentListener: (WidgetConfigurationBO.Intent) -> Unit, configurationBO: WidgetConfigurationBO) {

    SettingsItem({ intentListener.invoke(configurationBO.location.intent) }) {
        Text(configurationBO.location.title, style = YrTheme.typography.text4)
        Text(configurationBO.location.locationName, style = YrTheme.typography.text5)
    }
}

@Composable
private fun TransparencySettingItem(configurationBO: WidgetConfigurationBO, intentListener: (WidgetConfigurationBO.Intent) -> Unit) {
    // No click listener is passed, so the row itself cannot be tapped and all input comes through
    // the slider.
    SettingsItem {
        Text(configurationBO.transparency.title, style = YrTheme.typography.text4)
        Text(configurationBO.transparency.info, style = YrTheme.typography.text5)

        Box(modifier = Modifier) {
            // remember has no key, so the state takes the BO's value only on first composition.
            // Later BO values do not reset a slider that is already shown.
            val state = remember { mutableFloatStateOf(configurationBO.transparency.value.toFloat()) }

            val max = configurationBO.transparency.max

            // The label truncates the value toward zero, so 37.8 shows as "37%".
            Text("${state.floatValue.toInt()}%", style = YrTheme.typography.text5, modifier = Modifier.align(Alignment.CenterStart))

            // onValueChange only updates the local state, which redraws the label while dragging.
            // The listener hears nothing until onValueChangeFinished sends the truncated integer.
            Slider(state.floatValue,
                { state.floatValue = it },
                modifier = Modifier
                    .padding(start = 36.dp)
                    .align(Alignment.Center),
                valueRange = 0f..max.toFloat(),
                onValueChangeFinished = {
                    intentListener.invoke(WidgetConfigurationBO.Intent.ChangeTransparency(configurationBO.widgetId, state.floatValue.toInt()))
                },
                steps = (max - 1).coerceAtLeast(0), colors = SliderDefaults.colors(
                    activeTickColor = Color.Transparent,
                    inactiveTickColor = Color.Transparent,
                    disabledActiveTickColor = Color.Transparent,
                    disabledInactiveTickColor = Color.Transparent
                ))
        }
    }
}

@Composable
fun SettingsItem(clickListener: (() -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .run {
            // run returns either the clickable modifier or the receiver unchanged. Because
            // clickable comes before padding, the full row width, padding included, responds to
            // taps.
            clickListener?.let {
                clickable(onClick = it)
            } ?: this
        }
        .padding(
            start = Dimens.paddingXLarge,
            end = Dimens.paddingXLarge
        )) {

        Spacer(modifier = Modifier.height(Dimens.paddingMedium))

        // content runs in the Column's ColumnScope, so the caller's children stack vertically
        // between the two spacers.
        content.invoke(this)

        Spacer(modifier = Modifier.height(Dimens.paddingMedium))

        Divider()
    }
}

@NorwegianPreview
@Composable
fun WidgetConfigurationScreenPreview() {
    // The preview wraps only the theme, with empty content.
    YrComposableTheme {
    }
}
