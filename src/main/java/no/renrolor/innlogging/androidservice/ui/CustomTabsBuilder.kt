package no.renrolor.innlogging.androidservice.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import no.renrolor.innlogging.androidservice.LoginUriHandler
import no.renrolor.innlogging.library.LoginService
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.model.AcrValues
import no.renrolor.innlogging.library.model.NrkConfig
import no.renrolor.innlogging.library.nonce.NonceProvider
import no.renrolor.innlogging.library.verify.CodeVerifierProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Utility to start an implicit CustomTabsIntent to log in.
 * Will add extra parameters to the login URL to handle existing login session.
 */
internal class CustomTabsBuilder : KoinComponent {
    private val nonceProvider by inject<NonceProvider>()
    private val codeVerifierProvider by inject<CodeVerifierProvider>()
    private val loginUriHandler by inject<LoginUriHandler>()
    private val config by inject<NrkConfig>()
    /**
     * Read once when the builder is created, so a session started or ended afterwards is not seen
     * by this instance.
     */
    private val nrkSession = get<LoginService>().nrkSession

    /**
     * Build acr values and start implicit intent to custom-tab sso login page.
     * Adds the `NrkSession` acr-value with the id of the current session, if there is one.
     */
    suspend fun launchCustomTabsLoginIntent(
        additionalUrlParameters: AdditionalUrlParameters,
        additionalAcrValues: AcrValues = AcrValues(),
        weakRefContext: WeakReference<Context>
    ) {
        val nonce = nonceProvider.createNonce()
        val verifier = codeVerifierProvider.createCodeVerifier()

        // The NrkSession value is added even without a session; its id is then null.
        var acrValues = config.acrValues
            .copyAndAdd(AcrValue.NrkSession(nrkSession?.id))
            .copyAndAdd(AcrValue.AddProfile)
        // Caller-supplied acr values are appended after the config defaults, the session value and
        // AddProfile.
        additionalAcrValues.values.forEach { acrValues = acrValues.copyAndAdd(it) }

        val url = loginUriHandler.getAuthLoginUri(config.callbackUri.toString(), nonce.current, verifier.challenge, acrValues, additionalUrlParameters)

        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setUrlBarHidingEnabled(false)
            .setBookmarksButtonEnabled(false)
            .setDownloadButtonEnabled(false)
            .setShareState(CustomTabsIntent.SHARE_STATE_OFF).build()

        // If the context has already been collected, nothing is launched and the call returns
        // silently.
        weakRefContext.get()?.let {

            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            // NO_HISTORY keeps the tab out of the back stack.
            if (it !is Activity) customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
            customTabsIntent.launchUrl(it, url)
        }
    }
}
