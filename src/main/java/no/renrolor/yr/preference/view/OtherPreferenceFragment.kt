/*
 * Shows the miscellaneous settings screen built from R.xml.preference_other. It fills the version
 * entry's summary from the package manager, opens a third-party notice dialog, deletes stored
 * weather data on a background thread, and shows snackbars after deletion and after a successful
 * feedback result. Dependencies arrive through inject, which builds a PreferenceComponent around
 * the host activity, so databaseManagementDao can only be used after inject has run while an
 * activity was attached. onCreatePreferences runs the base setup first, because the summary and
 * listener steps look up preferences that must already be inflated.
 */
package no.renrolor.yr.preference.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.preference.Preference
import timber.log.Timber
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.R
import no.renrolor.yr.injector.components.AppComponent
import no.renrolor.yr.common.util.AppUtils
import no.renrolor.yr.common.view.SnackBarUtil
import no.renrolor.yr.preference.di.PreferenceComponent
import no.renrolor.yr.preference.di.PreferenceModule
import app.weather.source.DatabaseManagementDao

class OtherPreferenceFragment : PreferenceFragmentBase() {
    @Inject
    lateinit var databaseManagementDao: DatabaseManagementDao

    /**
     * Kept as a field and used by onActivityResult; the deletion callback creates its own
     * SnackBarUtil instead.
     */
    private val snackbar = SnackBarUtil()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        setVersionSummary()
        setupListeners()
    }

    private fun setupListeners() {
        findPreference(resources.getString(R.string.preference_key_third_party)).setOnPreferenceClickListener {
            openThirdPartyDialog()
            false
        }

        findPreference(resources.getString(R.string.preference_key_clear_weather_data)).setOnPreferenceClickListener {
            // Clears the stored data off the main thread, then confirms with a snackbar
            Completable.create { emitter ->
                try {
                    // runBlocking lets the suspending deleteAllData run inside the blocking
                    // Completable body, which sits on an IO thread because of subscribeOn.
                    runBlocking { databaseManagementDao.deleteAllData() }
                } catch (e: Throwable) {
                    // Errors are only logged, and the finally block completes the emitter in every
                    // case, so the confirmation snackbar appears even when deletion throws.
                    Timber.e(e)
                } finally {
                    emitter.onComplete()
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The view is null once the fragment's view has been destroyed; in that case the
                // snackbar is skipped.
                view?.let {
                    SnackBarUtil().showWhite(it, getString(R.string.deleted_downloaded_data))
                }
            }
            // Returning false leaves the click unhandled, so the preference keeps its default
            // click behaviour.
            false
        }

        // Uses the shared SkyAnimationListener object rather than a lambda.
        findPreference(resources.getString(R.string.preference_key_sky_animation_mode)).onPreferenceClickListener = SkyAnimationListener
    }

    private fun setVersionSummary() {
        val activity = activity

        activity?.let {
            // This is ugly, but .getPackageInfo throws an exception:
            val versionName = try {
                // Flags 0 requests only the basic package info; if the package lookup fails, the
                // summary falls back to "-".
                activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

            } catch (e: PackageManager.NameNotFoundException) {
                Timber.w(e, "Could not find package info: versionName")
                "-"
            }
            val versionPreference = findPreference(getString(R.string.preference_key_version))
            versionPreference.summary = versionName
        }


    }

    private fun openThirdPartyDialog() {
        val activity = activity
        activity?.let {
            // Inflated with a null parent because the dialog supplies the container through
            // setView.
            val dialogView = activity.layoutInflater.inflate(R.layout.view_3rd_party, null)

            AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.preference_third_party_title))
                    .setView(dialogView)
                    .setPositiveButton(resources.getString(R.string.close), DialogInterface.OnClickListener { dialog, button -> dialog.dismiss() }
                    )
                    .create()
                    .show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 789 combined with RESULT_OK shows the feedback snackbar; any other
        // result is ignored here.
        if (requestCode == 789) {
            if (resultCode == Activity.RESULT_OK) {
                snackbar.showWhite(view!!, getString(R.string.feedback_success))
            }
        }
    }

    override fun inject(appComponent: AppComponent) {
        val activity = activity
        activity?.let {
            PreferenceComponent.builder().appComponent(appComponent).preferenceModule(PreferenceModule(activity)).build().inject(this)
        }
    }

    /**
     * This screen registers no shared-preference change handling.
     */
    override val sharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    override val preferencesXml = R.xml.preference_other


    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * Clicking the sky animation mode entry turns on the debug mode toggle. It returns false, so
     * the preference's normal handling still runs.
     */
    private object SkyAnimationListener : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference): Boolean {
            AppUtils.DebugModeToggle.setEnabled(true)
            return false
        }
    }
}
