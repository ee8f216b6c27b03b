/*
 * Represents the outcome of loading a widget's data as a sealed hierarchy of loading, success and
 * error states, each carrying the widget's setup. Because it is sealed, a `when` over it can cover
 * every case.
 */
package no.renrolor.yr.domain.bo.widget

/**
 * Each subclass passes its own setup up, so widgetSetup always equals that setup. Covariant T lets
 * Loading and Error, typed Nothing, stand in for a result of any T.
 */
sealed class WidgetResult<out T>(val widgetSetup: WidgetBO.WidgetSetup) {

    data class Loading(val setup: WidgetBO.WidgetSetup) : WidgetResult<Nothing>(setup)

    data class Success<out T>(val data: T, val setup: WidgetBO.WidgetSetup) : WidgetResult<T>(setup)

    /**
     * The open properties are overridden in each data class constructor, so message and setup take
     * part in equals and copy.
     */
    sealed class Error(open val message: String, open val setup: WidgetBO.WidgetSetup) :
        WidgetResult<Nothing>(setup) {
        data class NoInternet(override val message: String, override val setup: WidgetBO.WidgetSetup) :
            Error(message, setup)

        data class NoLocationToLoad(
            override val message: String,
            override val setup: WidgetBO.WidgetSetup
        ) : Error(message, setup)

        data class MissingLocationPermission(
            override val message: String,
            override val setup: WidgetBO.WidgetSetup
        ) : Error(message, setup)

        data class MissingLocationService(
            override val message: String,
            override val setup: WidgetBO.WidgetSetup
        ) : Error(message, setup)

        data class MissingBackgroundLocationPermission(
            override val message: String,
            override val setup: WidgetBO.WidgetSetup
        ) : Error(message, setup)

        data class NotSupportedForLocation(
            override val message: String,
            override val setup: WidgetBO.WidgetSetup
        ) : Error(message, setup)
    }
}
