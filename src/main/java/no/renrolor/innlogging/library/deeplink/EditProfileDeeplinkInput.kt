/*
 * Request body for the edit-profile deep link, where the @Json names set the JSON keys sent.
 */
package no.renrolor.innlogging.library.deeplink

import com.squareup.moshi.Json

data class EditProfileDeeplinkInput(
    @Json(name = "ProfileId")
    val profileId: String,
    @Json(name = "Editchildprofile")
    val editChildProfile: Boolean
)
