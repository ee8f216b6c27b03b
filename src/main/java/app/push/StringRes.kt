/*
 * Holds the string ids that the push code uses for notification channel ids and names, failure
 * titles and radio states.
 */
package app.push

import no.renrolor.yr.R

/** String resource ids the callers read, as plain references to R. */
object StringRes {
    /**
     * Aurora alerts have their own channel id and name, separate from the daily forecast channel
     * and the default channel below.
     */
    val auroraChannelId = R.string.aurora_channel_id
    val auroraChannelName = R.string.aurora_channel_name
    val auroraFailedTitle = R.string.aurora_forecast_failed
    val channel = R.string.daily_forecast_notification_channel_id
    val channelName = R.string.daily_forecast_notification_channel_name
    val failed = R.string.failed_to_get_notification
    /**
     * notSelected and selected are the two radio-state strings.
     */
    val notSelected = R.string.radio_not_selected
    val notificationChannelId = R.string.default_notification_channel_id
    val notificationChannelName = R.string.notification_channel_name
    val selected = R.string.radio_selected
}
