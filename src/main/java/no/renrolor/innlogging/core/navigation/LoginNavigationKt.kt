/*
 * Stores a Parcelable LoginNavigation in a nested Bundle on an Intent and reads it back, either
 * from an Activity's intent or from an Intent directly. The writer and the readers must use the
 * same two key constants. If the bundle or the model is missing, the readers throw
 * IllegalStateException.
 */
@file:JvmName("LoginNavigationKt")

package no.renrolor.innlogging.core.navigation

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle

const val LOGIN_NAVIGATION_BUNDLE_ARGUMENT = "LOGIN_NAVIGATION_BUNDLE_ARGUMENT"
const val LOGIN_NAVIGATION_MODEL_KEY = "LOGIN_NAVIGATION_MODEL_KEY"

/**
 * Changes the receiver Intent in place and returns that same Intent, so the call can be chained.
 */
fun Intent.withLoginNavigation(navigationModel: LoginNavigation): Intent {
    return this.apply {
        val bundle = Bundle().apply {
            putParcelable(LOGIN_NAVIGATION_MODEL_KEY, navigationModel)
        }
        putExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT, bundle)
    }
}

inline fun <reified T : LoginNavigation> Activity.unwrapLoginNavigation(): T {
    // From Android 13 (TIRAMISU) the typed getParcelable overload is used; older versions fall
    // back to the deprecated untyped call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        intent.getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")
}

inline fun <reified T : LoginNavigation> Intent.unwrapLoginNavigation(): T {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getBundleExtra(LOGIN_NAVIGATION_BUNDLE_ARGUMENT)
            ?.getParcelable(LOGIN_NAVIGATION_MODEL_KEY)
    } ?: throw IllegalStateException("The intent does not have a LoginNavigation")
}
