/*
 * Answers whether the currently active network reports internet capability, reaching
 * ConnectivityManager through the injected Context.
 */
package no.renrolor.yr.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import javax.inject.Inject

class NetworkUtil @Inject constructor(private val context: Context) {
    /** True when the active network reaches the internet. */
    fun haveNetworkConnection(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network there are no capabilities, so this returns false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
