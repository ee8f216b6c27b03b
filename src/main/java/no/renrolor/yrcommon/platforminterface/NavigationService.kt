/*
 * Platform interface that carries out a NavigationBO, given the current Activity and a child
 * FragmentManager.
 */
package no.renrolor.yrcommon.platforminterface

import android.app.Activity
import androidx.fragment.app.FragmentManager
import no.renrolor.yr.domain.navigation.NavigationBO

interface NavigationService {
    fun goTo(navigation: NavigationBO, activity: Activity, childFragmentManager: FragmentManager)
}
