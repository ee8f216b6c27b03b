/*
 * Converts an Identity.Profile into a flat DTO of strings, taking the profile type's value and
 * formatting the birth date through DateUtil.fromDate.
 */
package no.renrolor.innlogging.core.users.profiles

import no.renrolor.innlogging.core.util.DateUtil
import no.renrolor.innlogging.library.model.Identity

data class ProfileDto(
    val name: String,
    val profileType: String,
    val birthDate: String?,
    val color: String?,
    val avatar: String?,
) {
    companion object {
        fun from(profile: Identity.Profile) = ProfileDto(
            name = profile.name,
            profileType = profile.profileType.value,
            birthDate = DateUtil.fromDate(profile.birthDate),
            color = profile.color ?: "",
            avatar = profile.avatar ?: ""
        )
    }
}
