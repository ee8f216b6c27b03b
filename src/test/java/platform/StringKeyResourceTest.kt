/*
 * Checks ResourceIdMapper and LocalizedResources against the app's own string resources. One key
 * must map to its id, formatting with and without an argument must match Context.getString, and a
 * sweep over every StringKey entry confirms each mapped id names a resource of type string.
 */
package platform

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.locale.ResourceIdMapper
import no.renrolor.yr.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import strings.StringKey

/** Every StringKey names a string resource, and LocalizedResources reads and formats it. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class StringKeyResourceTest {

    @Test
    fun keysResolveToTheirStringResources() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val resources = LocalizedResources(context)

        assertEquals(R.string.setting_on, ResourceIdMapper.toResourceId(StringKey.SettingOn))
        assertEquals(context.getString(R.string.ok), resources.getFormattedString(StringKey.Ok))
        assertEquals(context.getString(R.string.time_single_arg, "12:00"), resources.getFormattedString(StringKey.TimeSingleArg, "12:00"))
        // getResourceTypeName throws for an id that is no resource, so a key mapped to a wrong id
        // fails here as well.
        StringKey.entries.forEach { key ->
            assertEquals("string", context.resources.getResourceTypeName(ResourceIdMapper.toResourceId(key)))
        }
    }
}
