/*
 * Checks under Robolectric that the data store from SmallWidgetStateDefinition for one widget key
 * round-trips WidgetResult values. Each step writes through updateData and reads back the first
 * value of data. The first read gives a default Loading(), and a stored Success reads back equal.
 * keepCurrentState then folds a later Loading into the stored Success, marked as refreshing, while
 * a later Error replaces the stored value outright.
 */
package widget

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.widget.small.SmallWidgetStateDefinition
import flowextensions.keepCurrentState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 64/74: what the widget worker stores for a widget is what its Glance state reads back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetStateStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val setup = WidgetSetup.DEFAULT.copy(widgetId = 7, location = WidgetSetup.Location("1-72837", "Oslo", false))
    private val loaded = WidgetResult.Success(
        setup, SmallWidgetBO(listOf(ForecastLongInterval("12", "01d", Temperature("5°", true), true))),
    )

    @Test
    fun storedResultIsReadBackAndANewLoadKeepsItShownAsRefreshing() = runBlocking {
        val store = SmallWidgetStateDefinition.getDataStore(context, "test-7")
        assertEquals(WidgetResult.Loading(), store.data.first())

        store.updateData { loaded }
        assertEquals(loaded, store.data.first())

        // The new value is a Loading that carries only the setup, yet the expected read is the old
        // Success with isRefreshing set to true. keepCurrentState keeps the shown data rather than
        // blanking it during a reload.
        store.updateData { old -> WidgetResult.Loading(setup).keepCurrentState(old) }
        assertEquals(loaded.copy(isRefreshing = true), store.data.first())

        val error = WidgetResult.Error(setup, WidgetError.NoInternet("No connection"))
        // Unlike the Loading above, an Error over a stored Success is not merged: the read equals
        // the error itself.
        store.updateData { old -> error.keepCurrentState(old) }
        assertEquals(error, store.data.first())
    }
}
