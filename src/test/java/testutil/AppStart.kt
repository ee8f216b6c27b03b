package testutil

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.MainTestClock
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.SettingsClient
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import no.renrolor.yr.MainActivity
import no.renrolor.yr.YrApplication
import app.settings.LocationSource
import app.settings2.SettingsDataSource
import onboarding3.OnBoardRepository
import onboarding4.OnboardingAction
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program for a test the way a returning user meets it: the stand-in servers of stubs/ run,
 * YrApplication (the manifest's application) starts Koin, the device's position comes from Robolectric's
 * location shadow (location permissions granted as its host grants them; stubs.gms serves the position to
 * the Koin graph, as the host driver does), and the first-run gates are passed the way the program records
 * them: the onboarding pager's own actions (OnBoardRepository: EnableGeoLocation, then FinishOnboarding, or
 * AcceptSso / DeclineSSO for the SSO-consent step) write the app's settings DataStore. Then MainActivity
 * starts (with a VIEW intent for [uri], or the given [intent]) and is returned settled, its Compose
 * semantics tree readable with [texts] and clickable with [click]. Call [stop] in @After.
 */
object AppStart {
    const val OSLO = "59.9127,10.7461"

    fun start(
        uri: String? = null,
        intent: Intent? = null,
        position: String? = OSLO,
        onboarded: Boolean = true,
        ssoConsent: Boolean? = null,
    ): MainActivity {
        startServers()
        resumeComposeDispatchers()
        val app = ApplicationProvider.getApplicationContext<YrApplication>()
        installProviders(app)
        if (position != null) hostPosition(app, position)
        // Animations off, as for UI tests on a device: endless ones (progress, blinking dots) would keep every frame busy.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Frames at a display's 16 ms, not Robolectric's 1 ms: an endless animation on screen then costs 16 times fewer frames.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        if (onboarded) {
            val onBoard = GlobalContext.get().get<OnBoardRepository>()
            runBlocking {
                // A returning user's language is stored (the program saves it on its first read, which then edits the store from inside a read on the main thread)
                GlobalContext.get().get<SettingsDataSource>().language.first()
                if (position != null) onBoard.intent(OnboardingAction.EnableGeoLocation)
                // The settings store is process-wide (it outlives a test in this JVM): start at the device's position.
                if (position != null) GlobalContext.get().get<SettingsDataSource>().setStartLocation(LocationSource.GeoLocation)
                onBoard.intent(
                    when (ssoConsent) {
                        null -> OnboardingAction.FinishOnboarding
                        true -> OnboardingAction.AcceptSso
                        false -> OnboardingAction.DeclineSSO
                    },
                )
            }
        }
        val start = intent ?: Intent(app, MainActivity::class.java).apply {
            if (uri != null) {
                action = Intent.ACTION_VIEW
                data = Uri.parse(uri)
            }
        }
        return Robolectric.buildActivity(MainActivity::class.java, start.setClass(app, MainActivity::class.java))
            .setup().get().also { activity ->
                started += activity
                // The stand-in servers answer on other threads: on a busy machine the first screen may need longer.
                repeat(4) { if (texts(activity).isEmpty() || it == 0) settle() }
            }
    }

    /**
     * Android's startup provider (androidx.startup's InitializationProvider, which the build tools merge into the
     * manifest from the libraries' manifests; this build merges none) runs the libraries' initializers as the process
     * starts. The one the app needs is ProcessLifecycleOwner's, whose start AppLifecycle reads as "foreground" (the
     * provider's own entry point refuses a late call, so its init is called as the initializer calls it; WorkManager
     * the app initializes itself). Each test is a new process: the owner, a JVM-wide singleton, starts with no activity
     * started and a new lifecycle holding only this app's observer (YrApplication.onCreate, already run, added it to
     * the old one, beside the earlier tests' observers).
     */
    fun installProviders(app: android.app.Application) {
        val owner = androidx.lifecycle.ProcessLifecycleOwner::class.java
        fun field(name: String) = owner.getDeclaredField(name).apply { isAccessible = true }
        val instance = androidx.lifecycle.ProcessLifecycleOwner.get()
        field("startedCounter").setInt(instance, 0)
        field("resumedCounter").setInt(instance, 0)
        field("pauseSent").setBoolean(instance, true)
        field("stopSent").setBoolean(instance, true)
        field("registry").set(instance, androidx.lifecycle.LifecycleRegistry(instance))
        owner.getMethod("init\$lifecycle_process_release", android.content.Context::class.java).invoke(null, app)
        instance.lifecycle.addObserver(GlobalContext.get().get<app.main.AppLifecycle>())
    }

    /**
     * Compose's main-thread dispatchers (AndroidUiDispatcher.Main runs the global snapshot manager, CurrentThread the windows' recomposers) are made
     * once in this JVM, and each waits for its own post to the main looper before it posts again. Robolectric empties that looper between tests: a
     * post lost there stopped them for good, and the next tests' screens no longer recomposed. Posts again what was lost.
     */
    private fun resumeComposeDispatchers() {
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        for (context in setOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            val callback = field("dispatchCallback").get(dispatcher)
            if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) (field("handler").get(dispatcher) as Handler).post(callback as Runnable)
            if (field("scheduledFrameDispatch").getBoolean(dispatcher)) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /** The stand-in servers on their loopback ports; another test run on this machine may hold them for a while. */
    private fun startServers() {
        repeat(90) {
            try {
                return stubs.StubServers.start()
            } catch (busy: java.net.BindException) {
                Thread.sleep(2000)
            }
        }
        stubs.StubServers.start()
    }

    /** The position [latLon] ("lat,lon") as the host gives it: granted permissions, location shadow, Play services stand-in. */
    fun hostPosition(app: YrApplication, latLon: String) {
        val (lat, lon) = latLon.split(",").map { it.trim().toDouble() }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locationManager).setProviderEnabled(provider, true)
            shadowOf(locationManager).simulateLocation(Location(provider).apply {
                latitude = lat
                longitude = lon
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
        loadKoinModules(module {
            factory<FusedLocationProviderClient> { stubs.gms.HostFusedLocationClient(app) }
            factory<SettingsClient> { stubs.gms.HostSettingsClient(app) }
        })
    }

    /**
     * Runs the main looper for [seconds] of program time, giving the stand-in servers' answers time to arrive; with a compose
     * rule's [clock], that clock runs along (it drives the windows' frames and keeps endless animations from running frames without end).
     */
    fun settle(seconds: Int = 5, clock: MainTestClock? = null) {
        repeat(seconds * 4) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            clock?.advanceTimeBy(250)
            layout()
            Thread.sleep(50)
        }
    }

    /** Robolectric draws no frames, and Compose measures and lays out changes (lazy lists compose their items) in its draw pass: runs that pass as a frame would. */
    fun layout() = roots(windowViews()).forEach { it.measureAndLayoutForTest() }

    /** Settles a second at a time (with the compose [clock], if given) until [done] holds, for up to [seconds] of program time (the stand-ins answer on other threads). */
    fun until(seconds: Int = 30, clock: MainTestClock? = null, done: () -> Boolean) {
        repeat(seconds) { if (runCatching(done).getOrDefault(false)) return else settle(1, clock) }
    }

    /** Texts and content descriptions of the shown Compose screen (unmerged semantics tree), in order. */
    fun texts(activity: MainActivity): List<String> = nodes(activity).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** Clicks the nearest clickable node holding [text] (text or content description), then settles. */
    fun click(activity: MainActivity, text: String, seconds: Int = 3, nth: Int = 0) {
        val node = nodes(activity).filter { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        }[nth]
        val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        settle(seconds)
    }

    /**
     * Clicks in the topmost window holding [text] (dialogs and sheets stand in windows of their own, in the order they
     * opened): the nearest clickable node holding the first node there with [text] that has one or, with [beside], the clickable node nearest beside it (an icon button next to a title, an image above its caption), then settles.
     */
    fun clickTop(activity: MainActivity, text: String, beside: Boolean = false, seconds: Int = 3) {
        topClickable(activity, text, beside).config[SemanticsActions.OnClick].action!!.invoke()
        settle(seconds)
    }

    /**
     * [clickTop] for a screen that is still settling: waits (running [settle]) for [text] in the topmost window, clicks it and
     * waits for [done]. A click whose node left the screen before [done] held (its composition was replaced meanwhile, as late
     * answers may do) is made again on the node shown now, at most twice more. Returns whether [done] holds.
     */
    fun clickTopUntil(activity: MainActivity, text: String, beside: Boolean = false, seconds: Int = 30, settle: () -> Unit = { settle(1) }, done: () -> Boolean): Boolean {
        fun held() = runCatching(done).getOrDefault(false)
        repeat(3) {
            var node: SemanticsNode? = null
            for (i in 0..seconds) { node = runCatching { topClickable(activity, text, beside) }.getOrNull(); if (node != null) break; settle() }
            val clicked = node ?: return held()
            clicked.config[SemanticsActions.OnClick].action!!.invoke()
            for (i in 0..seconds) { if (held()) return true; if (!clicked.layoutInfo.isAttached) break; settle() }
            if (clicked.layoutInfo.isAttached) return held()
        }
        return held()
    }

    /** The node [clickTop] clicks. */
    private fun topClickable(activity: MainActivity, text: String, beside: Boolean): SemanticsNode {
        fun holds(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)
        fun clickable(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick) != null
        val window = windows(activity).last { window -> window.any(::holds) }
        return window.filter(::holds).firstNotNullOf { node ->
            val ancestors = generateSequence(node) { it.parent }.toList()
            if (!beside) return@firstNotNullOf ancestors.firstOrNull(::clickable)
            val ancestorIds = ancestors.map { it.id }
            // The nearest clickable node in reading order, the next one first (an icon button follows its title, an image precedes its caption).
            val at = window.indexOf(node)
            window.withIndex().filter { (_, it) -> clickable(it) && it.id !in ancestorIds }
                .minByOrNull { (i, _) -> if (i > at) 2 * (i - at) - 1 else 2 * (at - i) }?.value
        }
    }

    private val started = mutableListOf<MainActivity>()

    /**
     * Ends the started screens' compositions and view models first: they would otherwise run on after Koin stops and
     * fail in a later test. Their lifecycles stay as they are (the process lifecycle outlives a test).
     */
    fun stop() {
        fun dispose(view: View) {
            if (view is AbstractComposeView) view.disposeComposition()
            if (view is ViewGroup) for (i in 0 until view.childCount) dispose(view.getChildAt(i))
        }
        // The screens leave their windows first (their compositions end as they detach): a composition disposed while its
        // view stays attached is composed anew by the next layout pass, with new view models in the cleared stores that
        // nothing clears; their coroutines outlive the test (a save into the process-wide latest-geolocation DataStore,
        // its write left waiting on a main-looper message the next test's reset drops, blocks every later save).
        started.forEach { it.findViewById<ViewGroup>(android.R.id.content).removeAllViews() }
        started.forEach { it.viewModelStore.clear() }
        (started.map { it.window.decorView } + windowViews()).forEach(::dispose)
        started.clear()
        // The emptied windows lay out once more; their pending frame would otherwise block the next test's main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
        stubs.StubServers.stop()
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val roots = mutableListOf<RootForTest>()
        fun walk(view: View) {
            if (view is RootForTest) roots += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // Dialogs and popups stand in windows of their own beside the activity's.
        val views = listOf(activity.window.decorView) + windowViews().filter { it !== activity.window.decorView }
        views.forEach(::walk)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The semantics nodes of each window (the activity's, then dialogs and popups in the order they opened). */
    private fun windows(activity: MainActivity): List<List<SemanticsNode>> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        val views = listOf(activity.window.decorView) + windowViews().filter { it !== activity.window.decorView }
        return views.map { view -> roots(listOf(view)).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) } }
    }

    private fun roots(views: List<View>): List<RootForTest> = views.flatMap { view ->
        listOfNotNull(view as? RootForTest) + roots((0 until ((view as? ViewGroup)?.childCount ?: 0)).map { (view as ViewGroup).getChildAt(it) })
    }

    private fun windowViews(): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }.getOrDefault(emptyList())
}
