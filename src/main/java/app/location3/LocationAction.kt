/*
 * Defines a closed set of location actions: two singleton objects and four classes carrying a
 * location id, name text, a favorite flag or login context. Because the interface is sealed, a
 * when over it can cover every case without an else branch. Each class compares and hashes by all
 * its fields, so equal field values make equal actions.
 */
package app.location3

import android.app.Activity
import app.userstate.LoginPromo
import location.LocationId

sealed interface LocationAction {
    /**
     * Takes no arguments, so one shared instance serves every send.
     */
    data object ShownFavoriteTooltip : LocationAction

    /**
     * Carries the target favorite state rather than a toggle, together with the id and name.
     */
    class ChangeFavorite(
        val locationId: LocationId,
        val isFavorite: Boolean,
        val name: String
    ) : LocationAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeFavorite) return false
            if (locationId != other.locationId) return false
            if (isFavorite != other.isFavorite) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = locationId.hashCode()
            result = 31 * result + isFavorite.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String =
            "ChangeFavorite(locationId=$locationId, isFavorite=$isFavorite, name=$name)"
    }

    class SetCustomName(val locationId: LocationId, val customName: String) : LocationAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SetCustomName) return false
            if (locationId != other.locationId) return false
            if (customName != other.customName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = locationId.hashCode()
            result = 31 * result + customName.hashCode()
            return result
        }

        override fun toString(): String =
            "SetCustomName(locationId=$locationId, customName=$customName)"
    }

    data object ClearCustomNamePromo : LocationAction

    class ClearCustomName(val locationId: LocationId) : LocationAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ClearCustomName) return false
            if (locationId != other.locationId) return false
            return true
        }

        /**
         * Hashes the single field, which stays consistent with equals comparing only locationId.
         */
        override fun hashCode(): Int = locationId.hashCode()

        override fun toString(): String = "ClearCustomName(locationId=$locationId)"
    }

    /**
     * Activity is nullable. Equality on it uses the Activity's own equals, and a null activity
     * hashes as 0 while the login context still contributes.
     */
    class Login(val activity: Activity?, val logonContext: LoginPromo) : LocationAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Login) return false
            // Two Login actions holding different Activity instances are unequal even when their
            // login context matches.
            if (activity != other.activity) return false
            if (logonContext != other.logonContext) return false
            return true
        }

        override fun hashCode(): Int {
            var result = activity?.hashCode() ?: 0
            result = 31 * result + logonContext.hashCode()
            return result
        }

        override fun toString(): String = "Login(activity=$activity, logonContext=$logonContext)"
    }
}
