/*
 * Models a daily forecast outcome as a sealed pair of cases, so a `when` over it is exhaustive:
 * Success carries display text with optional temperature, precipitation and wind values, and
 * Failed carries a message and an Intent.
 */
package no.renrolor.yr.domain.bo.notification

sealed class DailyForecastBO {
    data class Success(
        val title: String,
        val body: String,
        val locationId: String,
        val temperature: Temperature,
        val precipitation: Precipitation,
        val wind: String?,
    ) : DailyForecastBO() {
        data class Temperature(val min: String?, val max: String?)
        /**
         * The amount may be null, but phase is non-nullable, so every Precipitation carries a
         * phase.
         */
        data class Precipitation(val value: String?, val phase: Phase) {
            enum class Phase {
                Rain,
                Snow,
                Sleet
            }
        }
    }

    data class Failed(
        val locationId: String,
        val message: String,
        val intent: Intent,
    ) : DailyForecastBO() {
        enum class Intent {
            LocationSettings,
            OpenApp,
        }
    }
}
