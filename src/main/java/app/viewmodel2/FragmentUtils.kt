/*
 * Treats a fragment as inactive when it is detached, not added or being removed, or when its
 * activity is missing, finishing or destroyed.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment

object FragmentUtils {
    fun Fragment.isFragmentInactive(): Boolean {
        return (isDetached
                || !isAdded
                || isRemoving
                || activity?.isFinishing != false
                || activity?.isDestroyed != false)
    }
}
