package app.push

import no.renrolor.yr.R

/** Layout resource ids the callers read, as plain references to R. */
object LayoutRes {
    val auroraNotificationCollapsed = R.layout.include_notification_small
    val auroraNotificationExpanded = R.layout.include_notification_small
    val compact = R.layout.layout_summary_notification
    val large = R.layout.layout_summary_notification_big
}
