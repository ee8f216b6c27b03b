/*
 * Converts a list of IdentityResponse to and from a JSON string with a Moshi list adapter, running
 * each conversion on the IO dispatcher. Failures in either direction are logged and returned as
 * null rather than thrown, so callers must handle a null result.
 */
package no.renrolor.innlogging.library.storage.identities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.innlogging.library.model.IdentityResponse
import timber.log.Timber

internal class IdentitiesSerializer(moshi: Moshi) {

    /**
     * Built on first use and shared by both directions; the parameterized type gives Moshi the
     * element type so it can map each list item.
     */
    private val adapter: JsonAdapter<List<IdentityResponse>> by lazy {
        val listType = Types.newParameterizedType(List::class.java, IdentityResponse::class.java)
        moshi.adapter(listType)
    }

    suspend fun deserialize(jsonString: String): List<IdentityResponse>? = withContext(Dispatchers.IO) {
        try {
            // fromJson also returns null for a JSON null literal.
            adapter.fromJson(jsonString)
        } catch (t: Throwable) {
            Timber.e("Could not deserialize to identities $jsonString")
            null
        }
    }

    suspend fun serialize(identities: List<IdentityResponse>): String? = withContext(Dispatchers.IO) {
        try {
            adapter.toJson(identities)
        } catch (t: Throwable) {
            Timber.e("Could not serialize identities $identities")
            null
        }
    }
}
