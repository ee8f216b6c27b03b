package app.overview

interface NearbyEvent{
    data object NearbyRefresh : NearbyEvent
    /**
     * modal may be null, so handlers must cope with an OpenModal that carries no DataItem.
     */
    data class OpenModal(val modal: DataItem?) : NearbyEvent
    data object LogOpenAuroraInfo : NearbyEvent
    data object LogOpenAuroraObservation : NearbyEvent
    data object LogSubmitWaterTemperature : NearbyEvent
    data object LogRegisterWaterTemperature : NearbyEvent
    data object ScrolledToTop : NearbyEvent
    /**
     * Unlike OpenModal, this always carries a non-null DataType.
     */
    data class LogInfoOpened(
        val infoModal: DataType,
    ) : NearbyEvent
    /**
     * With label "rain", toString yields LogChartDrag(label=rain), the same form a data class
     * prints by default.
     */
    data class LogChartDrag(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChartDrag(label=$label)"
        }
    }
    data class LogChartClick(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChartClick(label=$label)"
        }
    }
    data class LogChangeObservations(val label: String) : NearbyEvent {
        override fun toString(): String {
            return "LogChangeObservations(label=$label)"
        }
    }
}
