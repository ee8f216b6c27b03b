package push

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import testutil.TestAppSettings
import app.push.notification.NotificationPresenter
import app.settings2.SettingsDataSource
import app.settings2.SettingsToOldArchitecture
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.yr.feature.pushmessage.notificiations.dailyforecast.DailyForecastTimeZoneChangedReceiver
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissions.PermissionStatus

/** Jobs 55, 58, 59, 61: the messaging service as the push service calls it, and the time-zone receiver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushEntriesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val platform = TestAppSettings(flowOf(PermissionStatus(true, false, false, true, true, true)), Activity::class.java, connected = true, url = "Europe/Oslo")
    private val settings = SettingsDataSource(platform, context)

    @Before
    fun setUp() {
        // WorkManager as the app starts it, fresh for each test (work-testing 2.9 does not fit work-runtime 2.10).
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().build())
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startKoin {
            modules(module {
                single { SettingsToOldArchitecture(settings) }
                single { NotificationPresenter(context, platform) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun pushTagged(tag: String) = WorkManager.getInstance(context).getWorkInfosByTag(tag).get()

    @Test
    fun genericMessageIsShownAsANotification() {
        val service = Robolectric.setupService(YrMessagingService::class.java)
        val message = RemoteMessage.Builder("to").build()

        service.onMessageReceived(message)

        val manager = context.getSystemService(NotificationManager::class.java)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun newTokenUploadsTheSubscriptionOnlyWhenPushIsOn() {
        val service = Robolectric.setupService(YrMessagingService::class.java)
        // Counted from what is queued already (WorkManager's store outlives a test).
        val queued = pushTagged("one_time_push_worker").size
        service.onNewToken("token-1")
        assertEquals(queued, pushTagged("one_time_push_worker").size)

        runBlocking { settings.setLocationHourOverride(LocationId("1-72837"), 7) }
        service.onNewToken("token-2")
        assertEquals(queued + 1, pushTagged("one_time_push_worker").size)
        assertEquals(1, pushTagged("geofence_backup_worker").count { !it.state.isFinished })
    }

    @Test
    fun timeZoneChangeReschedulesThePushWorkersOnce() {
        val receiver = DailyForecastTimeZoneChangedReceiver()
        val queued = pushTagged("one_time_push_worker").size
        receiver.onReceive(context, Intent(Intent.ACTION_TIMEZONE_CHANGED))
        receiver.onReceive(context, Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // The second broadcast finds the zone already stored and schedules nothing more.
        assertEquals(queued + 1, pushTagged("one_time_push_worker").size)
    }
}
