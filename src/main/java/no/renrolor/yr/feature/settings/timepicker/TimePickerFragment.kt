/*
 * Shows a dialog for choosing the morning notification time and sends the choice to
 * TimePickerViewModel as a SetMorningNotificationTime intent. The hour and minute come from the
 * fragment arguments. A feature flag then picks one of two dialogs. The first is an hour-only
 * NumberPicker in an AlertDialog, whose OK button sends the shown value. The second is a platform
 * TimePickerDialog that calls back into onTimeSet, with this fragment as its listener. Both paths
 * send only the hour, so the minute only seeds the older dialog.
 */
package no.renrolor.yr.feature.settings.timepicker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.NumberPicker
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import no.renrolor.yr.domain.bo.setting.SettingIntent
import no.renrolor.yr.feature.settings.R
import no.renrolor.yr.feature.settings.notification.TimePickerViewModel
import no.renrolor.yr.library.featureflag.FeatureFlag
import no.renrolor.yrcommon.datasource.settings.SettingsToOldArchitecture
import no.renrolor.yrcommon.mapper.HourCommonBOMapper

@AndroidEntryPoint
class TimePickerFragment : Hilt_TimePickerFragment(), TimePickerDialog.OnTimeSetListener {

    companion object {
        const val BUNDLE_ID_HOUR = "BUNDLE_ID_HOUR"
        const val BUNDLE_ID_MINUTE = "BUNDLE_ID_MINUTE"
    }

    private val viewModel: TimePickerViewModel by viewModels()

    @Inject lateinit var featureFlag: FeatureFlag
    @Inject lateinit var hourCommonBOMapper: HourCommonBOMapper
    @Inject lateinit var settingsToOldArchitecture: SettingsToOldArchitecture

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TimerDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.color.theme_surface)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // getInt returns 0 when the key is absent, so the 6 and 30 defaults apply only when there
        // are no arguments at all.
        val hour = (arguments?.getInt(BUNDLE_ID_HOUR) ?: 6)
        val minute = (arguments?.getInt(BUNDLE_ID_MINUTE) ?: 30)
        return if (featureFlag.isNewPushMessaging()) {
            hourPicker(hour)
        } else {
            TimePickerDialog(context, this, hour, minute, DateFormat.is24HourFormat(context))
        }
    }

    /*
    * Hour-only picker built on a plain number picker
    * */
    private fun hourPicker(hour: Int): AlertDialog {
        // Hour labels here follow the app's own 12/24-hour setting, while the older dialog follows
        // the device's DateFormat setting.
        val is24Hour = settingsToOldArchitecture.is24HourFormat()

        return requireActivity().let { activity ->
            val n = NumberPicker(activity).apply {
                minValue = 0
                maxValue = 23
                value = hour
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                getChildAt(0)?.visibility = View.INVISIBLE
                // Each label is built from the hour with minute 0 and the 12/24-hour choice.
                setFormatter { hourCommonBOMapper.formatHour(it, 0, is24Hour) }
            }

             AlertDialog.Builder(activity).apply {
                setPositiveButton("OK") { _, _ ->
                    viewModel.intent(SettingIntent.SetMorningNotificationTime(n.value))
                }
                setView(n)
            }.create()
        }
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // The minute picked in the dialog is dropped, and only the hour is stored.
        viewModel.intent(SettingIntent.SetMorningNotificationTime(hourOfDay))
    }
}
