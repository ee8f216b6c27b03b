package auth

import no.renrolor.yrcommon.datasource.accesstoken.InvalidAccessTokenException
import repository.user.LoginRepository2
import ui.state.UiState

/**
 * Runs an API request with the signed-in user's access token. When the API rejects the token
 * (InvalidAccessTokenException, a 401) the token is refreshed once and the request runs again.
 * Without a signed-in user no request is made.
 */
class AccessTokenRepository(private val loginRepository: LoginRepository2) {

    suspend fun <T> withAccessToken(request: suspend (accessToken: String) -> UiState<T>): UiState<T> {
        val accessToken = loginRepository.getAccessToken() ?: loginRepository.refreshAndGetAccessToken()
            ?: return UiState.Error.AppError(InvalidAccessTokenException())
        val result = request(accessToken)
        if (result is UiState.Error.AppError && result.err is InvalidAccessTokenException) {
            val refreshed = loginRepository.refreshAndGetAccessToken() ?: return result
            return request(refreshed)
        }
        return result
    }
}
