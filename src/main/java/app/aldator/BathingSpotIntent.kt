/*
 * Defines the three actions the bathing-spot screen sends to its view model, each carrying the
 * data that action needs.
 */
package app.aldator

import android.app.Activity
import app.bathing.BathingSpot

sealed interface BathingSpotIntent {

    data class Submit(
        val bathingSpot: BathingSpot,
        val temperature: Float,
    ) : BathingSpotIntent

    /**
     * A null activity makes the view model skip the login.
     */
    data class Login(
        val activity: Activity?,
    ) : BathingSpotIntent

    data class SelectBathingSpot(
        val location: BathingSpot,
    ) : BathingSpotIntent
}
