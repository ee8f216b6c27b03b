/*
 * Fills one severity row from a distribution list entry. When a pollen type is present, the row
 * shows a tinted chip with the severity name and the pollen name beside it. Otherwise it shows a
 * fallback text. Child views are looked up by id on every bind.
 */
package no.renrolor.yr.environment.pollen

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import no.renrolor.yr.R
import no.renrolor.yr.library.commonui.AndroidColorMapper
import no.renrolor.yr.library.commonui.AndroidStringMapper

class PollenSeverityRow(private val severityRow: ViewGroup) : PollenRowView(severityRow) {

    fun bindTo(pollenDistributionData: PollenListDistributionItem?) {

        // A null entry and an entry with a null type both take the fallback branch.
        val pollenDistribution = pollenDistributionData?.pollenDistribution
        val containerSeverityChip = severityRow.findViewById<LinearLayout>(R.id.containerSeverityChip)
        val severityText = severityRow.findViewById<TextView>(R.id.textViewSeverityChip)
        val descriptionText = severityRow.findViewById<TextView>(R.id.textViewSeverityRowDescription)

        if (pollenDistribution != null) {
            containerSeverityChip.visibility = View.VISIBLE
            severityText.text = (severityRow.context.getText(AndroidStringMapper.map(pollenDistribution.distribution.nameResource)))
            containerSeverityChip.background.setTint(ContextCompat.getColor(severityRow.context, AndroidColorMapper.map(pollenDistribution.distribution.color)))
            descriptionText.text = pollenDistribution.name
        } else {
            // INVISIBLE keeps the chip's layout space, and its previous text and tint are not
            // reset.
            containerSeverityChip.visibility = View.INVISIBLE
            descriptionText.setText(R.string.no_pollen_expected)
        }
    }
}
