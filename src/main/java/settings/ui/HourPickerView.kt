/*
 * Shows a scrolling hour selector for the morning notification inside a full-width surface, with a
 * text button underneath that reports the chosen hour. The platform NumberPicker is hosted through
 * AndroidView. Its range runs from the hour of the first entry of hourTimes to the hour of the
 * last entry, and it starts at defaultHour. Scrolling only updates a remembered Compose state, and
 * onTimeSet receives that state only when the button is pressed.
 */
package settings.ui

import android.view.View
import android.widget.NumberPicker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.settings.SettingsNotificationBO
import app.ui.colors.YrColors as AppColors

/**
 * Hour picker for the morning notification
 */
@Composable
fun HourPickerView(
    morningNotificationTimes: SettingsNotificationBO.MorningNotificationTimes,
    onTimeSet: (Int) -> Unit
) {
    // remember seeds the state from defaultHour on first composition only, so a later change to
    // morningNotificationTimes does not reset the selection.
    var hour by remember {
        mutableIntStateOf(morningNotificationTimes.defaultHour)
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RectangleShape,
        color = AppColors.colorBackgroundBase,
        tonalElevation = 6.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The factory runs when the view is created, so the range, formatter and listener set
            // here are not refreshed by later recompositions.
            AndroidView(
                factory = { context ->
                    val picker = NumberPicker(context)
                    picker.minValue = morningNotificationTimes.hourTimes.first().hour
                    picker.maxValue = morningNotificationTimes.hourTimes.last().hour
                    picker.value = morningNotificationTimes.defaultHour

                    picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                    picker.getChildAt(0)?.visibility = View.INVISIBLE

                    picker.setFormatter { i ->
                        val morningNotificationTime = morningNotificationTimes.hourTimes[i]
                        // The picker value i is used directly as an index into hourTimes, so the
                        // label for value i is the time string of the i-th entry.
                        morningNotificationTime.time
                    }

                    picker.setOnValueChangedListener { _, _, newVal ->
                        hour = newVal
                    }

                    picker
                }
            )

            Box(
                modifier = Modifier.fillMaxWidth().background(AppColors.colorBackgroundBase),
                contentAlignment = Alignment.Center
            ) {
                // The click reads hour when pressed, so it sends the last scrolled value, or
                // defaultHour if the picker was never moved.
                TextButton(
                    onClick = { onTimeSet(hour) },
                    content = HourPickerViewSingletons.textButtonLambda
                )
            }
        }
    }
}
