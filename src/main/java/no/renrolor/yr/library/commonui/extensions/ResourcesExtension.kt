/*
 * Maps a domain StringsBO to an Android string resource id through AndroidStringMapper and loads
 * that text from either Resources or a Context.
 */
package no.renrolor.yr.library.commonui.extensions

import android.content.Context
import android.content.res.Resources
import no.renrolor.yr.domain.resources.StringsBO
import no.renrolor.yr.library.commonui.AndroidStringMapper

fun Resources.getStringDomain(stringsBO: StringsBO): String {
	return this.getString(AndroidStringMapper.map(stringsBO))
}

fun Context.getStringDomain(stringsBO: StringsBO): String {
	return this.getString(AndroidStringMapper.map(stringsBO))
}
