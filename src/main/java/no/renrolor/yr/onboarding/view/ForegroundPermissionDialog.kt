/*
 * Shows the same location-permission layout as the background dialog, but its link opens the
 * current-location settings screen and then closes the dialog. It asks for no permission itself.
 */
package no.renrolor.yr.onboarding.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import no.renrolor.yr.databinding.FragmentDialogLocationPermissionBinding
import no.renrolor.yr.feature.settings.currentlocation.SettingsCurrentLocationActivity

class ForegroundPermissionDialog() : DialogFragment() {

    private var _binding: FragmentDialogLocationPermissionBinding? = null
    /**
     * Valid only while the view exists; onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDialogLocationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSettingsLink.setOnClickListener { goToLocationSettings() }
    }

    private fun goToLocationSettings() {
        // requireActivity throws if the dialog is detached, while the Intent uses activity as its
        // context.
        requireActivity().startActivity(Intent(activity, SettingsCurrentLocationActivity::class.java))
        dismiss()
    }

}
