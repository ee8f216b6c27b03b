package no.renrolor.yr.common.util.notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import no.renrolor.yr.common.util.NotificationUtil
import no.renrolor.yr.domain.dto.NotificationsWrapperDto

/**
 * The widget's warning badge: the icon of the most dangerous notification, as a bitmap for RemoteViews.
 */
object NotificationIcons {

    fun createIcon(context: Context, notificationsWrapperDto: NotificationsWrapperDto?): Bitmap? {
        val notification = notificationsWrapperDto?.notifications?.notifications?.maxByOrNull { it.severity.dangerLevel } ?: return null
        return ContextCompat.getDrawable(context, NotificationUtil.getNotificationIcon(notification.eventType, notification.severity))?.toBitmap()
    }
}
