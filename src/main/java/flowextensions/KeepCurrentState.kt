package flowextensions

import widget.WidgetResult

/**
 * The state to store for a widget when this result arrives: a Loading over shown data keeps the
 * data on screen, marked as refreshing; any other result replaces the stored one.
 */
fun <T> WidgetResult<T>.keepCurrentState(current: WidgetResult<T>): WidgetResult<T> =
    if (this is WidgetResult.Loading && current is WidgetResult.Success) current.copy(isRefreshing = true) else this
