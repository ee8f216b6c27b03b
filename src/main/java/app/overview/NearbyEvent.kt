/*
 * Defines the events the nearby overview can emit. Plain signals are data objects, and the cases
 * that carry a modal, an info type or a label are data classes. The chart drag, chart click and
 * observation-change events override toString, so their output reads as LogChartDrag,
 * LogChartClick and LogChangeObservations instead of the class name.
 */
package app.overview

interface NearbyEvent{
    data object NearbyRefreshEvent : NearbyEvent
    data class OpenModalEvent(val modal: DataItem?) : NearbyEvent
    data object OpenAuroraInfoEvent : NearbyEvent
    data object OpenAuroraObservationEvent : NearbyEvent
    data object SubmitWaterTemperatureEvent : NearbyEvent
    data object RegisterWaterTemperatureEvent : NearbyEvent
    data object ScrolledToTopEvent : NearbyEvent
    data class InfoOpenedEvent(
        val infoModal: DataType,
    ) : NearbyEvent
    data class ChartDragEvent(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChartDrag(label=$label)"
        }
    }
    data class ChartClickEvent(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChartClick(label=$label)"
        }
    }
    data class ChangeObservationsEvent(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChangeObservations(label=$label)"
        }
    }
}
