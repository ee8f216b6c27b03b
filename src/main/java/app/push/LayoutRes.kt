package app.push

import no.renrolor.yr.R

/** Layout resource ids the callers read, as plain references to R. */
object LayoutRes {
    val auroraNotificationCollapsed = R.layout.pushwidgets_notification_aurora
    val auroraNotificationExpanded = R.layout.pushwidgets_notification_aurora
    val compact = R.layout.pushwidgets_notification_daily
    val large = R.layout.pushwidgets_notification_daily
}
