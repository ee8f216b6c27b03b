package api

/**
 * The HTTP response an OpenAPI client exception carries (ClientException/ServerException keep it as
 * their `response`): the status code and the response headers.
 */
open class ApiResponse(
    val statusCode: Int,
    val headers: Map<String, List<String>> = emptyMap(),
)
