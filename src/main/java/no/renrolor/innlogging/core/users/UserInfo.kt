/*
 * UserInfo holds a user-info claims payload that both Moshi (generated adapter) and
 * kotlinx.serialization can decode, with each JSON claim key mapped to a Kotlin property by
 * matching @Json and @SerialName names. Most claims stay optional strings. A few are turned into
 * booleans by derived properties and helper checks that callers query after decoding. The
 * companion object supplies a claim key constant and a placeholder instance.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.innlogging.library.infrastructure.AgeLimitSerializer
import no.renrolor.innlogging.library.model.AgeLimit
import java.util.Date

@JsonClass(generateAdapter = true)
@Serializable
data class UserInfo(
    @Json(name = "sub")
    @SerialName("sub")
    val userId: String,
    val name: String? = null,
    @Json(name = "given_name")
    @SerialName("given_name")
    val givenName: String? = null,
    val email: String? = null,
    @Json(name = "mail_verified")
    @SerialName("mail_verified")
    val mailVerified: String? = null,
    @Json(name = "needs_consent_to_terms")
    @SerialName("needs_consent_to_terms")
    val needsConsentToTerms: String? = null,
    //can_postpone_consent="true" eller fraværende: Ja, kan postponere.
    //can_postpone_consent="false": Nei, kan ikke postponere.
    @Json(name = "can_postpone_consent")
    @SerialName("can_postpone_consent")
    val canPostponeConsentString: String = "true",
    val canPostponeConsent: Boolean = canPostponeConsentString == "true",
    @Json(name = "nrk/cor")
    @SerialName("nrk/cor")
    val countryOfResidence: String? = null,
    @Json(name = "nrk/profile_type")
    @SerialName("nrk/profile_type")
    val profileType: String? = null,
    @Json(name = "nrk/consent/portability")
    @SerialName("nrk/consent/portability")
    val portabilityConsent: String? = null,
    @Json(name = "nrk/consent/prof")
    @SerialName("nrk/consent/prof")
    val childProfileConsent: String? = null,
    @Json(name = "nrk/consent/forum")
    @SerialName("nrk/consent/forum")
    val forumConsent: String? = null,
    @Json(name = "nrk/consent/geo")
    @SerialName("nrk/consent/geo")
    val geoConsent: String? = null,
    @Json(name = "nrk/news_region")
    @SerialName("nrk/news_region")
    val newsRegion: String? = null,
    @Json(name = "nrk/avatar")
    @SerialName("nrk/avatar")
    val avatar: String? = null,
    @Json(name = "nrk/color")
    @SerialName("nrk/color")
    val color: String? = null,
    @Json(name = "nrk/age_limit")
    @SerialName("nrk/age_limit")
    @Serializable(with = AgeLimitSerializer::class)
    val ageLimit: AgeLimit = AgeLimit.None,
    @Json(name = "nrk/age")
    @SerialName("nrk/age")
    val age: String? = null,
    @Json(name = "birth_date")
    @Contextual
    val birthDate: Date? = null,
    @Json(name = "nrk/via_sub")
    @SerialName("nrk/via_sub")
    val profileOwner: String? = null,
    @Json(name = "nrk/feature/legacy_age_control")
    @SerialName("nrk/feature/legacy_age_control")
    internal val useLegacyAgeControlValue: Int? = null,
    @Json(name = "nrk/feature/hide_identity_selector")
    @SerialName("nrk/feature/hide_identity_selector")
    internal val hideIdentitySelectorValue: Int? = null,
    @Json(name = "nrk/tags")
    @SerialName("nrk/tags")
    val tags: String? = null,
) {

    // True only when the claim is exactly 1; null, 0 or 2 all give false.
    val hideIdentitySelector: Boolean
        get() = hideIdentitySelectorValue != null && hideIdentitySelectorValue == 1

    // Same rule as the identity selector flag: only the value 1 turns it on.
    val useLegacyAgeControl: Boolean
        get() = useLegacyAgeControlValue != null && useLegacyAgeControlValue == 1

    // Any non-null value counts as accepted, even an empty string or "false".
    fun hasChildTermsAccepted(): Boolean = childProfileConsent != null


    // "*" is a wildcard meaning any present country matches. Any other value needs exact,
    // case-sensitive equality, so "NO" against a stored "no" is false.
    fun hasExpectedCountryOfResidence(expectedValue: String): Boolean {
        if (expectedValue == "*") {
            return countryOfResidence != null
        }

        return countryOfResidence == expectedValue
    }

    companion object {
        /**
         * Equals the key mapped onto countryOfResidence above.
         */
        const val COUNTRY_OF_RESIDENCE_KEY = "nrk/cor"

        /**
         * Placeholder with userId "empty" and every other field at its default, so
         * canPostponeConsent is true and every optional claim is null.
         */
        val EMPTY: UserInfo = UserInfo(
            userId = "empty",
            ageLimit = AgeLimit.None
        )
    }
}
