/*
 * Builds the multiple-choice bottom sheet as a ComposeView. onCreateView first gives the view
 * model the MultipleChoiceType it should load, then renders MultipleChoiceBottomSheet from the
 * current value of multipleChoicesFlow. The sheet's intents go to viewModel::intent, and its close
 * action goes to dismiss().
 */
package no.renrolor.yr.feature.settings.multiplechoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.domain.bo.setting.SettingsBO
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme

/**
 * Hosted by MultipleChoiceActivity: shows the choices of the setting whose MultipleChoiceType ordinal is the
 * "BUNDLE_ID_TYPE" argument; dismissing it closes the host activity.
 */
@AndroidEntryPoint
class MultipleChoiceFragment : Hilt_MultipleChoiceFragment() {

    /**
     * Scoped to this fragment and built by the Hilt factory from the base class.
     */
    private val viewModel: MultipleChoiceViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments() throws if no arguments were set, a missing key reads as 0 and so
        // picks the first entry, and an ordinal past the end throws. This runs again on each view
        // creation.
        viewModel.setMultipleChoice(SettingsBO.MultipleChoiceType.entries[requireArguments().getInt("BUNDLE_ID_TYPE")])
        return ComposeView(requireContext()).apply {
            setContent {
                YrComposableTheme {
                    // collectAsState recomposes the sheet each time the flow emits.
                    MultipleChoiceBottomSheet(viewModel.multipleChoicesFlow.collectAsState().value, viewModel::intent, ::dismiss)
                }
            }
        }
    }

    fun dismiss() {
        // Does nothing while the fragment has no activity.
        activity?.finish()
    }
}
