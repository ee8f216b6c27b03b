/*
 * Hosts the notification preference screen: onCreate inflates the layout, then styles the toolbar
 * with a title, text colour and back arrow that closes the activity.
 */
package no.renrolor.yr.preference.view.summarynotification

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import no.renrolor.yr.R
import no.renrolor.yr.common.BaseActivity
import no.renrolor.yr.injector.components.AppComponent

class NotificationPreferenceActivity : BaseActivity() {
    /**
     * Left empty, so this activity receives nothing from the app component.
     */
    override fun inject(appComponent: AppComponent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_preference)
        setupToolbar()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.theme_text_solid))
        toolbar.setTitle(R.string.action_notification)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_naigation_24dp)
        // Finishing the activity returns the user to whichever screen started it.
        toolbar.setNavigationOnClickListener { _ -> finish() }
    }

}
