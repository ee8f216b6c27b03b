/*
 * Holds an identity payload that both kotlinx.serialization and Moshi can decode. Each snake_case
 * JSON key is declared once per library, so renaming a key in only one annotation breaks only that
 * decoder.
 */
package no.renrolor.innlogging.library.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only shortName, name, sub and belongsTo lack defaults, so a payload missing any of them fails to
 * decode in either library.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class IdentityResponse(
    @SerialName("short_name")
    @Json(name = "short_name")
    val shortName: String,
    val name: String,
    val age: Int? = null,
    // The serial name matches the Moshi name
    @SerialName("birth_date")
    @Json(name = "birth_date")
    val birthDate: String? = null,
    @SerialName("profile_type")
    @Json(name = "profile_type")
    val profileType: String? = null,
    @SerialName("identity_type")
    @Json(name = "identity_type")
    val identityType: String? = null,
    val color: String? = null,
    val avatar: String? = null,
    val sub: String,
    @SerialName("age_limit")
    @Json(name = "age_limit")
    val ageLimit: String? = null,
    @SerialName("belongs_to")
    @Json(name = "belongs_to")
    val belongsTo: List<String>,
    val email: String? = null
)
