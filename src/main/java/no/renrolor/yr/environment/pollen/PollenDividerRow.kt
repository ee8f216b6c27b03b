/*
 * A list row holder for the divider between days; it binds nothing.
 */
package no.renrolor.yr.environment.pollen

import android.view.View

class PollenDividerRow(itemView: View) : PollenRowView(itemView)
