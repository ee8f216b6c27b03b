/*
 * Runs a login handshake over the local network, using DNS-SD service discovery and plain TCP
 * sockets, in two roles. As host, registerNetworkService opens a server socket on a free port and
 * advertises it under "_nrk-login._tcp.". It then accepts one client, checks its handshake line
 * and replies with a verification response. As client, discover and continueMagicLogin find and
 * resolve such a service; the resolved callback set up in init connects, sends an activation
 * request and reads one line back. If the parsed URL is valid, the client calls the API, and
 * outcomes go out through the flows on magicAndQrLoginFlowProvider.
 */
package no.renrolor.innlogging.library.magic

import logging.Logger
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.core.util.tryCatchRetrofit
import retrofit2.Response
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.ServerSocket
import java.net.Socket

class MagicLoginHandler(
    private val nsdManager: NsdManager,
    private val networkServiceDiscListener: MagicDiscoveryListener,
    private val magicApi: MagicApi,
    private val magicParser: MagicParser,
    private val magicAndQrLoginFlowProvider: MagicAndQrLoginFlowProvider,
    private val loginUrlHandler: LoginUriHandler,
) {

    init {
        // The callback calls the suspend connectToHost, so the listener must invoke it from a
        // coroutine; a resolved service leads to one connection attempt.
        networkServiceDiscListener.registerOnServiceResolvedCallback { serviceInfo ->
            connectToHost(serviceInfo)
        }
    }

    /**
     * Holds the name NsdManager actually registered, which can differ from Build.MODEL when that
     * name is already taken on the network; it stays empty until registration succeeds.
     */
    private var serviceName = ""

    /**
     * NsdManager identifies a registration by its listener object, so this same instance must be
     * passed to both registerService and unregisterService.
     */
    private val networkServiceRegListener = object : NsdManager.RegistrationListener {
        override fun onServiceRegistered(serviceInfo: NsdServiceInfo) {
            serviceName = serviceInfo.serviceName
        }

        override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Logger.log("Service registration failed ($errorCode): ${serviceInfo.serviceType}")
        }

        override fun onServiceUnregistered(serviceInfo: NsdServiceInfo?) {
            Logger.log("Service service unregistered $serviceInfo")
        }

        override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
            Logger.log("Service unregistration failed ($errorCode): ${serviceInfo.serviceType}")
        }
    }

    private suspend fun connectToHost(serviceInfo: NsdServiceInfo) {
        withContext(Dispatchers.IO) {
            try {
                // The Socket constructor connects and blocks, hence the IO dispatcher; use closes
                // the socket even if the exchange throws, and any failure, including a refused
                // connection, is only logged.
                val socket = Socket(serviceInfo.host, serviceInfo.port)
                socket.use {
                    getVerificationUrlFromHostAndVerify(socket)
                }
            } catch (e: Exception) {
                Logger.log("Error while listening for host $e")
            }
        }
    }

    /**
     * Client side: writes one newline-terminated request, then blocks in readLine until the host
     * answers or closes; the line read is handed to the parser as it is, even when the stream
     * ended without one.
     */
    internal suspend fun getVerificationUrlFromHostAndVerify(socket: Socket) {
        val writer = PrintWriter(socket.getOutputStream(), true)

        val activationParamRequest = magicParser.createActivationParamRequest()
        Logger.log("Sending request: $activationParamRequest")
        // The trailing newline is needed because the host side reads the request with readLine.
        writer.write(activationParamRequest.toString() + "\n")
        writer.flush()

        BufferedReader(InputStreamReader(socket.getInputStream())).use { reader ->
            val verificationResponse = reader.readLine()
            val verificationUrl =
                magicParser.getVerificationUrlFromResponse(verificationResponse)
            if (magicParser.isVerificationUrlValid(verificationUrl)) {
                verify(verificationUrl)
            } else {
                magicAndQrLoginFlowProvider.onMagicOrQrError.emit(VerifyUrlNotValidException())
                Logger.log("Verification url is not valid $verificationUrl")
            }
            // Discovery is stopped after both a valid and an invalid URL, but it is not reached if
            // anything above throws.
            stopServiceDiscovery()
        }
    }

    /**
     * Handles the 202 case; nothing is emitted when the body or nextStepUrl is null, and a null
     * abortUrl is passed on as an empty string. GlobalScope is used because this function is not
     * suspending.
     */
    private fun handleNextStepUrl(result: Response<VerifyResponse>) {
        result.body()?.run {
            nextStepUrl?.run {
                GlobalScope.launch {
                    magicAndQrLoginFlowProvider.nextStepFlow.emit(
                        NextStep(
                            loginUrlHandler.parseAndAddParams(nextStepUrl).toString(),
                            loginUrlHandler.addCloseWebViewExitUrl(
                                loginUrlHandler.parseAndAddParams(abortUrl.orEmpty()).toString()
                            ).toString(),
                        )
                    )
                }
            }

        }
    }

    /**
     * Host side: reads exactly one line. The reply is written without a newline, yet the client's
     * readLine still returns it, because the socket closes when this use block ends. An invalid
     * handshake gets no reply.
     */
    private fun listenForClient(socket: Socket, verificationApiUrl: String) {
        BufferedReader(InputStreamReader(socket.getInputStream())).use {
            val receivedHandshake = it.readLine()
            Logger.log("Received possible handshake: $receivedHandshake")
            if (magicParser.isHandshakeValid(receivedHandshake)) {
                val response = magicParser.createVerificationResponse(verificationApiUrl)
                val writer = PrintWriter(socket.getOutputStream(), true)
                Logger.log("Sending response: $response")
                writer.write("$response")
                writer.flush()
            } else {
                Logger.log("Handshake was invalid $receivedHandshake")
            }
        }
    }

    /**
     * Registration succeeds or fails asynchronously; the result arrives in
     * networkServiceRegListener.
     */
    internal fun registerService(servicePort:Int) {
        val serviceInfo = NsdServiceInfo().apply {
            serviceName = Build.MODEL
            serviceType = "_nrk-login._tcp."
            port = servicePort
        }
        nsdManager.registerService(
            serviceInfo,
            NsdManager.PROTOCOL_DNS_SD,
            networkServiceRegListener
        )
    }

    /**
     * Passes verifyUrl to tryCatchRetrofit with an onError handler that only logs.
     */
    private suspend fun verify(verificationApiUrl: String) {
        tryCatchRetrofit(
            errorMessage = "Error while magic",
            block = {
                verifyUrl(verificationApiUrl)
            },
            onError = { e ->
                Logger.log("Error while verifying magic login $e")
            }
        )
    }

    /**
     * Will resolve the discovered service info, if any.
     */
    fun continueMagicLogin() {
        val receivedServiceInfo = networkServiceDiscListener.discoveredServiceInfo

        // Does nothing until discovery has reported a service.
        if (receivedServiceInfo == null) return
        try {
            nsdManager.resolveService(
                receivedServiceInfo,
                networkServiceDiscListener.networkServiceResListener
            )
        } catch (e: IllegalArgumentException) {
            // The resolve is skipped and the exception only logged.
            Logger.log("Illegal Argument: Assuming that service is already registered. Ex: $e ")
        }
    }

    fun discover() {
        // Guards against starting a second discovery with the same listener.
        if (networkServiceDiscListener.isDiscovering) {
            Logger.log("Discover service already started")
        } else {
            Logger.log("Trying to discover service")
            nsdManager.discoverServices(
                "_nrk-login._tcp.",
                NsdManager.PROTOCOL_DNS_SD,
                networkServiceDiscListener
            )
        }
    }

    suspend fun registerNetworkService(verificationApiUrl: String) {
        withContext(Dispatchers.IO) {
            try {
                // Port 0 lets the OS choose a free port, for example 41234, and that localPort is
                // what gets advertised. Only one client is accepted before the server socket
                // closes, so another login needs another call.
                ServerSocket(0).use { serverSocket ->
                    Logger.log("Connected to socket: $serverSocket ${serverSocket.localPort}")
                    // Registration runs as a child coroutine so that accept can start blocking at
                    // once; withContext still waits for this child before returning.
                    launch {
                        registerService(serverSocket.localPort)

                    }

                    // Blocks the IO thread until a client connects; no timeout is set.
                    val socket = serverSocket.accept()
                    socket.use {
                        listenForClient(socket, verificationApiUrl)
                    }
                }
            } catch (e: Exception) {
                Logger.log("Error while magic $e")
            }
        }
    }

    fun stopServiceDiscovery() {
        try {
            nsdManager.stopServiceDiscovery(networkServiceDiscListener)
        } catch (e: IllegalArgumentException) {
            Logger.log("assuming that no listener is registered. Ex: $e")
        } catch (e: ArrayIndexOutOfBoundsException) {
            Logger.log("stopServiceDiscovery. Ex: $e")
        }
        // The discovered-host flow is cleared whether or not stopping succeeded.
        magicAndQrLoginFlowProvider.magicLoginHostDiscoveredFlow.value = null
    }

    fun unregisterNetworkService() {
        try {
            nsdManager.unregisterService(networkServiceRegListener)
        } catch (e: IllegalArgumentException) {
            Logger.log("Service not registered")
        }
    }

    /**
     * A 200 completes the login and a 202 leads to a next step; any other code, such as 401 or
     * 500, falls through with no emission or log.
     */
    suspend fun verifyUrl(verificationApiUrl: String) {
        val result = magicApi.verify(verificationApiUrl)
        when {
            result.code() == 200 -> {
                Logger.log("TV was logged in OK.")
                magicAndQrLoginFlowProvider.magicOrQrLoginCompleteFlow.emit(Unit)
            }
            result.code() == 202 -> {
                handleNextStepUrl(result)
            }

        }
    }
}
