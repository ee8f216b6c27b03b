/*
 * Represents an age rating as fixed singleton objects, each holding a label and numeric age,
 * parcelable for Android and parseable from text.
 */
package no.renrolor.innlogging.library.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class AgeLimit(val value: String?, val age: Int?) : Parcelable {

    @Parcelize
    object None : AgeLimit(null, null)

    @Parcelize
    object Six : AgeLimit("6+", 6)

    @Parcelize
    object Nine : AgeLimit("9+", 9)

    @Parcelize
    object Twelve : AgeLimit("12+", 12)

    @Parcelize
    object Fifteen : AgeLimit("15+", 15)

    @Parcelize
    object Eighteen : AgeLimit("18+", 18)

    companion object {
        /**
         * Accepts a bare or plus-suffixed number, e.g. "12" or "12+" gives Twelve; null or
         * anything else yields None.
         */
        fun mapFromString(value: String?): AgeLimit = when (value) {
            "6", "6+" -> Six
            "9", "9+" -> Nine
            "12", "12+" -> Twelve
            "15", "15+" -> Fifteen
            "18", "18+" -> Eighteen
            else -> None
        }
    }
}
