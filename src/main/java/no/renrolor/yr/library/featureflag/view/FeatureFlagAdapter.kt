/*
 * Lists feature flags in a RecyclerView, with one FeatureFlagItemView per row. Lists passed to
 * submitList are diffed by key, so a flag whose values change is rebound in place rather than
 * replaced. Every row gets the same listener.
 */
package no.renrolor.yr.library.featureflag.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import no.renrolor.yr.library.featureflag.R

class FeatureFlagAdapter(
    val featureFlagCheckedListener: FeatureFlagCheckedListener
) : ListAdapter<FeatureFlagData, FeatureFlagAdapter.FeatureFlagViewHolder>(FeatureFlagDiffUtil()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureFlagViewHolder {
        // The cast requires the layout root to be a FeatureFlagItemView. Attaching is left to the
        // RecyclerView, so attachToRoot is false.
        val featureFlagView = LayoutInflater.from(parent.context).inflate(R.layout.view_feature_flag_item, parent, false) as FeatureFlagItemView
        return FeatureFlagViewHolder(featureFlagView)
    }

    override fun onBindViewHolder(holder: FeatureFlagViewHolder, position: Int) {
        holder.featureFlagItemView.bindTo(
            featureFlagData = getItem(position),
            featureFlagCheckedListener = featureFlagCheckedListener
        )
    }

    class FeatureFlagViewHolder(val featureFlagItemView: FeatureFlagItemView) : RecyclerView.ViewHolder(featureFlagItemView)

    class FeatureFlagDiffUtil : DiffUtil.ItemCallback<FeatureFlagData>() {
        override fun areItemsTheSame(oldRow: FeatureFlagData, newRow: FeatureFlagData): Boolean {
            return oldRow.key == newRow.key
        }

        /**
         * Data class equality covers key, useFirebase and localValue, so toggling either value
         * rebinds the row.
         */
        override fun areContentsTheSame(oldRow: FeatureFlagData, newRow: FeatureFlagData): Boolean {
            return oldRow == newRow
        }
    }
}
