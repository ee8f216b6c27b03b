/*
 * Adapts LoginInteraction to the activity result API. createIntent launches either an auth tab or
 * LoginActivity, and parseResult turns the raw result code and intent back into a
 * LoginInteractionResult.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.browser.auth.AuthTabIntent
import no.renrolor.innlogging.androidservice.ui.LoginActivity
import no.renrolor.innlogging.core.navigation.withLoginNavigation
import no.renrolor.innlogging.library.model.NrkConfig
import org.koin.core.context.GlobalContext

internal class LoginInteractionContract : ActivityResultContract<LoginInteraction, LoginInteractionResult>() {

    override fun createIntent(context: Context, input: LoginInteraction): Intent = when (input) {
        is LoginInteraction.AuthTab -> AuthTabIntent.Builder().build().intent.apply {
            data = input.uri
            // Tells the auth tab which redirect scheme ends the flow. The scheme is read from
            // NrkConfig through Koin's global context, which must already be started.
            putExtra(EXTRA_REDIRECT_SCHEME, GlobalContext.get().get<NrkConfig>().callbackScheme.scheme)
        }

        is LoginInteraction.WebView -> Intent(
            context, LoginActivity::class.java
        ).withLoginNavigation(input.navigation
        ).putExtra("no.renrolor.innlogging.returnResult", true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LoginInteractionResult {
        val resultCode = when (resultCode) {
            Activity.RESULT_OK -> LoginInteractionResultCode.RESULT_OK

            Activity.RESULT_CANCELED -> LoginInteractionResultCode.RESULT_CANCELLED

            // Codes 2 and 3 are both reported as verification failures. Any other code not matched
            // above becomes RESULT_UNKNOWN.
            2, 3 -> {
                LoginInteractionResultCode.RESULT_VERIFICATION_FAILED
            }

            else -> LoginInteractionResultCode.RESULT_UNKNOWN
        }
        // The URI is the result intent's data, or null when no intent came back.
        return LoginInteractionResult(resultCode, intent?.data)
    }

    private companion object {
        private const val EXTRA_REDIRECT_SCHEME =
            "androidx.browser.auth.extra.REDIRECT_SCHEME"
    }
}
