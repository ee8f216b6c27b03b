package pollen.model

/** Whether the pollen forecast is given for the place ("Ok") or not. */
enum class ForecastStatus { OK, UNAVAILABLE }
