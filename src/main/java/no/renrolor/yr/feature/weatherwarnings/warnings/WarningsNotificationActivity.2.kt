/*
 * Shows the weather warnings reached from a notification, as either a list of warnings or one
 * warning's detail view. While the activity is started, it collects the view model's notification
 * flow and copies the location and warnings into the view model. The Compose UI reads them back
 * through showWarning, presentedWarning, location and warningList. A single received warning opens
 * straight into its detail view, while several start on the list.
 */
package no.renrolor.yr.feature.weatherwarnings.warnings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.renrolor.yr.domain.StatusCode
import no.renrolor.yr.domain.bo.warnings.Warnings
import no.renrolor.yr.domain.navigation.NavigationBO
import no.renrolor.yr.feature.weatherwarnings.R
import no.renrolor.yr.feature.weatherwarnings.warnings.view.WarningView
import no.renrolor.yr.feature.weatherwarnings.warnings.view.WarningsList
import no.renrolor.yr.library.commonui.attachLanguageToConfiguration
import no.renrolor.yr.library.commonui.compose.theme.YrComposableTheme
import no.renrolor.yrcommon.platforminterface.NavigationService
import timber.log.Timber

@AndroidEntryPoint
class WarningsNotificationActivity : AppCompatActivity() {

    @Inject
    lateinit var navigationService: NavigationService
    internal val viewModel: WarningsViewModel by viewModels()

    companion object {
        // Builds an explicit intent with no extras, because the warnings shown come from the view
        // model's flow and not from the intent.
        fun createIntent(context: Context): Intent {
            return Intent(context, WarningsNotificationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        // repeatOnLifecycle reruns this block each time the activity reaches STARTED and cancels
        // it below that state. Both setContent and the flow collection are therefore redone after
        // every stop and start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                this@WarningsNotificationActivity.setContent {
                    // Records whether the detail view was opened from the list. remember keeps it
                    // across recompositions, but it starts again as false whenever setContent runs
                    // anew.
                    var openFromList by remember { mutableStateOf(false) }
                    val emergencyWarningHeader = stringResource(R.string.warning_header)
                    YrComposableTheme {
                        if (viewModel.showWarning) {
                            // The detail view is drawn only when the presented warning's status
                            // code is OK. With any other status, nothing is drawn while
                            // showWarning stays true.
                            if (viewModel.presentedWarning.status.code == StatusCode.OK) {
                                AnimatedVisibility(viewModel.showWarning) {
                                    // The header is the generic warning header when opened from
                                    // the list, and the location name otherwise.
                                    WarningView(viewModel.presentedWarning, if (openFromList) emergencyWarningHeader else viewModel.location,
                                        {
                                            // Closing the detail view returns to the list only
                                            // when there are two or more warnings. With one
                                            // warning or none, there is no list to go back to, so
                                            // the activity finishes.
                                            if (viewModel.warningList.size > 1) {
                                                viewModel.openWarning(false)
                                            } else {
                                                finish()
                                                openFromList = false
                                            }
                                        },
                                        { weatherNavigationIntent ->
                                            val target = weatherNavigationIntent as NavigationBO
                                            navigationService.goTo(
                                                target,
                                                this@WarningsNotificationActivity,
                                                this@WarningsNotificationActivity.supportFragmentManager
                                            )
                                        }
                                    )
                                }
                            }
                        } else {
                            WarningsList(viewModel.location, viewModel.warningList, {
                                show, warning ->
                                if (show) {
                                    // The chosen warning is stored before openWarning runs, so the
                                    // detail view renders that warning rather than the previous
                                    // one.
                                    viewModel.setWarning(warning)
                                }
                                openFromList = show
                                viewModel.openWarning(show)
                            }
                            ) {
                                // The trailing lambda is the list's close action, which ends the
                                // activity.
                                finish()
                            }
                        }
                    }
                }

                // launchIn(this) ties collection to the repeatOnLifecycle scope, so it stops
                // together with the content block.
                viewModel.warningsNotificationFlow.onEach {
                    when (it) {
                        is Warnings.WeatherWarnings -> {
                            // A null location name becomes an empty header.
                            viewModel.setLocationHeader(it.locationName ?: "")
                            val warning = it.listOfWarnings
                            if (warning != null) {
                                viewModel.setWarnings(warning)
                                // Exactly one warning skips the list. For example, a list of three
                                // stays on the list, while a list of one opens the detail view
                                // with warning[0].
                                if (warning.size == 1) {
                                    viewModel.openWarning(true)
                                    viewModel.setWarning(warning[0])
                                }
                            }
                            Timber.d("Weather warnings $it")
                        }
                        else -> {
                            // Any other Warnings type is only logged, and the view model keeps its
                            // previous state.
                            Timber.d("No weather warnings")
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The language is applied to the configuration before the base context is attached, so
        // resources resolve in that language. A null newBase passes null to super.
        val newCtx = newBase?.attachLanguageToConfiguration()
        super.attachBaseContext(newCtx)
    }
}
