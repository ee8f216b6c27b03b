package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * The host's part of the program's start (README, "Start"): the stand-in servers of stubs/ start on
 * loopback, the Application comes from the manifest,
 * the launcher activity is started as Android starts it (or a VIEW intent with -Dstart.uri=...), each
 * activity it starts is followed, and the shown screen is printed as text and saved as a PNG
 * (-Dstart.png, default target/screen.png). Surefire runs it only when named (-Dtest=HostDriver).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class HostDriver {
    @After
    fun tearDown() {
        stopKoin()
        stubs.StubServers.stop()
    }

    @Test
    fun start() {
        stubs.StubServers.start()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        testutil.AppStart.installProviders(context)
        hostDevicePosition(context)
        // Frames at a display's 16 ms, not Robolectric's 1 ms: an endless animation on screen then costs 16 times fewer frames.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val uri = System.getProperty("start.uri")
        var intent = if (uri.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.packageName)
        }
        var activity: Activity? = null
        for (step in 1..5) {
            val component = intent.component ?: context.packageManager.resolveActivity(intent, 0)!!.activityInfo
                .let { android.content.ComponentName(it.packageName, it.name) }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<Activity>
            println("host: starting ${cls.name} with $intent")
            activity = Robolectric.buildActivity(cls, intent.setComponent(component)).setup().get()
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: return finish(activity!!)
            intent = next
        }
    }

    /**
     * The device's position (-Dstart.position=lat,lon, default Oslo): Robolectric's location shadow
     * gives it, the location permissions are granted as Robolectric's host grants them, and the
     * Play services host, which Robolectric lacks, is stood in by stubs.gms (HostFusedLocationClient,
     * HostSettingsClient) serving that position to the app's Koin graph.
     */
    private fun hostDevicePosition(context: android.app.Application) {
        val (lat, lon) = (System.getProperty("start.position") ?: "59.9127,10.7461").split(",").map { it.trim().toDouble() }
        shadowOf(context).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        val locationManager = context.getSystemService(android.location.LocationManager::class.java)
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true)
        for (provider in listOf(android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locationManager).simulateLocation(android.location.Location(provider).apply {
                latitude = lat
                longitude = lon
                accuracy = 10f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            })
        }
        if (org.koin.core.context.GlobalContext.getOrNull() != null) {
            org.koin.core.context.loadKoinModules(org.koin.dsl.module {
                factory<com.google.android.gms.location.FusedLocationProviderClient> { stubs.gms.HostFusedLocationClient(context) }
                factory<com.google.android.gms.location.SettingsClient> { stubs.gms.HostSettingsClient(context) }
            })
        }
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(50)
        }
    }

    private fun finish(activity: Activity) {
        val root = activity.window.decorView
        println("host: shown activity ${activity.javaClass.name}")
        printTree(root, "")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            val file = File(System.getProperty("start.png") ?: "target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("host: screen saved to ${file.absolutePath}")
        }
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$text")
        if (view is RootForTest) printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun printSemantics(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val desc = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val role = node.config.getOrNull(SemanticsProperties.Role)?.toString()
        val line = listOfNotNull(role, texts?.let { "\"$it\"" }, desc?.let { "[$it]" }).joinToString(" ")
        val next = if (line.isNotEmpty()) { println("$indent$line"); "$indent  " } else indent
        node.children.forEach { printSemantics(it, next) }
    }
}
