package settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import featureflag.FeatureFlagSource
import app.config2.RemoteConfigFlags
import featureflags.FeatureFlagsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 48: the feature-flag page lists the android_ keys of R.xml.feature_flags and stores each choice in RemoteConfigFlags. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FeatureFlagsTest {

    @Test
    fun localValueIsStoredAndFirebaseSwitchRemovesIt() = runBlocking {
        val store = RemoteConfigFlags(ApplicationProvider.getApplicationContext())
        // remote config answers from its defaults until a local value is stored
        assertTrue(store.contains("android_enable_map"))
        val repository = FeatureFlagsRepository(ApplicationProvider.getApplicationContext(), store)
        val keys = repository.flags.value.map { it.key }
        assertTrue(keys.contains("android_enable_map"))
        assertTrue(keys.all { it.startsWith("android_") })
        assertTrue(repository.flags.value.all { it.useFirebase })

        repository.applyIntent(FeatureFlagSource.FirebaseLocal("android_enable_map", true))
        assertTrue(store.getBoolean("android_enable_map"))
        val flag = repository.flags.value.first { it.key == "android_enable_map" }
        assertFalse(flag.useFirebase)
        assertTrue(flag.localValue)

        // switching Firebase off stores false: the app now sees the flag off
        repository.applyIntent(FeatureFlagSource.FirebaseChecked("android_enable_map", false))
        assertFalse(store.contains("android_enable_map"))

        repository.applyIntent(FeatureFlagSource.FirebaseChecked("android_enable_map", true))
        assertFalse(store.getBoolean("android_enable_map"))
        assertTrue(repository.flags.value.first { it.key == "android_enable_map" }.useFirebase)
    }
}
