package push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.startup.Initialize
import app.location.LocationState
import app.location2.SelectedLocationDataSource
import app.core.AppSettings
import app.core.TokenSource
import app.settings2.SettingsDataSource
import com.google.android.gms.location.GeofencingClient
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location.LocationId
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import no.renrolor.yr.feature.pushmessage.service.YrMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.StubServers
import stubs.gms.HostGeofencingClient
import testutil.AppStart

/**
 * Jobs 55-63 and 77 from their Android entry points: YrApplication from the manifest starts Koin and
 * WorkManager; the messaging service gets what the push service hands it, the receivers the broadcasts,
 * and the app's WorkManager runs the queued work. The hosts' parts: the push token (Firebase), the
 * device's position and geofences (Play services stand-ins of stubs.gms), the network and the process name.
 */
@RunWith(RobolectricTestRunner::class)
class PushEntriesTest {
    private lateinit var app: YrApplication
    private val settings get() = GlobalContext.get().get<SettingsDataSource>()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // The stand-ins' loopback ports may still be held by another run on this machine.
        for (i in 1..90) if (runCatching { StubServers.start() }.isSuccess) break else Thread.sleep(2000)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        AppStart.hostPosition(app, AppStart.OSLO)
        // The permissions were granted before this run of the app: it reads them as on coming to the foreground.
        GlobalContext.get().get<AppSettings>().reset()
        loadKoinModules(module {
            factory<GeofencingClient> { HostGeofencingClient(app) }
            single<TokenSource> { object : TokenSource { override fun observeTokens() = flowOf(TokenSource.TokenResult.TokenSuccess(TOKEN)) } }
        })
        // A device starts each run of the app in a new process, named after its package (Robolectric
        // leaves the name empty): WorkManager left by an earlier test's app is dropped and the app's own
        // initializer, which YrApplication's Koin start ran, runs again for this app.
        app.applicationInfo.processName = app.packageName
        for (field in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        GlobalContext.getKoinApplicationOrNull()!!.Initialize()
    }

    @After
    fun tearDown() {
        AppStart.stop()
        HostGeofencingClient.FENCES.clear()
    }

    private fun service() = Robolectric.setupService(YrMessagingService::class.java)

    private fun push(data: Map<String, String>) = service().onMessageReceived(RemoteMessage.Builder("to").setData(data).build())

    private fun work(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get()

    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** Runs the main looper while the app's WorkManager works, the device's network up, until [done]. */
    private fun until(done: () -> Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        for (i in 1..1200) {
            shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        val states = listOf("one_time_push_worker", "geofence_backup_worker").associateWith { work(it).map { i -> "${i.state} ${i.runAttemptCount}" } }
        throw AssertionError("work did not end: $states fences=${HostGeofencingClient.FENCES.keys} sub=${StubServers.subscription(TOKEN)} callbacks=${shadowOf(cm).networkCallbacks.size}\n" +
            ShadowLog.getLogs().takeLast(40).joinToString("\n") { "${it.tag}: ${it.msg} ${it.throwable ?: ""}" } + "\n" +
            Thread.getAllStackTraces().filterKeys { it.name.startsWith("DefaultDispatcher") }.map { (t, st) -> "${t.name} ${t.state} ${st.take(4).toList()}" })
    }

    private fun runWork(tag: String) = until { work(tag).let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }

    @Test
    fun dailyForecastPushShowsThePlaceAndItsTapOpensMainActivityOnIt() {
        push(mapOf("type" to "dailyforecast", "locationId" to "1-92416", "title" to "Bergen", "body" to "Rain later",
            "maxTemp" to "8.4", "minTemp" to "3.1", "precipitation" to "2.5", "precipitationPhase" to "rain", "wind" to "6"))
        runWork("summary_worker")

        val notification = notifications().single()
        assertEquals("Bergen", notification.extras.getString(Notification.EXTRA_TITLE))
        // Job 77: the worker tracks the receipt through AppAnalytics (its LinkPulse logger logs a page view).
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("Analytics: LinkPulse page view") })
        AppStart.start(intent = shadowOf(notification.contentIntent).savedIntent)
        val shown = GlobalContext.get().get<SelectedLocationDataSource>().getState().value as LocationState.LocationData
        assertEquals("Bergen", shown.name)
    }

    @Test
    fun auroraPushShowsTheAlertThatOpensTheAuroraModalOfOtherConditions() {
        push(mapOf("type" to "auroranowcast", "locationId" to "1-211102", "locationName" to "Tromsø", "intensity" to "high",
            "expectedAt" to "2026-12-15T22:30:00+01:00"))
        runWork("aurora_notification_worker")

        val notification = notifications().single()
        assertEquals("high: Tromsø", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("yr://other_conditions/5", tap.dataString)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)
    }

    @Test
    fun messageOfNoKnownTypeIsShownAsItCame() {
        push(mapOf("gcm.n.e" to "1", "gcm.n.title" to "Storm coming", "gcm.n.body" to "Stay inside"))

        val notification = notifications().single()
        assertEquals("Storm coming", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun newTokenUploadsTheSubscriptionOnlyWhenAPushIsChosen() {
        service().onNewToken(TOKEN)
        assertEquals(0, work("one_time_push_worker").size)

        runBlocking { settings.setLocationHourOverride(LocationId("1-92416"), 7) }
        service().onNewToken(TOKEN)
        runWork("one_time_push_worker")

        val subscription = StubServers.subscription(TOKEN)!!
        assertTrue(subscription, subscription.contains("\"locationId\":\"1-92416\""))
    }

    @Test
    fun leavingTheGeofenceMovesTheCurrentLocationPushToTheNewPlace() {
        runBlocking { settings.setLocationHourOverride(LocationId("current-location"), 7) }
        service().onNewToken(TOKEN)
        // The backup worker subscribes with the place nearest the device (Oslo) and fences it in.
        until { HostGeofencingClient.FENCES.isNotEmpty() && StubServers.subscription(TOKEN) != null }
        assertTrue(StubServers.subscription(TOKEN)!!.contains("\"locationId\":\"1-72837\""))

        HostGeofencingClient.exit(app, Location("fused").apply { latitude = 60.3913; longitude = 5.3221 })
        until { StubServers.subscription(TOKEN)!!.contains("\"locationId\":\"1-92416\"") }
    }

    @Test
    fun timeZoneChangeReschedulesThePushWorkOncePerZone() {
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        app.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        // The second broadcast finds the zone already stored and schedules nothing more.
        assertEquals(1, work("one_time_push_worker").size)
        assertEquals(1, work("geofence_backup_worker").size)
    }

    @Test
    fun bootReschedulesThePushWork() {
        runBlocking { settings.setLocationHourOverride(LocationId("1-92416"), 7) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        until { work("one_time_push_worker").size == 1 }
    }

    @Test
    fun upgradeReschedulesThePushWork() {
        runBlocking { settings.setLocationHourOverride(LocationId("1-92416"), 7) }
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        until { work("one_time_push_worker").size == 1 }
    }

    private companion object {
        /** The token the push service gives this install. */
        const val TOKEN = "host-token-1"
    }
}
