/*
 * Lets a view supply the Android Context it runs in.
 */
package no.renrolor.yr.zendesk.view

import android.content.Context

interface ZendeskView {
    fun context(): Context
}
