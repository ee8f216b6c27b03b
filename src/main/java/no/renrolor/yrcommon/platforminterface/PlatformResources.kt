package no.renrolor.yrcommon.platforminterface

import no.renrolor.yr.domain.resources.StringsBO

interface PlatformResources {
    fun density(): Float
    /**
     * Looks up an image resource by name and returns its integer identifier.
     */
    fun getIdentifier(imageName: String): Int
    fun getIdentifierString(identifier: String): String
    fun isTablet(): Boolean
    /**
     * Load android string resource and formats it with the supplied [formatArgs].
     */
    fun string(stringsBO: StringsBO, vararg formatArgs: Any): String
    fun updateLanguage(languageCode: String)
}
