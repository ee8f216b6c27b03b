/*
 * Bottom sheet that lists pollen types for one widget and closes itself when its view model
 * signals it is done. show() puts the widget id into the arguments under BUNDLE_ID_WIDGET_ID, and
 * the view model is scoped to this fragment. The Compose content draws the choices only while the
 * types flow holds a success, and each tapped row's intent goes back to the view model. Any
 * emission on finishedFlow dismisses the sheet.
 */
package no.renrolor.yr.feature.widgets.configuration.pollentypepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.feature.widgets.R
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.extensions.expandAndSkipCollapse
import no.renrolor.yr.library.commonui.extensions.setTransparentBackground

/**
 * Bottom sheet to pick the pollen type a pollen widget shows (written in the shape of
 * WidgetConfigureColorThemeFragment); closes once a type is picked.
 */
@AndroidEntryPoint
class WidgetConfigurationPollenTypeFragment : BottomSheetDialogFragment() {
    internal val viewModel: WidgetConfigurationPollenTypeViewModel by viewModels()
    companion object {
        const val BUNDLE_ID_WIDGET_ID = "BUNDLE_ID_WIDGET_ID"

        fun show(fragmentManager: FragmentManager, widgetId: Int) {
            val fragment = WidgetConfigurationPollenTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_ID_WIDGET_ID, widgetId)
                }
            }
            // The tag includes the widget id, so each widget's sheet has its own tag in the
            // fragment manager.
            fragment.show(fragmentManager, "pollen_type_$widgetId")
        }
    }

    override fun getTheme(): Int = R.style.Theme_NoWiredStrapInNavigationBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        expandAndSkipCollapse()

        lifecycleScope.launch {
            // Collection runs only while the view is at least started and begins again on each
            // return to started; any value on finishedFlow dismisses the sheet, whatever it holds.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishedFlow.collectLatest {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            YrComposableTheme {
                val pollenTypes by viewModel.widgetPollenTypesFlow.collectAsState()

                // Any result other than Success draws nothing, leaving the sheet empty until a
                // success arrives.
                when (val result = pollenTypes) {
                    is DataResult.Success -> WidgetPollenTypeChoicesScreen(result.data) {
                        viewModel.intent(it)
                    }

                    else -> Unit
                }
            }
        }
    }
}
