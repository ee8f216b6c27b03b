/*
 * Resolve a StringKey to text by mapping it to a resource id, from either a Context or Resources.
 */
package extensions

import android.content.Context
import android.content.res.Resources
import app.locale.ResourceIdMapper
import strings.StringKey

fun Context.getLocalizedString(stringsBO: StringKey): String =
        getString(ResourceIdMapper.toResourceId(stringsBO))

fun Resources.getLocalizedString(stringsBO: StringKey): String =
        getString(ResourceIdMapper.toResourceId(stringsBO))
