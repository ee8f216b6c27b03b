/*
 * Shows the location-permission layout and, when its settings link is tapped, asks the hosting
 * BaseActivity for background location access, hands the outcome to the constructor callback, and
 * closes.
 */
package no.renrolor.yr.onboarding.view

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.databinding.FragmentDialogLocationPermissionBinding

// The default gives the no-argument constructor the system uses to recreate the dialog; a recreated
// dialog has no caller's callback, so its result is dropped.
class BackgroundPermissionDialog(private val backgroundGranted: (granted: Boolean) -> Unit = {}) : DialogFragment() {

    companion object {
        const val TAG = "permission_dialog"
    }

    private var _binding: FragmentDialogLocationPermissionBinding? = null
    // The binding exists only between onCreateView and onDestroyView; reading binding outside that
    // window throws a NullPointerException.
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDialogLocationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view be released while the fragment object itself may
        // live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSettingsLink.setOnClickListener { queryForBackgroundLocationPermission() }
    }

    private fun queryForBackgroundLocationPermission() {
        // This cast throws ClassCastException if the dialog is shown from an activity that is not
        // a BaseActivity.
        val baseActivity = activity as BaseActivity

        // Background location is a separate permission only from Android 10 (Q). Below that,
        // nothing is requested and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            baseActivity.requestPermission(arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), backgroundGranted)
        }
        // Dismisses immediately after starting the request, on every API level, without waiting
        // for the result.
        dismiss()
    }
}
