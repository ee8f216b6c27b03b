/*
 * Models single acr_values entries as key/value pairs, which get() renders as "key=value". Fixed
 * entries are singleton objects, and variable ones are subclasses. Instances travel through a
 * Parcel as two strings, so a restored value is always a plain AcrValue, without its subclass or
 * any custom equality.
 */
package no.renrolor.innlogging.library.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Equality is by reference, except in NrkSession, so AcrValues.merge spots duplicates only for the
 * same object or for NrkSession entries.
 */
open class AcrValue(val key: String, private val value: String) : Parcelable {
    object FrontPagePromptAcrValue : AcrValue("nrkctx", "nrktvFrontpagePrompt")
    object ShowLoginConfirmation : AcrValue("showLoginConfirmation", "true")
    object AddProfile : AcrValue("session", "add")
    object IntroChildProfiles : AcrValue("intro", "child-profiles")
    object LandingPageLoginUser : AcrValue("loginLandingPage", "LoginUser")
    object LandingPageRegisterUser : AcrValue("loginLandingPage", "RegisterUser")
    object EnglishLanguage : AcrValue("language", "enGB")
    object DontShowLoginConfirmation : AcrValue("showLoginConfirmation", "false")

    /**
     * session.toString() turns a null session into the text "null", giving "nrksession=null".
     */
    class NrkSession(val session: String?) : AcrValue("nrksession", session.toString()) {
        /**
         * Any two NrkSession instances are equal whatever their session, because both have the key
         * "nrksession", and hashCode agrees. In merge, an incoming NrkSession therefore replaces
         * the existing one.
         */
        override fun equals(other: Any?): Boolean {
            val other = other as? NrkSession ?: return false
            return key == other.key
        }

        override fun hashCode(): Int {
            return key.hashCode()
        }
    }

    class NrkLogOnContext(private val nrkCtxValue: String) : AcrValue("nrkctx", nrkCtxValue)
    /**
     * Requirement values x and y render as "requirements=x,y".
     */
    class Requirements(val values: List<Requirement>) : AcrValue(
        "requirements",
        values.joinToString(",") { it.value }
    ) {
        constructor(requirement: Requirement) : this(listOf(requirement))
    }

    fun get(): String = "$key=$value"

    override fun describeContents(): Int = 0

    /**
     * Key is written before value, and createFromParcel reads them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    class Creator internal constructor() : Parcelable.Creator<AcrValue> {
        override fun createFromParcel(parcel: Parcel) = AcrValue(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(i: Int): Array<out AcrValue?> = arrayOfNulls(i)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AcrValue> = Creator()
    }
}
