/*
 * Persists one signed-in user's profile in a Preferences DataStore and reads it back as a
 * UserInfo. Every key name is the client id followed by a fixed suffix, so several client ids can
 * share the one store file. setUserInfo writes every field in a single edit and turns nulls into
 * an empty string, -1 or false. getUserInfo turns those markers back into null. clear empties the
 * whole store.
 */
package no.renrolor.innlogging.library.storage.userinfo

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.firstOrNull
import no.renrolor.innlogging.core.users.UserInfo
import no.renrolor.innlogging.library.model.AgeLimit
import java.util.Date

/**
 * Uses the Context only to reach the shared userInfoDataStore. clientId is used only while the
 * keys are built and is not kept.
 */
internal class UserInfoStorageImpl(
    private val context: Context,
    clientId: String
) : UserInfoStorage {

    /**
     * getUserInfo treats the presence of this key as meaning a user is stored. The prefix is
     * joined with no separator, so clientId "web" gives the key "webuser_info_id".
     */
    private val userInfoId = stringPreferencesKey(clientId + "user_info_id")
    private val userInfoName = stringPreferencesKey(clientId + "user_info_name")
    private val userInfoGivenName = stringPreferencesKey(clientId + "user_info_given_name")
    private val userInfoMail = stringPreferencesKey(clientId + "user_info_email")
    private val userInfoMailVerified =
        stringPreferencesKey(clientId + "user_info_email_verified")
    private val userInfoConsent = stringPreferencesKey(clientId + "user_info_consent")
    private val userInfoGeoConsent = stringPreferencesKey(clientId + "user_info_geo_consent")
    private val userInfoPostponeConsent =
        stringPreferencesKey(clientId + "user_info_postpone_consent")
    private val userInfoCountry = stringPreferencesKey(clientId + "user_info_country")
    private val userInfoProfileType =
        stringPreferencesKey(clientId + "user_info_profile_type")
    private val userInfoPortabilityConsent =
        stringPreferencesKey(clientId + "user_info_portability_consent")
    private val userInfoChildProfileConsent =
        stringPreferencesKey(clientId + "user_info_child_profile_consent")
    private val userInfoForumConsent =
        stringPreferencesKey(clientId + "user_info_forum_consent")
    private val userInfoNewsRegion = stringPreferencesKey(clientId + "user_info_news_region")
    private val userAvatar = stringPreferencesKey(clientId + "user_info_avatar")
    private val userColor = stringPreferencesKey(clientId + "user_info_color")
    private val userAgeLimit = stringPreferencesKey(clientId + "user_info_age_limit")
    private val userAge = stringPreferencesKey(clientId + "user_info_age")
    /**
     * Holds epoch milliseconds, and -1 marks that no birth date was stored.
     */
    private val userBirthDate = longPreferencesKey(clientId + "user_info_birth_date")
    private val userProfileOwner = stringPreferencesKey(clientId + "user_info_profile_owner")
    /**
     * For this key and the next, a stored false and a missing key both read back as null.
     */
    private val userUseLegacyAgeControl =
        booleanPreferencesKey(clientId + "user_info_use_legacy_age_control")
    private val userHideIdentitySelector =
        booleanPreferencesKey(clientId + "user_info_hide_identity_selector")
    private val userTags = stringPreferencesKey(clientId + "user_info_tags")

    /**
     * Removes every key in the shared store in one edit, including keys written under other client
     * ids.
     */
    override suspend fun clear() {
        context.userInfoDataStore.edit { prefs ->
            prefs.clear()
        }
    }

    override suspend fun getUserInfo(): UserInfo? {
        // Reads a single snapshot of the store rather than observing it; if the flow yields
        // nothing, the result is null.
        val prefs = context.userInfoDataStore.data.firstOrNull() ?: return null

        // Without an id nothing else is read, so a cleared store or one replaced after corruption
        // gives null.
        val id = prefs[userInfoId] ?: return null

        // An empty string is the stored form of null, so ifEmpty maps it back, which means a real
        // empty value also comes back as null. For example, a null name is saved as "" and read as
        // null. The booleans become 1 when true and null otherwise.
        return UserInfo(
            userId = id,
            name = prefs[userInfoName]?.ifEmpty { null },
            givenName = prefs[userInfoGivenName]?.ifEmpty { null },
            email = prefs[userInfoMail]?.ifEmpty { null },
            mailVerified = prefs[userInfoMailVerified]?.ifEmpty { null },
            needsConsentToTerms = prefs[userInfoConsent]?.ifEmpty { null },
            countryOfResidence = prefs[userInfoCountry]?.ifEmpty { null },
            profileType = prefs[userInfoProfileType]?.ifEmpty { null },
            portabilityConsent = prefs[userInfoPortabilityConsent]?.ifEmpty { null },
            childProfileConsent = prefs[userInfoChildProfileConsent]?.ifEmpty { null },
            forumConsent = prefs[userInfoForumConsent]?.ifEmpty { null },
            geoConsent = prefs[userInfoGeoConsent]?.ifEmpty { null },
            newsRegion = prefs[userInfoNewsRegion]?.ifEmpty { null },
            avatar = prefs[userAvatar]?.ifEmpty { null },
            color = prefs[userColor]?.ifEmpty { null },
            ageLimit = AgeLimit.mapFromString(prefs[userAgeLimit]?.ifEmpty { null }),
            age = prefs[userAge]?.ifEmpty { null },
            birthDate = prefs[userBirthDate]?.takeIf { it != -1L }?.let { Date(it) },
            profileOwner = prefs[userProfileOwner]?.ifEmpty { null },
            useLegacyAgeControlValue = if (prefs[userUseLegacyAgeControl] == true) 1 else null,
            hideIdentitySelectorValue = if (prefs[userHideIdentitySelector] == true) 1 else null,
            tags = prefs[userTags]?.ifEmpty { null }
        )
    }

    /**
     * Overwrites every key in one edit, so no field from an earlier user can survive alongside the
     * new one.
     */
    override suspend fun setUserInfo(userInfo: UserInfo) {
        context.userInfoDataStore.edit { prefs ->
            prefs[userInfoId] = userInfo.userId
            prefs[userInfoName] = userInfo.name ?: ""
            prefs[userInfoGivenName] = userInfo.givenName ?: ""
            prefs[userInfoMail] = userInfo.email ?: ""
            prefs[userInfoMailVerified] = userInfo.mailVerified ?: ""
            prefs[userInfoConsent] = userInfo.needsConsentToTerms ?: ""
            prefs[userInfoPostponeConsent] = userInfo.canPostponeConsentString
            prefs[userInfoCountry] = userInfo.countryOfResidence ?: ""
            prefs[userInfoProfileType] = userInfo.profileType ?: ""
            prefs[userInfoPortabilityConsent] = userInfo.portabilityConsent ?: ""
            prefs[userInfoChildProfileConsent] = userInfo.childProfileConsent ?: ""
            prefs[userInfoForumConsent] = userInfo.forumConsent ?: ""
            prefs[userInfoGeoConsent] = userInfo.geoConsent ?: ""
            prefs[userInfoNewsRegion] = userInfo.newsRegion ?: ""
            prefs[userAvatar] = userInfo.avatar ?: ""
            prefs[userColor] = userInfo.color ?: ""
            // ageLimit itself is not null here; only its value may be null, and getUserInfo
            // rebuilds it through AgeLimit.mapFromString.
            prefs[userAgeLimit] = userInfo.ageLimit.value ?: ""
            prefs[userAge] = userInfo.age ?: ""
            // A missing date is saved as -1, so a null birthDate is stored as -1 and reads back as
            // null.
            prefs[userBirthDate] = userInfo.birthDate?.time ?: -1L
            prefs[userProfileOwner] = userInfo.profileOwner ?: ""
            prefs[userUseLegacyAgeControl] = userInfo.useLegacyAgeControl
            prefs[userHideIdentitySelector] = userInfo.hideIdentitySelector
            prefs[userTags] = userInfo.tags ?: ""
        }
    }
}
