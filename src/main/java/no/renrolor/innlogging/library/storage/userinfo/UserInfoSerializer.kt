/*
 * Converts UserInfo to and from JSON with a Moshi adapter, running on the IO dispatcher. Any
 * failure is logged and returned as null instead of being thrown.
 */
package no.renrolor.innlogging.library.storage.userinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.innlogging.core.users.UserInfo
import timber.log.Timber

internal class UserInfoSerializer internal constructor(moshi: Moshi) {
    /**
     * The adapter is built on first use and then reused for every call.
     */
    private val adapter: JsonAdapter<UserInfo> by lazy {
        moshi.adapter(UserInfo::class.java)
    }

    suspend fun deserialize(jsonString: String): UserInfo? = withContext(Dispatchers.IO) {
        try {
            // Malformed or mismatched JSON lands in the catch below, so callers get null instead
            // of an exception.
            adapter.fromJson(jsonString)
        } catch (e: Throwable) {
            Timber.e("Could not deserialize userInfo $jsonString")
            null
        }
    }

    suspend fun serialize(userInfo: UserInfo): String? = withContext(Dispatchers.IO) {
        try {
            adapter.toJson(userInfo)
        } catch (e: Throwable) {
            Timber.e("Could not serialize userInfo for user ${userInfo.userId}")
            null
        }
    }
}
