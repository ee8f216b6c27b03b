/*
 * Shows the legend under an aurora chart as a vertical list of four cloud-layer markers and a
 * cloud coverage label. The layout is inflated once, and then bindTo shows or hides each part for
 * an interval. A caller may call bindTo again for each new interval, since it sets every
 * visibility each time.
 */
package no.renrolor.yr.environment.aurora.chart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import no.renrolor.yr.R
import no.renrolor.yr.domain.bo.aurora.AuroraInterval

class AuroraLegendView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {

    private val viewLegendCloudHigh: View
    private val viewLegendCloudMiddle: View
    private val viewLegendCloudLow: View
    private val viewLegendCloudFog: View
    private val textViewCloudCoverage: TextView

    constructor(context: Context): this(context, null)

    /**
     * Inflation attaches the layout's children to this view, so the lookups below must come after
     * it.
     */
    init {
        val inflatedView = inflate(context, R.layout.view_aurora_legend, this)

        viewLegendCloudHigh = inflatedView.findViewById(R.id.viewLegendCloudHigh)
        viewLegendCloudMiddle = inflatedView.findViewById(R.id.viewLegendCloudMiddle)
        viewLegendCloudLow = inflatedView.findViewById(R.id.viewLegendCloudLow)
        viewLegendCloudFog = inflatedView.findViewById(R.id.viewLegendCloudFog)
        textViewCloudCoverage = inflatedView.findViewById(R.id.textViewCloudCoverage)
        orientation = VERTICAL
    }

    fun bindTo(activeLegends: AuroraInterval.ActiveLegends) {
        viewLegendCloudHigh.visibility = if (activeLegends.highCloud) VISIBLE else GONE
        viewLegendCloudMiddle.visibility = if (activeLegends.middleCloud) VISIBLE else GONE
        viewLegendCloudLow.visibility = if (activeLegends.lowCloud) VISIBLE else GONE
        viewLegendCloudFog.visibility = if (activeLegends.fogCloud) VISIBLE else GONE

        // The label stays visible if any one layer is active, for example fog alone; it is removed
        // only when all four flags are false.
        if ((!activeLegends.highCloud)
                && (!activeLegends.middleCloud)
                && (!activeLegends.lowCloud)
                && (!activeLegends.fogCloud)) {
            textViewCloudCoverage.visibility = GONE
        } else {
            textViewCloudCoverage.visibility = VISIBLE
        }
    }
}
