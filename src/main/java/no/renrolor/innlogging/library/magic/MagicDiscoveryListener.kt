/*
 * Receives NsdManager discovery callbacks, tracks whether discovery is running and keeps the most
 * recently found service. When a found service has the login service type, its name is pushed to
 * magicLoginHostDiscoveredFlow; losing any service clears that value to null. Resolution is not
 * automatic: a caller must invoke continueMagicLogin after a service was found, and the resolved
 * info then goes to the callback registered beforehand.
 */
package no.renrolor.innlogging.library.magic

import timber.log.Timber
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Discovers the login service via mDNS and resolves the service
 */
class MagicDiscoveryListener(
    private val nsdManager: NsdManager,
    private val magicAndQrLoginFlowProvider: MagicAndQrLoginFlowProvider,
) : NsdManager.DiscoveryListener {

    /**
     * Set for every found service, not only the login type, so a later non-matching find replaces
     * it.
     */
    internal var discoveredServiceInfo: NsdServiceInfo? = null
    var isDiscovering = false
        private set

    /**
     * Read only when resolution succeeds; if it is still null then, the resolved info is dropped.
     */
    var onServiceResolvedCallback: (suspend (NsdServiceInfo) -> Unit)? = null
    internal val networkServiceResListener: NsdManager.ResolveListener = object : NsdManager.ResolveListener {

        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
            Timber.e("Resolve failed: $errorCode")
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
            Timber.d("Resolved service. ${serviceInfo.serviceName}")
            // The callback is suspending, so it is started in a coroutine on the default
            // dispatcher rather than called directly from this listener method.
            GlobalScope.launch(Dispatchers.Default) {
                onServiceResolvedCallback?.invoke(serviceInfo)
            }
        }
    }

    fun continueMagicLogin() {
        // Does nothing until onServiceFound has stored a service.
        discoveredServiceInfo?.let {
            try {
                nsdManager.resolveService(it, networkServiceResListener)
            } catch (ex: IllegalArgumentException) {
                Timber.d("Illegal Argument: Assuming that service is already registered. Ex: $ex ")
            }
        }
    }

    override fun onDiscoveryStarted(serviceType: String?) {
        Timber.d("Discovery started: $serviceType")
        isDiscovering = true
    }

    override fun onDiscoveryStopped(serviceType: String?) {
        isDiscovering = false
        Timber.d("Discovery stopped: $serviceType")
    }

    override fun onServiceFound(serviceInfo: NsdServiceInfo) {
        Timber.d("New service found! ${serviceInfo.serviceName}: ${serviceInfo.serviceType}")
        if (serviceInfo.serviceType == "_nrk-login._tcp.") {
            magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = serviceInfo.serviceName
        }
        discoveredServiceInfo = serviceInfo
    }

    override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
        Timber.d("Service lost: ${serviceInfo?.serviceName}")
        magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = null
    }

    override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
        Timber.d("Start discovery failed: $serviceType: $errorCode")
        nsdManager.stopServiceDiscovery(this)
    }

    override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
        Timber.d("Stop discovery failed: $serviceType: $errorCode")
        nsdManager.stopServiceDiscovery(this)
    }

    fun registerOnServiceResolvedCallback(callback: suspend (NsdServiceInfo) -> Unit) {
        onServiceResolvedCallback = callback
    }
}
