/*
 * Reports whether the default Custom Tabs provider supports Auth Tab, and returns false when no
 * provider is found.
 */
@file:JvmName("ContextExtensionsKt")

package no.renrolor.innlogging.library.extensions

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient

public fun Context.isAuthTabSupported(): Boolean {
    val packageName = CustomTabsClient.getPackageName(this, ArrayList()) ?: return false
    return CustomTabsClient.isAuthTabSupported(this, packageName)
}
