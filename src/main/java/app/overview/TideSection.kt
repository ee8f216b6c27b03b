package app.overview

import java.io.Serializable
import tides.TideState

/** Section for tide data */
class TideSection(title: String, val tide: TideState?) : NearbyListItem(title, true, 9),
        Serializable
