/*
 * Declares the suspend contract for reading, setting and clearing the UserInfo of the current
 * logged-in user. The companion object holds string constants, one file name and a set of
 * per-field names, which are available to any code that refers to this interface. The methods are
 * suspend functions, so implementations may do disk or other blocking work, and they must be
 * called from a coroutine.
 */
package no.renrolor.innlogging.library.storage.userinfo

import no.renrolor.innlogging.core.users.UserInfo

public interface UserInfoStorage {

    /**
     * Returns the [UserInfo] of the current logged in user.
     *
     * @return the current logged in user's [UserInfo]
     */
    suspend fun getUserInfo(): UserInfo?

    /**
     * Set the [UserInfo] for the current logged in user.
     *
     * @param userInfo The logged in user's [UserInfo]
     */
    suspend fun setUserInfo(userInfo: UserInfo)

    /**
     * Clears the previous stored [UserInfo].
     */
    suspend fun clear()

    /**
     * Most of these values are the lowercase form of the constant name. FILE_NAME is the one
     * exception and does not follow that pattern.
     */
    companion object {
        const val FILE_NAME = "user_info_store"

        const val USER_INFO_ID = "user_info_id"

        const val USER_INFO_NAME = "user_info_name"

        const val USER_INFO_GIVEN_NAME = "user_info_given_name"

        const val USER_INFO_COUNTRY = "user_info_country"

        const val USER_INFO_EMAIL = "user_info_email"

        const val USER_INFO_EMAIL_VERIFIED = "user_info_email_verified"

        const val USER_INFO_NEWS_REGION = "user_info_news_region"

        const val USER_INFO_AGE = "user_info_age"

        const val USER_INFO_AVATAR = "user_info_avatar"

        const val USER_INFO_COLOR = "user_info_color"

        const val USER_INFO_FORUM_CONSENT = "user_info_forum_consent"

        const val USER_INFO_CHILD_PROFILE_CONSENT = "user_info_child_profile_consent"

        const val USER_INFO_CONSENT = "user_info_consent"

        const val USER_INFO_PORTABILITY_CONSENT = "user_info_portability_consent"

        const val USER_INFO_POSTPONE_CONSENT = "user_info_postpone_consent"

        const val USER_INFO_PROFILE_TYPE = "user_info_profile_type"

        const val USER_INFO_PROFILE_OWNER = "user_info_profile_owner"

        const val USER_INFO_BIRTH_DATE = "user_info_birth_date"

        const val USER_INFO_TAGS = "user_info_tags"

        const val USER_INFO_HIDE_IDENTITY_SELECTOR = "user_info_hide_identity_selector"

        const val USER_INFO_AGE_LIMIT = "user_info_age_limit"

        const val USER_INFO_USE_LEGACY_AGE_CONTROL = "user_info_use_legacy_age_control"

        const val USER_INFO_GEO_CONSENT = "user_info_geo_consent"
    }
}
