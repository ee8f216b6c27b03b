/*
 * Renders a widget's top strip, with an optional title and the location name on the left and
 * status and settings icons on the right. The WidgetResult picks the status icon: a spinner while
 * a Success is refreshing, an error icon for Error, and a refresh icon otherwise. The error and
 * refresh icons both fire refreshAction, and the settings icon fires configureAction. Text styles
 * and icon size switch together to smaller values when the widget is compact.
 */
package app.widget.common

import android.os.Build
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.text.Text
import resources.R
import widget.WidgetResult

@androidx.compose.runtime.Composable
fun <T> TopBar(result: widget.WidgetResult<T>, configureAction: androidx.glance.action.Action, refreshAction: androidx.glance.action.Action, modifier: androidx.glance.GlanceModifier = GlanceModifier, )
{
    val context = LocalContext.current
    val setup = result.setup
    val size = LocalSize.current
    // Compact layout when the widget is small in both dimensions
    val isCompact = remember(size.width, size.height) { size.width < 180.dp && size.height < 110.dp }
    var subtitleStyle = if (isCompact) WidgetStyle.header5 else WidgetStyle.header4
    var titleStyle = if (isCompact) WidgetStyle.subheader5 else WidgetStyle.subheader4
    // This height is used by the spinner and by every icon, so they stay the same size: 24.dp when
    // compact, 32.dp otherwise.
    var height = if (isCompact) 24.dp else 32.dp
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp).wrapContentHeight(), verticalAlignment = Alignment.CenterVertically)
    {
        // Takes all remaining width so the icons on the right keep their fixed size; maxLines = 1
        // keeps each text to a single line.
        Column(modifier = GlanceModifier.defaultWeight())
        {
            val title = setup.title
            if (title != null)
            {
                // Drawn only when the setup has a title, using the subtle colour on top of
                // titleStyle.
                Text(text = title, style = titleStyle.copy(color = WidgetStyle.subtle.color), maxLines = 1)
            }
            Row(modifier = GlanceModifier, verticalAlignment = Alignment.CenterVertically)
            {
                Text(text = setup.location.name, style = subtitleStyle, maxLines = 1)
                // Geolocated places get a small tinted location pin after the name.
                if (setup.location.isGeoLocation)
                {
                    Box(modifier = GlanceModifier.padding(start = 4.dp), contentAlignment = Alignment.Center)
                    {
                        Image(
                            provider = ImageProvider(R.drawable.ic_location),
                            contentDescription = context.getString(R.string.location_description),
                            modifier = GlanceModifier.size(14.dp),
                            colorFilter = ColorFilter.tint(WidgetStyle.theme.textColor),
                        )
                    }
                }
            }
        }
        // Only Success carries isRefreshing, so for an Error result isRefreshing is false and the
        // error icon shows instead of the spinner.
        val isRefreshing = if (result is WidgetResult.Success) result.isRefreshing else false
        val isError = result is WidgetResult.Error
        if (isRefreshing)
        {
            // The spinner has no click action, so this bar offers no refresh while one is running.
            CircularProgressIndicator(GlanceModifier.size(height), WidgetStyle.theme.textColor)
        }
        else if (isError)
        {
            Image(
                provider = ImageProvider(R.drawable.ic_error),
                contentDescription = context.getString(R.string.error_description),
                modifier = GlanceModifier.size(height).clickable(refreshAction),
                colorFilter = ColorFilter.tint(WidgetStyle.theme.textColor),
            )
        }
        else
        {
            // Fallback icon, drawn in its own drawable colours without the theme tint the other
            // icons get.
            Image(
                provider = ImageProvider(R.drawable.ic_refresh),
                contentDescription = null,
                modifier = GlanceModifier.size(height).clickable(refreshAction),
                contentScale = ContentScale.Fit,
            )
        }
        // Below API 31 the widget shows its own configure button
        if (android.os.Build.VERSION.SDK_INT < 31)
        {
            Box(modifier = GlanceModifier.padding(start = 8.dp))
            {
                // Padded 8.dp from the status icon and sized the same, opening configuration
                // through configureAction.
                Image(
                    provider = ImageProvider(R.drawable.ic_settings),
                    contentDescription = null,
                    modifier = GlanceModifier.size(height).clickable(configureAction),
                    colorFilter = ColorFilter.tint(WidgetStyle.theme.textColor),
                )
            }
        }
    }
}
