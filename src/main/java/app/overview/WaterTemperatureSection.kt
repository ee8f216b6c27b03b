package app.overview

import watertemp.WaterTemperatureState

/** Sea surface temperature data items */
class WaterTemperatureSection(title: String, val waterTemperatures: WaterTemperatureState?) :
    NearbyListItem(title, true, 10)
