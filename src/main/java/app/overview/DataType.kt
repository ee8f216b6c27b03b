/*
 * Names the kinds of data as a closed set in which all but UV are singletons; UvType carries a
 * link string, so two UvType values are equal only when their links match.
 */
package app.overview

/** Types of data */
sealed interface DataType {

    data object SunType : DataType {
        override fun toString() = "Sun"
    }

    data object MoonType : DataType {
        override fun toString() = "Moon"
    }

    data object TideType : DataType {
        override fun toString() = "Tide"
    }

    data object PollenType : DataType {
        override fun toString() = "Pollen"
    }

    data class UvType(val uvLink: String) : DataType {
        override fun toString() = "UV(uvLink=$uvLink)"
    }

    data object AirPollutionType : DataType {
        override fun toString() = "AirPollution"
    }

}
