/*
 * Extension checks that compare a nullable Uri with a reference by scheme and host, plus either an
 * exact path or a path containing a client id. Null never matches.
 */
@file:JvmName("WebViewCallbackHelperKt")

package no.renrolor.innlogging.androidservice.ui

import android.net.Uri

fun Uri?.isLoginUri(
    callbackUri: Uri,
    clientId: String
): Boolean {
    return this != null &&
        scheme == callbackUri.scheme &&
        host == callbackUri.host &&
        path?.contains(clientId) == true
}

fun Uri?.isSame(other: Uri): Boolean {
    return (
        this != null &&
            scheme == other.scheme &&
            host == other.host &&
            path == other.path
        )
}
