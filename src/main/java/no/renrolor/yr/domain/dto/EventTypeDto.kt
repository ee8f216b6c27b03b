/*
 * Lists weather warning event types, each with a string value, and resolves names to constants
 * with an Unknown fallback.
 */
package no.renrolor.yr.domain.dto

enum class EventTypeDto(val eventType: String) {
  Avalanches("Avalanches"),
  BlowingSnow("BlowingSnow"),
  /**
   * This string value is lowercase, unlike the other entries.
   */
  DrivingConditions("drivingconditions"),
  Flood("Flood"),
  ForestFire("ForestFire"),
  Gale("Gale"),
  Ice("Ice"),
  Icing("Icing"),
  Landslide("Landslide"),
  PolarLow("PolarLow"),
  Rain("Rain"),
  RainFlood("RainFlood"),
  Snow("Snow"),
  StormSurge("StormSurge"),
  Lightning("Lightning"),
  Wind("Wind"),
  Unknown("Unknown");

  companion object {
    /**
     * Compares the constant name, ignoring case, so "drivingconditions" and "DRIVINGCONDITIONS"
     * both give DrivingConditions. Null or any unmatched name gives Unknown.
     */
    fun fromName(name: String?): EventTypeDto {
      for (eventType in values()) {
        if (eventType.name.equals(name, ignoreCase = true)) {
          return eventType
        }
      }

      return Unknown
    }
  }
}
