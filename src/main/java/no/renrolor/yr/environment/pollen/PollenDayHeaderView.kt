/*
 * A list row holder that writes a day's heading text into its header view on each bind.
 */
package no.renrolor.yr.environment.pollen

import android.view.View
import android.widget.TextView
import no.renrolor.yr.R

class PollenDayHeaderView(private val headerView: View) : PollenRowView(headerView) {

    fun bindTo(text: String) {
        headerView.findViewById<TextView>(R.id.textViewPollenHeader).text = text
    }
}
