/*
 * Debug screen that shows either the debug log or the stored location history as plain text. The
 * TEXT_TYPE extra picks the content. The log branch reads the log text synchronously and scrolls
 * to the end of it. Any other value loads the history list off the main thread and keeps that
 * subscription so onDestroy can dispose it.
 */
package no.renrolor.yr.common.service.debuglogger

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import javax.inject.Inject
import no.renrolor.yr.AppIds
import no.renrolor.yr.R
import no.renrolor.yr.YrApplication
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.util.permission.LocationPermissions
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import no.renrolor.yrcommon.oldarchitecthure.service.database.HistoryService
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

class DebugTextViewerActivity : BaseActivity() {
    /**
     * Set by inject below through the preference component; only the history branch uses it.
     */
    @Inject
    lateinit var historyService: HistoryService
    companion object {
        /**
         * TEXT_TYPE value that selects the log view; any other value, or none, shows the history.
         */
        const val  TEXT_TYPE_DEBUG_LOG = "TEXT_TYPE_DEBUG_LOG"
    }

    /**
     * Holds the history subscription so onDestroy can dispose it, and stays null in the log
     * branch.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.layout_debug_logger)

        // extras!! throws if the activity is started without extras, while a missing TEXT_TYPE key
        // falls through to the history branch.
        when (intent.extras!!.getString("TEXT_TYPE")) {
            TEXT_TYPE_DEBUG_LOG -> {
                // A null debug logger yields null text, which is shown as "No logs".
                val logText = YrApplication.debugLogger()?.getAllLogs(this)
                findViewById<TextView>(AppIds.ViewIds.textViewDebugLogs).text = when {
                    logText.isNullOrEmpty() -> "No logs"
                    else -> LocationPermissions.formatLog(logText)
                }
                // post defers the scroll until the new text has been laid out, so fullScroll
                // reaches the real bottom.
                findViewById<ScrollView>(AppIds.ViewIds.scrollViewLogs).post {
                    findViewById<ScrollView>(AppIds.ViewIds.scrollViewLogs)
                            .fullScroll(View.FOCUS_DOWN)
                }
            }
            else -> {
                // The list is read on the io scheduler, and the TextView is updated on the main
                // thread.
                disposable = historyService.getHistoryList()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe( {
                            // Each entry becomes two lines, for example "#1: Id: abc, Favorite:
                            // true", followed by an indented Added line. timeAdded is read as
                            // epoch seconds and shown in the device's local time.
                            val ret = it.joinToString(separator = "\n") {
                                "#%s: Id: %s, Favorite: %s\n  Added: %s".format(
                                        it.order,
                                        it.id,
                                        it.favorite,
                                        Instant
                                                .ofEpochSecond(it.timeAdded)
                                                .atZone(ZoneId.systemDefault())
                                                .toLocalDateTime())
                            }
                            findViewById<TextView>(AppIds.ViewIds.textViewDebugLogs).text = ret
                        }, {
                            timber.log.Timber.e(it, "Failed to get database")
                            findViewById<TextView>(AppIds.ViewIds.textViewDebugLogs).text = "Failed to get database"
                        })

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a late history result from writing to the views of a destroyed activity.
        disposable?.dispose()
    }

    /**
     * Builds a PreferenceComponent on top of the app component and injects this activity's fields.
     */
    override fun inject(appComponent: AppComponent) {
        PreferenceComponent.builder()
                .appComponent(appComponent)
                .preferenceModule(PreferenceModule(this))
                .build().inject(this)
    }
}
