package settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import featureflag.FeatureFlagSource
import featureflag.FeatureFlagStore
import featureflags.FeatureFlagsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 48: the feature-flag page lists the android_ keys of R.xml.feature_flags and stores each choice. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FeatureFlagsTest {

    private class MapStore : FeatureFlagStore {
        val values = HashMap<String, Boolean>()
        override fun setBoolean(key: String, value: Boolean) { values[key] = value }
        override fun remove(key: String) { values.remove(key) }
        override fun getBoolean(key: String): Boolean = values[key] ?: false
        override fun isEmpty(): Boolean = values.isEmpty()
        override fun contains(key: String): Boolean = values.containsKey(key)
    }

    @Test
    fun localValueIsStoredAndFirebaseSwitchRemovesIt() = runBlocking {
        val store = MapStore()
        val repository = FeatureFlagsRepository(ApplicationProvider.getApplicationContext(), store)
        val keys = repository.flags.value.map { it.key }
        assertTrue(keys.contains("android_enable_map"))
        assertTrue(keys.all { it.startsWith("android_") })
        assertTrue(repository.flags.value.all { it.useFirebase })

        repository.applyIntent(FeatureFlagSource.FirebaseLocal("android_enable_map", true))
        assertEquals(true, store.values["android_enable_map"])
        val flag = repository.flags.value.first { it.key == "android_enable_map" }
        assertFalse(flag.useFirebase)
        assertTrue(flag.localValue)

        repository.applyIntent(FeatureFlagSource.FirebaseChecked("android_enable_map", true))
        assertFalse(store.contains("android_enable_map"))
        assertTrue(repository.flags.value.first { it.key == "android_enable_map" }.useFirebase)
    }
}
