/*
 * Shows a location picker for a widget as a Compose bottom sheet inside a fragment, and pops the
 * fragment off the back stack once the sheet closes. onCreateView builds a ComposeView that passes
 * a coroutine scope into LocationPickerContent. MultipleChoiceScreen expands the sheet on first
 * composition and renders success or empty content from a DataResult. Back presses and taps on the
 * dimmed background go to a dismiss callback. OnClose ends the screen in one of two ways:
 * dismiss() emits into collapseSheet, or the user collapses a sheet that was already opened, which
 * hasExpanded tracks.
 */
package no.renrolor.yr.feature.widgets.configuration.locationpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import no.renrolor.yr.domain.DataResult
import no.renrolor.yr.domain.bo.widget.WidgetLocationBO
import no.renrolor.yr.library.commonui.compose.theme.Dimens
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yr.library.commonui.compose.theme.blackTransparent

@AndroidEntryPoint
class WidgetConfigurationLocationFragment : Hilt_WidgetConfigurationLocationFragment() {

    internal val viewModel by viewModels<WidgetConfigurationLocationViewModel>()

    /**
     * Has no replay, so an emission made while OnClose is not collecting is dropped.
     */
    private val collapseSheet = MutableSharedFlow<Boolean>()
    /**
     * A plain field rather than Compose state, so setting it does not trigger recomposition, but
     * it keeps its value across recompositions.
     */
    private var hasExpanded = false

    companion object {
        const val BUNDLE_ID_WIDGET_ID = "BUNDLE_ID_WIDGET_ID"
    }

    /**
     * Suspends until the collector in OnClose receives the value; with no collector it returns and
     * nothing happens.
     */
    suspend fun dismiss() {
        collapseSheet.emit(true)
    }

    @Composable
    fun OnClose(
        bottomSheetScaffoldState: BottomSheetScaffoldState,
    ) {
        // Starts false and stays true after the first emission, because nothing ever emits false.
        val sheetExit by collapseSheet.collectAsState(initial = false)
        val isExpanded = bottomSheetScaffoldState.bottomSheetState.isExpanded
        val isCollapsed = bottomSheetScaffoldState.bottomSheetState.isCollapsed

        // Only finish after the sheet has been opened once, so the initial collapsed state doesn't close it
        if (isExpanded) {
            hasExpanded = true
        }

        when {
            sheetExit -> {
                // The constant key makes the effect start once and not restart on recomposition
                // while sheetExit stays true. finishFragment waits until the collapse animation
                // has finished.
                LaunchedEffect("BottomSheetExit") {
                    bottomSheetScaffoldState.bottomSheetState.collapse()
                    finishFragment()
                }
            }
            // Covers a user swipe-down after the sheet was opened: the sheet is already collapsed,
            // so the fragment pops with no further animation.
            hasExpanded && isCollapsed -> finishFragment()
            else -> {}
        }
    }

    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    internal fun MultipleChoiceScreen(
        multipleChoicesDataResult: DataResult<WidgetLocationBO>,
        onIntentListener: (WidgetLocationBO.PickLocationIntent) -> Unit,
        dismiss: () -> Unit
    ) {

        // The sheet starts collapsed, and with a peek height of 0 it starts fully hidden.
        val bottomSheetScaffoldState = rememberBottomSheetScaffoldState()
        val isExpanded = bottomSheetScaffoldState.bottomSheetState.isExpanded

        // Back is intercepted only while the sheet is expanded. Otherwise the default back
        // handling applies.
        BackHandler(enabled = isExpanded) {
            dismiss()
        }
        BottomSheetScaffold(
            sheetContent = {
                when (multipleChoicesDataResult) {
                    is DataResult.Success -> WidgetLocationsSuccessScreen(multipleChoicesDataResult.data, onIntentListener)
                    is DataResult.Empty -> WidgetEmptyLocationsScreen(multipleChoicesDataResult.emptyMessage, dismiss)
                    else -> {
                        //Nothing to display for other results
                    }
                }
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetShape = RoundedCornerShape(topStart = Dimens.corners, topEnd = Dimens.corners),
            sheetPeekHeight = 0.dp,
            backgroundColor = blackTransparent,
            content = {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable { dismiss() }
                )
            }
        )
        // Opens the sheet from its hidden, zero-peek state once, when this screen first enters
        // composition.
        LaunchedEffect("BottomSheetStart") {
            bottomSheetScaffoldState.bottomSheetState.expand()
        }

        OnClose(bottomSheetScaffoldState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {

            setContent {
                val scope = rememberCoroutineScope()
                YrComposableTheme {
                    LocationPickerContent(
                        scope
                    )
                }
            }
        }
    }
    internal fun finishFragment() {
        // Pops only while the fragment is attached to an activity, so a call after detach does
        // nothing.
        if (activity != null) {
            parentFragmentManager.popBackStack()
        }
    }
}
