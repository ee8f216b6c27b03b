package astro.ui

/**
 * Each boundary value belongs to the darker phase, matching TwilightClassifier.
 */
enum class TwilightPhase {
    Day,                 // h > –0.215°
    CivilTwilight,       // –0.215° ≥ h > –6°
    NauticalTwilight,    // –6°   ≥ h > –12°
    AstronomicalTwilight,// –12°  ≥ h > –18°
    Night;               // h ≤ –18°
}
