package no.renrolor.yrcommon.oldarchitecthure.util

import android.content.Context
import no.renrolor.mobile.commons.util.AppHelper
import no.renrolor.mobile.commons.util.DeviceUtil

/**
 * App and device facts for the older screens (reveal animations) and the analytics configuration.
 */
object AppUtil {

    /** Circular reveals and activity transitions came with Android 5.0. */
    fun supportActivityTransition(context: Context): Boolean = AppHelper.isPostLollipop()

    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getPackageName(context: Context): String = context.packageName

    fun getDeviceName(): String = DeviceUtil.getDeviceName()
}
