/*
 * Builds a context whose configuration uses the app's chosen language and layout direction, and
 * also sets that language as the default locale.
 */
package no.renrolor.yr.library.commonui

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

fun Context.attachLanguageToConfiguration(): Context {
    // Throws ClassCastException unless the application class implements GetLanguageCode.
    val result = (applicationContext as GetLanguageCode).languageCode

    // setting default locale
    val locale = Locale(result)
    Locale.setDefault(locale)

    // setting configuration and layout direction
    val config = Configuration(resources.configuration)
    config.setLocale(locale)
    config.setLayoutDirection(locale)

    return createConfigurationContext(config)
}
