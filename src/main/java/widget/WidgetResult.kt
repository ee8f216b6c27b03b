package widget

import kotlinx.serialization.Serializable

/**
 * What a Glance widget shows: Loading, the loaded data (isRefreshing while a newer load runs) or
 * an error. Stored per widget as JSON through WidgetDataSerializer, so every state is
 * serializable; each state carries the widget's setup.
 */
@Serializable
sealed class WidgetResult<out T> {
    abstract val setup: WidgetSetup

    @Serializable
    data class Loading(override val setup: WidgetSetup = WidgetSetup.DEFAULT) : WidgetResult<Nothing>()

    @Serializable
    data class Success<out T>(
        override val setup: WidgetSetup,
        val data: T,
        val isRefreshing: Boolean = false,
    ) : WidgetResult<T>()

    @Serializable
    data class Error(
        override val setup: WidgetSetup,
        val error: WidgetError,
        val showUpdateLocationPermissionButton: Boolean = false,
    ) : WidgetResult<Nothing>()
}
