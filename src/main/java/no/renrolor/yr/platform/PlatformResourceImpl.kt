/*
 * Resolves strings, drawables and the tablet flag from Android resources. It keeps a Resources
 * instance that updateLanguage replaces with one built for another locale. string,
 * getIdentifierString, getIdentifier and isTablet read that replaceable instance, while density
 * reads the context's own resources.
 */
package no.renrolor.yr.platform

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import java.util.Locale

import no.renrolor.yr.R
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.library.commonui.AndroidStringMapper
import no.renrolor.yrcommon.platforminterface.PlatformResources

class PlatformResourceImpl(
    private val context: Context,
) : PlatformResources {

    private var androidRes: Resources = context.getResources()
    private val packageName = context.packageName

    override fun string(stringsBO: StringsBO, vararg formatArgs: Any): String {
        val resId = AndroidStringMapper.map(stringsBO)
        // With no format arguments the plain getString is used, so text containing "%" is returned
        // as is instead of being treated as a format string.
        if (formatArgs.isEmpty()) {
            return androidRes.getString(resId)
        }
        return androidRes.getString(resId, *formatArgs)
    }

    override fun getIdentifierString(s: String): String {
        // getIdentifier returns 0 when this package has no string resource named s; that case
        // returns an empty string instead of throwing.
        val resIdentifier = androidRes.getIdentifier(s, "string", packageName)
        if (resIdentifier != 0) {
            return androidRes.getString(resIdentifier)
        }
        return "";
    }

    override fun density() = context.resources.displayMetrics.density

    override fun getIdentifier(imageName: String) = androidRes.getIdentifier(imageName, "drawable", packageName).takeIf { it != 0 } ?: 0

    override fun isTablet() = androidRes.getBoolean(R.bool.isTablet)

    override fun updateLanguage(languageCode: String) {
        // Copies the current configuration so only the locale changes; for example, "nb" yields
        // Locale("nb"), and the original context keeps its own locale.
        val configuration = Configuration(androidRes.configuration)
        configuration.setLocale(Locale(languageCode))
        androidRes =
            context.createConfigurationContext(configuration).getResources()
    }
}
