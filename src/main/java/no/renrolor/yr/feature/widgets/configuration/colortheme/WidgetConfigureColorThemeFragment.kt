/*
 * Shows a bottom sheet where the user picks a color theme for one widget, drawn with Compose. The
 * companion's show builds the fragment, puts the widget id in its arguments, and shows it under a
 * tag built from that id. The Compose content watches the view model's color theme state and draws
 * the choice screen only on success, passing each user event to the view model's intent. A
 * separate coroutine watches finishedFlow and closes the sheet when it emits.
 */
package no.renrolor.yr.feature.widgets.configuration.colortheme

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

@AndroidEntryPoint
class WidgetConfigureColorThemeFragment : BottomSheetDialogFragment() {
    internal val viewModel: WidgetConfigureColorThemeViewModel by viewModels()
    companion object {
        const val BUNDLE_ID_WIDGET_ID = "BUNDLE_ID_WIDGET_ID"

        fun show(fragmentManager: FragmentManager, widgetId: Int) {
            val fragment = WidgetConfigureColorThemeFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_ID_WIDGET_ID, widgetId)
                }
            }
            // The tag includes the widget id, so widget 7 gets "color_theme_7" and sheets for
            // different widgets get distinct tags.
            fragment.show(fragmentManager, "color_theme_$widgetId")
        }
    }

    /**
     * The dialog is built with this style instead of the default bottom sheet theme.
     */
    override fun getTheme(): Int = R.style.Theme_NoWiredStrapInNavigationBar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        expandAndSkipCollapse()

        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts each time
            // it returns there. Any emission dismisses the sheet, whatever its value.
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
                val colorTheme by viewModel.colorThemeFlow.collectAsState()

                // Binding the state to a local val lets the smart cast to Success reach
                // result.data. Any other state draws nothing.
                when (val result = colorTheme) {
                    is DataResult.Success -> WidgetColorThemeChoicesScreen(result.data) {
                        viewModel.intent(it)
                    }

                    else -> Unit
                }
            }
        }
    }
}
