/*
 * Shows an aurora forecast in a bottom sheet, reading an AuroraBOModel.AuroraSuccess from the
 * fragment arguments and dismissing itself if that value is missing or cannot be read. When the
 * view is created, it fills the subtitle and the Kp, cloud and status views from the first
 * interval. It then binds the legend, the cloud chart, a helper chart for touch exploration and
 * the main aurora chart. Choosing an interval on a chart rebinds those detail views, and a choice
 * on the main chart also locks sheet dragging for a short time through one job that can be
 * cancelled.
 */
package no.renrolor.yr.environment.aurora

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import no.renrolor.yr.R
import no.renrolor.yr.chart.nativeview.aurora.data.AuroraChartData
import no.renrolor.yr.chart.nativeview.aurora.data.toChartData
import no.renrolor.yr.chart.nativeview.cloud.data.CloudChartData
import no.renrolor.yr.chart.nativeview.cloud.data.toCloudData
import no.renrolor.yr.databinding.FragmentAuroraBinding
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import no.renrolor.yr.domain.bo.aurora.AuroraInterval
import no.renrolor.yr.feature.nearby.info.InfoFragment
import no.renrolor.yr.library.commonui.extensions.addAlpha
import no.renrolor.yr.library.commonui.extensions.expandAndSkipCollapse
import no.renrolor.yr.library.commonui.extensions.isTouchExplorationEnabled
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground

import timber.log.Timber

class AuroraFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentAuroraBinding? = null
    /**
     * Throws if it is used outside the view lifecycle, that is, before onCreateView or after
     * onDestroyView has cleared _binding.
     */
    private val binding: FragmentAuroraBinding get() = _binding!!

    /**
     * Holds the pending job that turns dragging back on, so a new selection can cancel it and
     * restart the delay.
     */
    private var sheetDragJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuroraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        expandAndSkipCollapse()
        // A missing key gives null, and any exception while reading, including a failed cast to
        // AuroraSuccess, is logged and also gives null.
        val auroraSuccess = try {
            arguments?.takeIf { it.containsKey(KEY_AURORA_FRAGMENT_DATA) }
                ?.let { it.getSerializable(KEY_AURORA_FRAGMENT_DATA) as AuroraBOModel.AuroraSuccess }
        } catch (e: Exception) {
            Timber.e(e, "Error opening aurora")
            null
        }
        if (auroraSuccess != null) {
            // first() throws on an empty list, so the model must have at least one interval, and
            // that first interval is the initial selection.
            bindToInterval(auroraSuccess.intervals.first())
            binding.auroraLegendView.bindTo(auroraSuccess.activeLegends)
            binding.cloudChartView.bindTo(auroraSuccess.toCloudData(), CloudChartData.ChartColor(ContextCompat.getColor(requireContext(), R.color.theme_surface)))
            val talkBackContext = binding.talkBackChartView.context
            val isTouchExploration = talkBackContext.isTouchExplorationEnabled()
            binding.textViewTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            // The helper chart is shown only while touch exploration is on, and its callback
            // announces the chosen interval and selects it by index on the main chart.
            binding.talkBackChartView.isVisible = isTouchExploration
            binding.talkBackChartView.bindTo(auroraSuccess.intervals.size) { index ->
                val interval = auroraSuccess.intervals[index]
                binding.auroraChartView.announceForAccessibility(interval.talkBackText)
                binding.auroraChartView.selectInterval(index)
            }
            // The touch-exploration flag is passed negated, so this argument is false whenever the
            // helper chart is visible.
            binding.auroraChartView.bindTo(
                auroraSuccess.toChartData(true),
                AuroraChartData.ChartColor(
                    ContextCompat.getColor(requireContext(), R.color.theme_text_weak),
                    ContextCompat.getColor(requireContext(), R.color.theme_divider),
                    ContextCompat.getColor(requireContext(), R.color.theme_aurora_select),
                    resources.getBoolean(R.bool.isDayMode),
                    ContextCompat.getColor(requireContext(), R.color.theme_aurora_graph_1),
                    ContextCompat.getColor(requireContext(), R.color.theme_aurora_graph_2),
                    ContextCompat.getColor(requireContext(), R.color.theme_surface).addAlpha(125)
                ),
                AuroraChartData.ConditionLabel(
                    resources.getString(R.string.aurora_no_activity),
                    resources.getString(R.string.aurora_low_activity),
                    resources.getString(R.string.aurora_high_activity),
                ),
                { index ->
                    val interval = auroraSuccess.intervals[index]
                    // Each selection locks dragging again before the detail views are rebound.
                    tempDisableSheetDrag()
                    bindToInterval(interval)
                },
                !isTouchExploration,
                true,
                true
            )
            // The info dialog opens in the child fragment manager under the tag "aurora_info".
            view.findViewById<ImageView>(R.id.imageViewMoreInfo).setOnClickListener {
                InfoFragment
                    .newInstance("AURORA")
                    .show(
                        childFragmentManager,
                        "aurora_info"
                    )
            }
        } else {
            // Without valid data the sheet closes at once, and nothing is bound.
            dismiss()
        }
    }

    // Locks sheet dragging and re-enables it after a short delay.
    private fun tempDisableSheetDrag() {
        // BottomSheetDialogFragment creates a BottomSheetDialog by default, which is what this
        // cast relies on.
        val modalBottomSheetBehavior = (dialog as BottomSheetDialog).behavior
        modalBottomSheetBehavior.isDraggable = false
        // Cancelling the previous job keeps dragging locked through quick repeated selections:
        // selections at 0 ms and 300 ms turn dragging back on at 800 ms.
        sheetDragJob?.cancel()
        // The job runs in the fragment's lifecycleScope, so if the fragment is destroyed before
        // the delay ends, the job is cancelled and dragging stays off.
        sheetDragJob = lifecycleScope.launchWhenCreated {
            delay(FlyByTogglingIntervalMS)
            modalBottomSheetBehavior.isDraggable = true
        }
    }

    /**
     * Fills the four detail views from one interval, both for the initial interval and for each
     * later selection.
     */
    private fun bindToInterval(interval: AuroraInterval) {
        binding.textViewSubTitle.text = interval.label.long
        binding.auroraKpView.bindTo(interval.kpIndex)
        binding.auroraCloudView.bindTo(interval.cloudCover.label)
        binding.auroraStatusView.bindTo(interval.condition)
    }

    override fun getTheme(): Int {
        return R.style.Theme_NoWiredStrapInNavigationBar
    }

    companion object {

        /**
         * The caller puts a serializable AuroraSuccess in the arguments under this key.
         */
        const val KEY_AURORA_FRAGMENT_DATA = "key_aurora_fragment_data"
        private const val FlyByTogglingIntervalMS = 500L
    }
}
