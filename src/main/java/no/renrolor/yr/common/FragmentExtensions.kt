/*
 * Treats a fragment as finishing when its activity is missing, finishing or destroyed, or when the
 * fragment is not added, is being removed or is detached.
 */
package no.renrolor.yr.common

import androidx.fragment.app.Fragment

object FragmentExtensions {
    fun Fragment.isFinishing(): Boolean = (activity?.isFinishing != false || activity?.isDestroyed != false || !isAdded || isRemoving || isDetached)
}
