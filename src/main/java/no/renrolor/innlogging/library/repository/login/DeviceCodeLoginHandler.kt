/*
 * Runs a device-code login. It requests an activation code with a PKCE code challenge, publishes
 * the code for the user to enter elsewhere, then polls the server until an activation is ready or
 * EEA consent is cancelled. It then exchanges the code for tokens and stores them. Progress and
 * failures are reported as DeviceCodeState values on a shared flow, so callers should collect
 * deviceCodeState before calling getDeviceCode. The verifier created in getDeviceCode is read back
 * from CodeVerifierProvider at token exchange, so both steps rely on that provider keeping it
 * between them.
 */
package no.renrolor.innlogging.library.repository.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import no.renrolor.innlogging.core.tokens.Tokens
import no.renrolor.innlogging.core.users.DeviceActivationResponse
import no.renrolor.innlogging.core.users.PollActivationCodeResponse
import no.renrolor.innlogging.core.users.PollStatus
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import no.renrolor.innlogging.core.util.tryCatchRetrofitUnit
import no.renrolor.innlogging.library.AccountHandler
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.storage.AccountManagerStorage
import no.renrolor.innlogging.library.storage.CurrentIdentityStorage
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import timber.log.Timber
import java.util.concurrent.CancellationException

class DeviceCodeLoginHandler internal constructor(
    private val configuration: NrkConfig,
    private val accountHandler: AccountHandler,
    private val codeVerifierProvider: CodeVerifierProvider,
    private val deviceCodeApi: DeviceCodeLoginServiceApi,
    private val accountManagerStorage: AccountManagerStorage,
    private val currentIdentityStorage: CurrentIdentityStorage,
    private val loginRepository: LoginRepository,
) {

    companion object {
        const val NRK_LOGIN_SERVICE_TYPE = "_nrk-login._tcp."
    }

    /**
     * Converts the server's second-based expiresIn and interval into the milliseconds that
     * withTimeout and delay expect.
     */
    private val millisecondInOneSecond = 1000L
    /**
     * Created with no replay, so emit suspends until current collectors take each state, and
     * states emitted while nobody collects are lost.
     */
    private val _deviceCodeState = MutableSharedFlow<DeviceCodeState>()

    val deviceCodeState: SharedFlow<DeviceCodeState> = _deviceCodeState

    /**
     * Creates the AccountManager account holding the refresh token and then refreshes the
     * handler's view of it; the account must exist before its state is updated.
     */
    private suspend fun addAccountManagerAccount(tokens: Tokens) {
        accountHandler.createAccountAndSaveToken(tokens.refreshToken)
        accountHandler.updateAccountState()
    }

    private suspend fun deviceActivationReceived(
        response: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        _deviceCodeState.emit(
            DeviceCodeState.DeviceCodeReceived(
                response.verificationUrl,
                response.verificationUrlComplete,
                response.userCode,
            ),
        )
        // coroutineScope keeps the polling tied to the caller, so cancelling getDeviceCode also
        // stops the polling.
        coroutineScope {
            try {
                pollActivationCode(response, withEea)
            } catch (timeout: TimeoutCancellationException) {
                _deviceCodeState.emit(DeviceCodeState.Error("Timed out polling for activation code", timeout))
            } catch (e: CancellationException) {
                // Plain cancellation is rethrown so the caller's cancellation is not turned into
                // an Error state.
                throw e
            } catch (e: Exception) {
                _deviceCodeState.emit(DeviceCodeState.Error("Error during activation polling.", e))
            }
        }
    }

    private fun finishPolling(
        response: PollActivationCodeResponse,
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        // The token exchange is launched in GlobalScope on the IO dispatcher, so it is not bound
        // by the polling timeout or the caller's scope and keeps running after pollActivationCode
        // returns.
        GlobalScope.launch(Dispatchers.IO) {
                getTokenFromDeviceCode(
                response,
                deviceActivationResponse,
                withEea,
            )
        }
    }

    private fun getAcrValues(
        withEea: Boolean,
        nrkLogOnContext: AcrValue.NrkLogOnContext,
    ): String {
        // Adds the log-on context to the configured ACR values and picks the EEA or plain string
        // form for the activation request.
        val values = configuration.acrValues.copyAndAdd(nrkLogOnContext)
        return if (withEea) {
            values.getAcrValuesWithEea()
        } else {
            values.getValuesString()
        }
    }

    private suspend fun getTokenFromDeviceCode(
        pollActivationCodeResponse: PollActivationCodeResponse,
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        tryCatchRetrofit(
            "Failed to get token from Activation code",
            {
                val codeVerifier =
                    codeVerifierProvider.codeVerifier?.verifier ?: throw IllegalStateException(
                        "Verifier is null when trying to get token from device code",
                    )

                // Falls back to the aborted activation when no ready activation has a subject id.
                val subjectId =
                    pollActivationCodeResponse.activations
                        .firstOrNull { it.status == PollStatus.READY }
                        ?.subjectId
                        ?: pollActivationCodeResponse.activations.first { it.status == PollStatus.ABORTED }.subjectId

                val tokens =
                    deviceCodeApi.getTokenFromDeviceActivationCode(
                        code = deviceActivationResponse.userCode,
                        scope = configuration.loginScope.scope,
                        subjectId = subjectId,
                        correlationId = deviceActivationResponse.correlationId,
                        codeVerifier = codeVerifier,
                        refreshToken = accountManagerStorage.refreshToken)

                // An AccountManager account is created only when none exists, so repeat logins
                // reuse the existing account.
                if (accountHandler.amAccount == null) {
                    addAccountManagerAccount(tokens)
                }


                val currentSub = currentIdentityStorage.getCurrentIdentityId()

                // Child handling applies only to EEA logins where a stored current identity
                // matches an identity in the new tokens whose profileType is "Child". Otherwise
                // the tokens are handled as a normal new login.
                val isChildProfile = withEea && currentSub != null && tokens.identities?.find { it.sub == currentSub }?.profileType == "Child"

                if (isChildProfile) {
                    loginRepository.tokenForSub(tokens.refreshToken, currentSub)
                } else {
                    loginRepository.handleNewTokenReceived(tokens)

                }
                // Falls back to 1 identity when the token response carries no identities list.
                val identities = tokens.identities?.size ?: 1
                // A response with EEA cancelled still completes the login, and it emits a distinct
                // state so the UI can show that EEA was not accepted.
                if (pollActivationCodeResponse.hasEEACancelledStatus()) {
                    _deviceCodeState.emit(DeviceCodeState.LoggedInButEEAWasCancelled(identities))
                } else {
                    _deviceCodeState.emit(DeviceCodeState.LoginCompleted(identities))
                }
            },
            { exception ->
                _deviceCodeState.emit(
                    DeviceCodeState.Error(
                        "Error fetching token at the final activation step.",
                        exception,
                    ),
                )
                Timber.e(exception, "Failed to get token from Activation code")
            },
        )
    }

    private suspend fun pollActivationCode(
        deviceActivationResponse: DeviceActivationResponse,
        withEea: Boolean,
    ) {
        withContext(Dispatchers.Default) {
            // For example, expiresIn 600 gives a 600000 ms limit over the whole poll loop, after
            // which TimeoutCancellationException reaches deviceActivationReceived.
            withTimeout(deviceActivationResponse.expiresIn * millisecondInOneSecond) {
                var didFinish = false
                Timber.d("Waiting for activation")
                var response =
                    deviceCodeApi.pollActivationCode(
                        deviceActivationResponse.pollUrl,
                        deviceActivationResponse.postData!!,
                    )

                while (!didFinish) {
                    // Either a ready activation or a cancelled EEA ends polling and hands the last
                    // response to the token exchange.
                    if (response.hasActivationWithReadyStatus() ||
                        response.hasEEACancelledStatus()
                    ) {
                        finishPolling(response, deviceActivationResponse, withEea)
                        didFinish = true
                    }

                    // EEAInProgress is emitted again on every poll that still reports it, so
                    // collectors may see it several times.
                    if (response.hasEEAActivationInProgressStatus()) {
                        _deviceCodeState.emit(DeviceCodeState.EEAInProgress)
                    }

                    val pollIntervalMillis =
                        deviceActivationResponse.interval * millisecondInOneSecond
                    // For example, interval 5 waits 5000 ms between polls. The wait also runs once
                    // after finishing, so the loop exits one interval after the token exchange was
                    // launched.
                    delay(pollIntervalMillis)
                    if (!didFinish) {
                        Timber.d("Waiting for activation")
                        response =
                            deviceCodeApi.pollActivationCode(
                                deviceActivationResponse.pollUrl,
                                deviceActivationResponse.postData!!,
                            )
                    }
                }
            }
        }
    }

    suspend fun getDeviceCode(
        withEea: Boolean,
        nrkLogOnContext: AcrValue.NrkLogOnContext,
        avatarId: String? = null,
    ) {
        tryCatchRetrofit(
            "Error fetching Activation Code",
            {
                // Creates a fresh verifier for each login attempt. Its challenge goes to the
                // server now, and the stored verifier is sent later in getTokenFromDeviceCode.
                val codeVerifier = codeVerifierProvider.createCodeVerifier()
                val response =
                    deviceCodeApi.getDeviceActivationCode(
                        clientId = configuration.clientIdAndSecret.clientId,
                        codeChallenge = codeVerifier.challenge,
                        deviceIdentifier = currentIdentityStorage.getDeviceIdentifier(),
                        deviceName = "Android TV",
                        acrValues = getAcrValues(withEea, nrkLogOnContext),
                        refreshToken = accountManagerStorage.refreshToken,
                        avatarId = avatarId,
                    )
                // Suspends through the whole polling phase, so getDeviceCode returns only after
                // polling ends, times out or fails.
                deviceActivationReceived(response, withEea)
            },
            { exception ->
                _deviceCodeState.emit(
                    DeviceCodeState.Error(
                        "Failed to fetch activation code",
                        exception,
                    ),
                )
            },
        )
    }

    /**
     * Sends the token to the revoke endpoint with the client credentials as Basic authorization.
     * No DeviceCodeState is emitted for this call.
     */
    suspend fun revokeTokenOnLogout(token: String) {
        tryCatchRetrofitUnit(
            "Unable to revoke token",
            {
                // ClientIdAndSecret's string form is Base64 of "clientId:secret", as "Basic " needs.
                deviceCodeApi.revokeToken("Basic ${configuration.clientIdAndSecret}", token)
            },
        )
    }
}
