package pollen.model

/** One day's pollen: the formatted day and the pollen types expected, lowest level first. */
data class PollenForecast(val day: String, val listOfPollens: List<PollenType>)
