package no.renrolor.innlogging.library.magic

import android.net.Uri
import no.renrolor.innlogging.library.model.NrkConfig
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the JSON objects sent to and received from the login service.
 *
 * activationparameters (handshake)
 *
 * {
 *    "path":"v1/activationparameters",
 *    "method":"GET"
 * }
 *
 * {
 *    "statusCode":200,
 *    "body":{"verificationApiUrl":"<verificationApiUrl>"}
 * }
 */
class MagicParser(
    private val loginConfig: NrkConfig,
) {

    /**
     * {
     *    "path":"v1/activationparameters",
     *    "method":"GET"
     * }
     */
    @Throws(JSONException::class)
    fun createActivationParamRequest(): JSONObject {
        return JSONObject().apply {
            put("method", "GET")
            put("path", "v1/activationparameters")
        }
    }

    /**
     * Verification response containing the verification api url.
     *
     * {
     *      "statusCode":200,
     *      "body":{"verificationApiUrl":"<verificationApiUrl>"}
     * }
     */
    @Suppress("UNUSED")
    @Throws(JSONException::class)
    fun createVerificationResponse(verificationApiUrl: String): JSONObject {
        return JSONObject().apply {
            put("statusCode", 200)
            put(
                "body",
                JSONObject().apply {
                    // Nested under "body" so getVerificationUrlFromResponse can read it back.
                    put("verificationApiUrl", verificationApiUrl)
                },
            )
        }
    }

    /**
     * Gets a verification url from the login service's handshake response.
     */
    @Throws(JSONException::class)
    fun getVerificationUrlFromResponse(response: String): String = JSONObject(response)
        .getJSONObject("body")
        .getString("verificationApiUrl")

    /**
     * Checks if a handshake object is valid.
     */
    fun isHandshakeValid(handshake: String): Boolean {
        return try {
            // Only the path is compared; the method field is not checked.
            JSONObject(handshake).getString("path") == "v1/activationparameters"
        } catch (je: JSONException) {
            // Malformed JSON or a missing path yields false instead of throwing.
            false
        }
    }

    /**
     * Validates a verification url.
     * - Not null.
     * - https scheme.
     * - same host as NrkConfig.loginConfiguration.baseUrl.
     */
    fun isVerificationUrlValid(url: String): Boolean {
        try {
            val parsedVerificationAPIUrl = Uri.parse(url)
            val parsedBaseUrl = Uri.parse(loginConfig.loginConfiguration.baseUrl)
            // Host match is exact: a subdomain of the base URL's host is rejected, as is plain
            // http.
            if (parsedVerificationAPIUrl == null ||
                parsedVerificationAPIUrl.scheme != "https" ||
                parsedVerificationAPIUrl.host != parsedBaseUrl.host
            ) {
                return false
            }
        } catch (je: JSONException) {
            return false
        }
        return true
    }
}
