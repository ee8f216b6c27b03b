/*
 * Chooses how a login runs: in-app navigation, or an auth tab opening a URI.
 */
package no.renrolor.innlogging.androidservice.activityresult

import android.net.Uri
import no.renrolor.innlogging.core.navigation.LoginNavigation

sealed interface LoginInteraction {
    data class WebView(val navigation: LoginNavigation) : LoginInteraction
    data class AuthTab(val uri: Uri) : LoginInteraction
}
