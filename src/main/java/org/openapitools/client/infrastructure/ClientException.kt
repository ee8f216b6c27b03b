/*
 * Unchecked exception for client-side API errors. It holds an optional ApiResponse and a status
 * code, both private, and the code defaults to -1 when none is passed.
 */
package org.openapitools.client.infrastructure

/**
 * Exception class for all client exceptions.
 */
open class ClientException(
    message: kotlin.String? = null,
    private val statusCode: kotlin.Int = org.openapitools.client.infrastructure.ClientException.Companion.SUPPRESS_STATUS_CODE,
    private val response: api.ApiResponse? = null
) : kotlin.RuntimeException(message) {

    companion object {
        private const val SUPPRESS_STATUS_CODE = -1
        /**
         * Fixes the serialized form's version so that serialized instances stay compatible.
         */
        private const val serialVersionUID = 123L
    }
}
