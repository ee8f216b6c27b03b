/*
 * Draws forecast intervals in one vertically centred row where each interval gets an equal-weight
 * slot.
 */
package app.widget.common

import androidx.glance.GlanceModifier

@androidx.compose.runtime.Composable
fun LongIntervalsView(intervals: List<widget.ForecastLongInterval>, showIcon: kotlin.Boolean, hideFuture: kotlin.Boolean, modifier: androidx.glance.GlanceModifier = GlanceModifier, )
{
    androidx.glance.layout.Row(modifier,verticalAlignment = androidx.glance.layout.Alignment.CenterVertically)
{
    intervals.forEach {
        if (hideFuture == false || it.isToday == true)
        {
            widgetForecastInterval(interval = it,isDay = showIcon,modifier = GlanceModifier.defaultWeight())
        }
        else
        {
            // A hidden interval still takes an equal-weight spacer, so with hideFuture set the
            // shown intervals keep the same widths and positions.
            androidx.glance.layout.Spacer(GlanceModifier.defaultWeight())
        }
    }
}
}
