/*
 * Shows the pollen forecast in a bottom sheet that opens fully expanded. The sheet holds a list of
 * days built by PollenForecastAdapter, a link row that opens the source URL, and a button that
 * opens an info sheet. The forecast is handed in with setData and stored, and only onViewCreated
 * passes it on to the adapter and the link row. It must therefore be set before the view is
 * created in order to appear.
 */
package no.renrolor.yr.environment.pollen

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.renrolor.yr.R
import no.renrolor.yr.databinding.LayoutPollenFragmentBinding
import no.renrolor.yr.domain.bo.pollen.PollenBO
import no.renrolor.yr.feature.nearby.info.InfoFragment
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground

class PollenFragment : BottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var textViewLink: TextView
    private lateinit var containerMoreInfo: ConstraintLayout

    private val adapter = PollenForecastAdapter()
    private var pollenForecast: PollenBO.PollenForecastsBO? = null

    /**
     * The binding exists only between onCreateView and onDestroyView; reading binding outside that
     * span throws because of the non-null assertion.
     */
    private var _binding: LayoutPollenFragmentBinding? = null
    private val binding get() = _binding!!

    override fun getTheme(): Int {
        return R.style.Theme_NoWiredStrapInNavigationBar
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPollenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it lets the view hierarchy be released while the fragment itself is kept.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recyclerView)
        textViewLink = view.findViewById(R.id.textViewLink)
        containerMoreInfo = view.findViewById(R.id.containerMoreInfo)

        this.setTransparentBackground()
        setupRecycler()

        // With no forecast set yet, the list stays empty and the link row's text and click handler
        // are left unset.
        pollenForecast?.let {
            bindTo(it)
        }


        (this.dialog as? BottomSheetDialog)?.behavior?.apply {
            // Skipping the collapsed state means a drag down hides the sheet instead of stopping
            // at a collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        binding.moreInfoButton.setOnClickListener {
            InfoFragment.newInstance("POLLEN").show(childFragmentManager, "pollen_info")
        }
    }

    private fun setupRecycler() {
        with(binding.recyclerView) {
            this.layoutManager = LinearLayoutManager(this@PollenFragment.context)
            this.adapter = this@PollenFragment.adapter
            addItemDecoration(PollenItemPaddingDecor(0, R.dimen.padding_m))
        }
    }

    fun setData(pollenForecast: PollenBO.PollenForecastsBO) {
        this.pollenForecast = pollenForecast
    }

    private fun bindTo(pollenForecast: PollenBO.PollenForecastsBO) {
        setMoreInfoLink(pollenForecast)
        // The adapter needs a context to format day headings, so without an attached context only
        // the link is set.
        val ctx = context
        if (ctx != null) {
            adapter.setData(pollenForecast, ctx)
        }
    }

    private fun setMoreInfoLink(pollenForecast: PollenBO.PollenForecastsBO) {
        val url = pollenForecast.url
        val displayUrl = pollenForecast.displayUrl
        val base = getString(R.string.air_quality_link_text)
        // The link text is the localised prefix and the display URL, joined by a space.
        val descriptionText = String.format("%s %s", base, displayUrl)
        binding.textViewLink.text = descriptionText

        binding.containerMoreInfo.setOnClickListener {
            val openUrlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context?.startActivity(openUrlIntent)
        }
    }
}
