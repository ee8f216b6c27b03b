/*
 * Declares a settings contract that exposes an activity class, display strings and a count. It
 * also has several boolean status checks, a permission-status flow, and reset and clear
 * operations.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import permissions.PermissionStatus

interface AppSettings {
    val activityClass: Class<*>
    fun isEnabled(): Boolean
    fun isAvailable(): Boolean
    fun isVisible(): Boolean
    fun isConnected(): Boolean
    fun observeState(): Flow<PermissionStatus>
    val url: String
    val title: String
    val subtitle: String
    fun reset()

    val count: Int

    fun isDismissed() : Boolean

    fun isLoading() : Boolean

    fun clear()
    fun isSupported() : Boolean
}
