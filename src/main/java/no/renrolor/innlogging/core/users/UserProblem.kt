/*
 * Holds the six required strings describing a user problem, with JSON key names declared for both
 * Moshi and kotlinx.serialization.
 */
package no.renrolor.innlogging.core.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated heading and message use their property names as keys.
 */
@Serializable
@JsonClass(generateAdapter = true)
public data class UserProblem(
    @Json(name = "fix_url")
    @SerialName("fix_url")
    val fixUrl: String,
    @Json(name = "fix_url_complete")
    @SerialName("fix_url_complete")
    val fixUrlComplete: String,
    val heading: String,
    val message: String,
    @Json(name = "action")
    @SerialName("action")
    val actionText: String,
    @Json(name = "severity_level")
    @SerialName("severity_level")
    val severityLevel: String,
)
