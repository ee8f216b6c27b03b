/*
 * Bottom sheet that lists a tide forecast. Its view is reached through a binding that exists only
 * between onCreateView and onDestroyView. onViewCreated sets up the list's layout and dividers and
 * wires the info icon. It then reads a TideBOModel from the arguments and, when that holds a
 * forecast, builds a TideDataRecyclerAdapter for it and shows the zone name.
 */
package no.renrolor.yr.environment.tide

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import no.renrolor.yr.R
import no.renrolor.yr.databinding.FragmentTideBinding
import no.renrolor.yr.domain.bo.tide.TideBOModel
import no.renrolor.yr.domain.bo.tide.TideForecastBO
import no.renrolor.yr.feature.nearby.info.InfoFragment
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground

class TideFragment : BottomSheetDialogFragment() {

    private var tvLocationName: TextView? = null
    private lateinit var recyclerTide: RecyclerView

    private lateinit var tideRecyclerAdapter: TideDataRecyclerAdapter
    private var tideForecast: TideForecastBO? = null

    private var _binding: FragmentTideBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FragmentTideBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy, which the fragment instance can
        // outlive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()

        recyclerTide = view.findViewById(R.id.recycler_tide )

        binding.recyclerTide.layoutManager = LinearLayoutManager(binding.recyclerTide.context, LinearLayoutManager.VERTICAL, false).also {
            // The theme wrapper gives DividerItemDecoration a theme to resolve its divider
            // drawable from.
            binding.recyclerTide.addItemDecoration(
                TideDividerDecoration(
                    ContextThemeWrapper(binding.recyclerTide.context, R.style.AppTheme),
                    LinearLayoutManager.VERTICAL
                )
            )
        }

        binding.ivInfoIcon.setOnClickListener{
            InfoFragment.newInstance("TIDE").show(childFragmentManager, "tide_info")
        }

        tideForecast?.run { bindTo(this) }

        // Missing data or a TideFailed result leaves the list without an adapter. Any other model
        // is treated as TideWrapperBO and must carry a non-null forecast.
        arguments?.run {
            if (!containsKey(KEY_TIDE_FRAGMENT_DATA)) return@run

            val bo = getSerializable(KEY_TIDE_FRAGMENT_DATA) as TideBOModel
            if (bo is TideBOModel.TideFailed) return@run

            val model = bo as TideBOModel.TideWrapperBO
            tideRecyclerAdapter = TideDataRecyclerAdapter(model.tideForecast!!)
            binding.tvLocationName.text = model.tideForecast?.zoneName ?: ""
            binding.recyclerTide.adapter = tideRecyclerAdapter
        }

    }

    /**
     * Needs non-null data, and it replaces the adapter rather than updating the existing one.
     */
    private fun bindTo(data: TideForecastBO?) {
        tideForecast = data
        tideRecyclerAdapter = TideDataRecyclerAdapter(tideForecast!!)
        binding.tvLocationName.text = tideForecast!!.zoneName
        binding.recyclerTide.adapter = tideRecyclerAdapter
    }

    override fun getTheme(): Int {
        return R.style.Theme_NoWiredStrapInNavigationBar
    }

    companion object {

        /**
         * Arguments key under which a serialized TideBOModel is expected.
         */
        const val KEY_TIDE_FRAGMENT_DATA = "key_tide_fragment_data"

    }

}
