/*
 * Shows a panel where the user picks a morning notification hour on an Android NumberPicker
 * embedded in Compose, then confirms it. The picker's range and labels come from the given hour
 * list. Each scroll writes the new value into a remembered int state. Tapping the button sends a
 * SetMorningNotificationTime intent carrying that state's value and then calls onDismiss, in that
 * order.
 */
package no.renrolor.yr.feature.settings.ui

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.YrTheme

@Composable
fun HourPickerView(
    morningNotificationTimes: SettingsBO.SettingsNotificationBO.MorningNotificationTimes,
    timePickerIntentListener: (SettingIntent) -> Unit,
    onDismiss: () -> Unit
) {
    // Starts at defaultHour. remember has no keys, so a new morningNotificationTimes passed in
    // later does not reset the selection while this stays in composition.
    val timePickerState =
        remember { mutableIntStateOf(morningNotificationTimes.defaultHour) }
    Surface(
        modifier = Modifier.Companion.fillMaxWidth(),
        shape = RectangleShape,
        color = YrTheme.colors.surface,
        tonalElevation = 6.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.CenterHorizontally
        ) {
            // The factory builds the picker only once, and there is no update block, so later
            // recompositions do not reconfigure it.
            AndroidView(factory = { context ->
                NumberPicker(context).apply {
                    // first() and last() throw on an empty hourTimes list, so at least one entry
                    // is required.
                    minValue = morningNotificationTimes.hourTimes.first().hour
                    maxValue = morningNotificationTimes.hourTimes.last().hour
                    value = morningNotificationTimes.defaultHour
                    // Stops the picker's child views from taking focus, so the value cannot be
                    // typed in and changes only by scrolling.
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    // Hide the picker's first child view
                    getChildAt(0)?.visibility = View.INVISIBLE
                    // Uses the picked value as an index into hourTimes. In the preview, where each
                    // hour equals its index, value 7 shows "07:00".
                    setFormatter { value -> morningNotificationTimes.hourTimes[value].time }
                    setOnValueChangedListener { _, _, newVal ->
                        timePickerState.intValue = newVal
                    }
                }
            })
            Box(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .background(color = YrTheme.colors.surface),
                contentAlignment = Alignment.Companion.CenterEnd
            ) {
                // Keyed on its captures so the lambda is rebuilt only when they change. It reads
                // intValue at click time, so it always sends the latest scrolled hour.
                val onClick = remember(timePickerIntentListener, timePickerState, onDismiss) {
                    {
                        timePickerIntentListener(
                            SettingIntent.SetMorningNotificationTime(
                                timePickerState.intValue
                            )
                        )
                        onDismiss()
                    }
                }
                TextButton(
                    onClick = onClick
                ) {
                    Text("Ferdig")
                }
            }
        }
    }
}

@Preview
@Composable
private fun TimePickerPreview() {
    YrComposableTheme {
        HourPickerView(
            SettingsBO.SettingsNotificationBO.MorningNotificationTimes((0..23).map { SettingsBO.SettingsNotificationBO.MorningNotificationTime(it, "%02d:00".format(it)) }, 7),
            timePickerIntentListener = {},
            onDismiss = {}
        )
    }
}
