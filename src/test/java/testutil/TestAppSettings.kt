/*
 * Implements AppSettings with fixed answers so tests need no platform. Only the permission flow,
 * activity class, connection state and url come from the constructor.
 */
package testutil

import app.core.AppSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import permissions.PermissionStatus

/** The platform side of the settings for tests: fixed permissions, nothing dismissed or loading. */
class TestAppSettings(
    private val permissions: Flow<PermissionStatus> = MutableStateFlow(PermissionStatus(true, false, false, true, true, true)),
    override val activityClass: Class<*> = Any::class.java,
    private val connected: Boolean = false,
    override val url: String = "",
) : AppSettings {
    override fun isEnabled() = false
    override fun isAvailable() = true
    override fun isVisible() = true
    override fun isConnected() = connected
    /**
     * Returns the constructor's flow itself. The default state flow gives each new collector its
     * one status at once.
     */
    override fun observeState(): Flow<PermissionStatus> = permissions
    override val title = ""
    override val subtitle = ""
    override fun reset() {}
    override val count = 0
    override fun isDismissed() = true
    override fun isLoading() = false
    override fun clear() {}
    override fun isSupported() = true
}
