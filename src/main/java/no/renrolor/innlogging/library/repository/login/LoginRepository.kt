/*
 * Keeps the app's login state in one mutable state flow and turns account changes, token
 * refreshes, code exchanges, logouts and identity switches into new values of that flow.
 * initialize collects the account handler's state flow, and each account state either resets the
 * flow or, when an account exists, refreshes tokens with the stored refresh token. Tokens received
 * from a refresh or an identity switch pass through handleNewTokenReceived, which records the
 * identity id and refresh time and saves the refresh token before publishing. getLoggedInUser
 * writes user info and identities to storage for each successful state and maps it to UserState,
 * while getAuthHeader and isAccessTokenStale read the latest value synchronously.
 */
package no.renrolor.innlogging.library.repository.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import no.renrolor.innlogging.core.TokenUpdateNetworkException
import no.renrolor.innlogging.core.TokenUpdateNonceException
import no.renrolor.innlogging.core.tokens.IdentityToken
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.InvalidGrantAndForcedLoggedOutException
import no.renrolor.innlogging.library.InvalidGrantException
import no.renrolor.innlogging.library.RefreshTokenException
import no.renrolor.innlogging.library.SwitchIdentityException
import no.renrolor.innlogging.library.TokenException
import no.renrolor.innlogging.library.infrastructure.AuthTokenProvider
import no.renrolor.innlogging.library.logging.LoginEventLogger
import no.renrolor.innlogging.library.logging.LoginReason
import no.renrolor.innlogging.library.logging.LogoutReason
import no.renrolor.innlogging.library.model.AccountState
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Identity
import no.renrolor.innlogging.library.model.LoginResult
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.model.Success
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.storage.TimestampStorage
import no.renrolor.innlogging.library.storage.identities.IdentitiesStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoOffgridStorage
import no.renrolor.innlogging.library.storage.userinfo.UserInfoStorage
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import timber.log.Timber

/**
 * As an AuthTokenProvider it lets a network layer read the auth header and ask for a refresh. Its
 * only mutable state is the private flow, and every writer replaces the value with a copy derived
 * through addTokenResult, enableSso or logout.
 */
internal class LoginRepository internal constructor(
    private val accountHandler: AccountHandler,
    private val loginApi: LoginServiceApi,
    private val accountManagerStorage: AccountManagerStorage,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val userInfoStorage: UserInfoStorage,
    private val userInfoOffgridStorage: UserInfoOffgridStorage,
    private val timestampStorage: TimestampStorage,
    private val loginEventLogger: LoginEventLogger,
    private val config: NrkConfig,
    private val nonceProvider: NonceProvider,
    private val codeVerifierProvider: CodeVerifierProvider,
    private val identitiesStorage: IdentitiesStorage
) : AuthTokenProvider {
    // When this repository is created we are in a state where we don't know anything
    private val _allUserUpdatesFlow: MutableStateFlow<InternalUserState> =
        MutableStateFlow(InternalUserState.NOT_INITIALIZED)

    // This is the actual live state that the repository is in.
    val allUserUpdatesFlow: StateFlow<InternalUserState> = _allUserUpdatesFlow.asStateFlow()

    // The flow that other consumers can consume for whatever data they need
    internal val getLoggedInUser: Flow<UserState> =
        _allUserUpdatesFlow.filterNot { it == InternalUserState.NOT_INITIALIZED }.onEach { state ->
            when (val result = state.tokens) {
                is Failure, null -> {}
                is Success -> {
                    // Storage is written only for Success states; Failure or null tokens pass
                    // through and are still mapped. Because onEach runs before map, the
                    // getUserInfo call in map reads the user info just stored. The flow is cold,
                    // so these writes repeat for each collector, and flowOn moves them onto the IO
                    // dispatcher.
                    val userInfo = result.value.userInfo
                    // Trigger storage updates
                    userInfoStorage.setUserInfo(userInfo)
                    userInfoOffgridStorage.addOffgridUserInfo(userInfo)
                    // A response without identities leaves the earlier stored identities
                    // untouched.
                    result.value.identities?.let { identitiesStorage.setIdentities(userInfo, it) }
                }
            }
        }.map { internalState ->
            UserState.fromInternal(internalState, userInfoStorage.getUserInfo(), currentIdentityStorage, identitiesStorage)
        }.flowOn(Dispatchers.IO)


    /**
     * Exchanges an authorization code for tokens and accepts them only when the ID token carries
     * the expected nonce. A missing wrapper or encoded token makes the let yield null, and null ==
     * true is false, so that case fails the same way as a wrong nonce. Exceptions from getTokens
     * become a TokenUpdateNetworkException Failure. The result is returned without being published
     * to the flow or stored.
     */
    private suspend fun doUpdateTokens(
        nonce: String,
        code: String,
        callbackUri: String,
        codeVerifier: String?
    ): LoginResult<Tokens> = tryCatchRetrofit(
        errorMessage = "Error while updating tokens",
        block = {
            val tokens =
                loginApi.getTokens(
                    grantType = "authorization_code",
                    redirectUri = callbackUri,
                    scope = "openid profile email",
                    codeVerifier = codeVerifier,
                    code = code,
                    deviceName = config.deviceName
                )
            if (tokens.idTokenWrapper?.encodedToken?.let { IdentityToken(it).checkNonce(nonce) } == true) {
                Timber.i("User is now: ${tokens.userInfo}")
                Success(tokens)
            } else {
                Timber.e("Nonce is not valid")
                Failure(
                    TokenUpdateNonceException(
                        "Nonce is not valid"
                    )
                )
            }
        },
        onError = { e: Exception -> Failure(TokenUpdateNetworkException(e)) }
    )

    /**
     * Empty returns the flow to NOT_INITIALIZED, which getLoggedInUser filters out, so consumers
     * get nothing new until a later state arrives; LoggedOut publishes EMPTY, and HasAccount
     * starts a refresh.
     */
    private suspend fun handleAccountState(accountState: AccountState) {
        when (accountState) {
            AccountState.Empty -> {
                _allUserUpdatesFlow.value = InternalUserState.NOT_INITIALIZED
            }

            AccountState.LoggedOut -> {
                _allUserUpdatesFlow.value = InternalUserState.EMPTY
            }

            AccountState.HasAccount -> {
                handleHasAccount()
            }
        }
    }

    private suspend fun handleHasAccount() {
        val storedRefreshToken = accountManagerStorage.getRefreshToken()

        // The first HasAccount seen while this client is not marked active flags the state for SSO
        // and logs an SSO login; setClientAsActive stops this from repeating on later emissions.
        if (!currentIdentityStorage.isClientActive()) {
            _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.enableSso()
            currentIdentityStorage.setClientAsActive()
            loginEventLogger.login(loginReason = LoginReason.SSO_LOGIN)
        }

        // With no stored refresh token no network call is made, and the Failure tells consumers
        // the user must sign in again.
        if (storedRefreshToken == null) {
            val e = TokenException(e = Throwable("Missing refreshToken in Account profile. User needs to reauthenticate"))
            Timber.w(e)
            _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(Failure(e))
            return
        }

        // A successful refresh has already been published by handleNewTokenReceived, so only a
        // Failure is published here. A Success kept by handleRefreshErrors leaves the state as it
        // was.
        val result = refreshToken(storedRefreshToken)
        if (result is Success) {
            Timber.d("Log on is OK at startup.")
        } else if (result is Failure) {
            _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(Failure(result.reason))
        }
    }

    /**
     * Decides whether a failed refresh should replace the current tokens. A Success whose token is
     * not expired survives any error other than an invalid grant: for example, a timeout while the
     * access token is still valid returns the old Success. An expired token, an invalid grant, or
     * no current Success gives a Failure.
     */
    private fun handleRefreshErrors(exception: Exception): LoginResult<Tokens> {
        val currentTokens = _allUserUpdatesFlow.value.tokens

        return when (currentTokens) {
            is Success -> {
                when {
                    currentTokens.value.isTokenExpired() -> {
                        Failure(exception)
                    }

                    exception is InvalidGrantException || exception is InvalidGrantAndForcedLoggedOutException -> {
                        Failure(exception)
                    }

                    else -> {
                        // Returns the success result that we already had
                        currentTokens
                    }
                }
            }

            else -> {
                Failure(exception)
            }
        }
    }


    /**
     * A Failure gives null; a Success without identities is mapped from an empty list, marked
     * against the stored current identity id.
     */
    private suspend fun mapIdentities(tokenResult: LoginResult<Tokens>): List<Identity>? {
        return when (tokenResult) {
            is Failure -> null
            is Success -> Identity.mapList(
                identities = tokenResult.value.identities ?: emptyList(),
                currentIdentityId = currentIdentityStorage.getCurrentIdentityId()
            )
        }
    }

    /**
     * The refresh token is saved before publishing, so a collector reacting to the new state reads
     * the matching token from storage.
     */
    private fun updateTokenFlow(tokens: Tokens) {
        accountManagerStorage.updateRefreshToken(tokens.refreshToken)
        _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(Success(tokens))
    }

    suspend fun handleNewTokenReceived(activeProfileToken: Tokens) {
        // Once this id is stored, later calls to refreshToken take the tokenForSub branch instead
        // of the plain refresh.
        val newSub = activeProfileToken.userInfo.userId
        currentIdentityStorage.setCurrentIdentityId(newSub)
        timestampStorage.setLastRefresh()
        updateTokenFlow(activeProfileToken)
    }

    /**
     * Each call starts another collector in GlobalScope, not tied to any lifecycle, which handles
     * every account state on the IO dispatcher until the account flow ends or a handler throws.
     */
    internal fun initialize() {
        // The accountHandler might have accounts, but the user might be logged out
        // This will trigger refreshes and so on. Starting the accountStateFlow.
        accountHandler.accountStateFlow
            .onEach { accountState ->
                handleAccountState(accountState)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(GlobalScope)
    }

    /**
     * Null when there is no token result or the last one failed; only a Success gives true or
     * false.
     */
    override fun isAccessTokenStale(): Boolean? =
        when (val result = _allUserUpdatesFlow.value.tokens) {
            is Failure -> null
            is Success -> result.value.isTokenStale()
            else -> null
        }

    /**
     * A Success kept by handleRefreshErrors after a failed refresh still serves its old header
     * here.
     */
    override fun getAuthHeader(): String? {
        val tokens = _allUserUpdatesFlow.value.tokens
        return if (tokens is Success) {
            tokens.value.authHeader
        } else {
            null
        }
    }


    /**
     * On success the returned tokens are published and returned. On error handleRefreshErrors
     * decides the result, which is returned but not published, so a transient error with a valid
     * token hands back the existing Success.
     */
    suspend fun logoutUser(
        profileId: String,
        refreshToken: String?
    ): LoginResult<Tokens> = tryCatchRetrofit(
        errorMessage = "Error logging out user",
        block = {
            val result =
                loginApi.logOutUser(
                    scope = config.loginScope.scope,
                    refreshToken = refreshToken,
                    subjectId = profileId,
                    deviceName = config.deviceName
                )
            _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(
                Success(result)
            )
            Success(result)
        },
        onError = { e: Exception ->
            handleRefreshErrors(e)
        }
    )

    /**
     * Null comes from the onError path or from a Failure passed through mapIdentities. A Success
     * kept by handleRefreshErrors yields the identities of the old tokens.
     */
    suspend fun refreshIdentities(): List<Identity>? {
        return tryCatchRetrofit(
            errorMessage = "Error while refreshing identities",
            block = {
                accountManagerStorage.getRefreshToken()?.let { storedRefreshToken ->
                    val tokenResult = refreshToken(storedRefreshToken)
                    mapIdentities(tokenResult)
                }
                    ?: throw IllegalStateException("Refresh token can't be null when refreshing identities")
            },
            onError = { _: Exception ->
                null
            }
        )
    }

    /**
     * A null or blank token throws RefreshTokenException before tryCatchRetrofit, so callers get
     * an exception, not a Failure. Otherwise a stored current identity id selects the
     * token_for_sub exchange, and an empty one the plain refresh.
     */
    suspend fun refreshToken(refreshToken: String?): LoginResult<Tokens> {
        if (refreshToken.isNullOrBlank()) {
            val e = RefreshTokenException(e = Throwable("Refresh token is empty, user is not logged in"))
            throw e
        }

        return tryCatchRetrofit(
            errorMessage = "Error while refreshing token",
            block = {
                val sub = currentIdentityStorage.getCurrentIdentityId()

                val tokens =
                    if (sub.isNullOrEmpty()) {
                        // Normal flow
                        val tokens =
                            loginApi.refreshTokens(
                                scope = config.loginScope.scope,
                                refreshToken = refreshToken,
                                deviceName = config.deviceName
                            )
                        // Both branches publish through handleNewTokenReceived, so the Success
                        // returned below needs no extra flow update.
                        handleNewTokenReceived(tokens)
                        tokens
                    } else {
                        tokenForSub(refreshToken = refreshToken, identityId = sub)
                    }

                Success(tokens)
            },
            onError = { e: Exception ->
                handleRefreshErrors(e)
            }
        )
    }

    suspend fun removeAccount(logoutReason: LogoutReason) {
        accountHandler.removeAccount(logoutReason)
    }

    /**
     * Publishes a Success built from the offgrid user info stored for id and the stored refresh
     * token, with no network call. It returns false and changes nothing when either is missing.
     * The current identity id and stored refresh token are left unchanged.
     */
    suspend fun selectIdentityWithFakeToken(id: String): Boolean {
        val refreshToken = accountManagerStorage.getRefreshToken()
        val userInfo = userInfoOffgridStorage.getOffgridUserinfo(id = id)
        val identity = userInfo?.let {
            identitiesStorage.getIdentities(currentIdentity = userInfo)
        }
        if (refreshToken == null || userInfo == null) {
            return false
        }

        val fakeToken = Tokens(
            null,
            "",
            0,
            "",
            refreshToken,
            userInfo,
            identity,
            null
        )
        _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(Success(fakeToken))
        return true
    }

    internal fun setFailureTokenResult(exception: Exception) {
        _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.addTokenResult(Failure(exception))
    }

    internal fun setLoggedOut() {
        _allUserUpdatesFlow.value = _allUserUpdatesFlow.value.logout()
    }

    /**
     * The Failure carries the last good tokens: the value of a current Success, or the lastSuccess
     * of a current Failure, so repeated switch errors keep the same fallback. With no token result
     * it carries null.
     */
    fun setSwitchIdentityError(error: Exception) {
        val currentTokens = when (val current = _allUserUpdatesFlow.value.tokens) {
            is Success -> current.value
            is Failure -> current.lastSuccess
            else -> null
        }
        _allUserUpdatesFlow.value =
            _allUserUpdatesFlow.value.addTokenResult(
                Failure(SwitchIdentityException(error), currentTokens)
            )
    }

    /**
     * Blank arguments throw before the network call. API exceptions are not caught here; when
     * called from refreshToken they reach its onError.
     */
    suspend fun tokenForSub(refreshToken: String, identityId: String): Tokens {
        if (refreshToken.isBlank()) {
            throw RefreshTokenException(Throwable("Refresh token is empty, user is not logged in."))
        }
        if (identityId.isBlank()) {
            throw RefreshTokenException(Throwable("Sub is empty, can't switch identities."))
        }

        val newTokens = loginApi.tokenForSub(
            grantType = "token_for_sub",
            sub = identityId,
            scope = config.loginScope.scope,
            refreshToken = refreshToken,
            deviceName = config.deviceName,
        )

        // The current identity id becomes the userId in the response, so it follows what the
        // server returned for identityId.
        handleNewTokenReceived(newTokens)
        return newTokens
    }


    suspend fun updateTokens(callbackUri: String, code: String): LoginResult<Tokens> {
        // Get nonce before network call
        val nonce = nonceProvider.nonce
        val codeHandler = codeVerifierProvider.codeVerifier
        // A null nonce fails at once without a network call; a null code verifier sends a null
        // verifier.
        return if (nonce == null) {
            Timber.e("Nonce is null when handling the callback")
            Failure(TokenUpdateNonceException("Nonce is null"))
        } else {
            withContext(Dispatchers.IO) {
                doUpdateTokens(
                    nonce = nonce.current,
                    code = code,
                    callbackUri = callbackUri,
                    codeVerifier = codeHandler?.verifier
                )
            }
        }
    }

    /**
     * Adapts refreshToken to AuthTokenProvider. A Success, possibly the old tokens kept by
     * handleRefreshErrors, gives its value; a Failure gives null. A blank stored token still
     * throws RefreshTokenException.
     */
    override suspend fun refreshToken(): Tokens? {
        return when (val result = accountManagerStorage.getRefreshToken()?.let { refreshToken(it) }) {
            is Success -> result.value
            is Failure -> null
            // No stored refresh token means no refresh is attempted.
            null -> null
        }
    }
}
