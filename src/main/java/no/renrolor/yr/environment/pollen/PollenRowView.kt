/*
 * Empty base for pollen view holders, passing the row view to ViewHolder.
 */
package no.renrolor.yr.environment.pollen

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class PollenRowView : RecyclerView.ViewHolder {
    public constructor(itemView : View) : super(itemView)
}
