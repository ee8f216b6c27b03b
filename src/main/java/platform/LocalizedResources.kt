/*
 * Resolves app strings through a Resources instance that setLanguage can replace with one built
 * for another locale. Every later lookup uses the replaced instance, while the injected context
 * itself keeps its original configuration.
 */
package platform

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.core.StringProvider
import app.locale.ResourceIdMapper
import no.renrolor.yr.R
import strings.StringKey
import java.util.Locale

class LocalizedResources(private val context: Context) : StringProvider {
    private var resources: Resources = context.resources
    private val resourcePackageName: String = context.getPackageName()
    
    override fun isReady(): Boolean {
        return resources.getBoolean(R.bool.isTablet)
    }

    override fun getFormattedString(stringsBO: StringKey, vararg formatArgs: Any): String {
        // ResourceIdMapper turns the StringKey into the Android resource ID that is looked up
        // below.
        val resourceId = ResourceIdMapper.toResourceId(
            stringsBO
        )
        // Without arguments the string is returned as is, not passed through the formatter
        return if (formatArgs.isEmpty()) resources.getString(resourceId) else resources.getString(
            resourceId, *formatArgs)
    }

    @SuppressLint("DiscouragedApi")
    override fun getStringByIdentifier(s: String): String{
        // getIdentifier returns 0 for an unknown name. The method then returns an empty string
        // instead of letting getString throw.
        val id = resources.getIdentifier(s,"string", resourcePackageName)
        return if(id == 0) "" else resources.getString(id)
    }

    override fun setLanguage(languageCode: String) {
        // The current configuration is copied first, so the change affects only the locale and
        // keeps the other settings.
        val configuration = Configuration(resources.configuration)
        val locale = Locale(languageCode)
        configuration.setLocale(locale)
        // Only this object's resources field changes. Strings that were already fetched keep the
        // old language.
        resources = context.createConfigurationContext(configuration).resources
    }
}
