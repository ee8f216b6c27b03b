/*
 * Closed set of forecast events, so an exhaustive when needs just these two branches.
 */
package forecast

sealed interface ForecastEvent {
    data object ScrolledToTop : ForecastEvent
    data object RefreshData : ForecastEvent
}
