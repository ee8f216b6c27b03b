/*
 * Builds the widget background from a RemoteViews layout, choosing the dark or light image from
 * the colour theme and fading it by the configured transparency, then embeds it to fill the given
 * modifier.
 */
package app.widget.common

import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.fillMaxSize
import resources.R

@androidx.compose.runtime.Composable
fun Background(setup: widget.WidgetSetup, modifier: androidx.glance.GlanceModifier = GlanceModifier, )
{
    val context = LocalContext.current
    val isDark = setup.colorTheme.isDarkmode()
    var views = android.widget.RemoteViews(context.packageName,R.layout.widget_background)
    var viewId = R.id.background_image
    var imageRes = if (isDark) R.drawable.widget_background_dark else R.drawable.widget_background_light
    views.setImageViewResource(viewId,imageRes)
    // Transparency is a percentage; the image alpha goes from 255 (opaque) down to 0
    var alpha = 255 - (setup.transparency.value * 255) / 100
    // Integer arithmetic, for example transparency 40 gives 255 - 10200/100 = 153 and transparency
    // 33 gives 255 - 84 = 171 after truncation.
    views.setInt(viewId,"setAlpha",alpha)
    AndroidRemoteViews(views,modifier.fillMaxSize())
}
