/*
 * Supplies Glance with a per-widget DataStore holding a WidgetResult of ClockWidgetData, read and
 * written through WidgetDataSerializer. getDataStore and getLocation build the same name from the
 * prefix, an underscore and the fileKey Glance passes, so both resolve to one file.
 */
package no.renrolor.yr.widget.view.large

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import widget.WidgetResult
import app.widget2.WidgetDataSerializer
import java.io.File
import widget.ClockWidgetData

object ClockWidgetStateDefinition : GlanceStateDefinition<WidgetResult<ClockWidgetData>> {

    private const val DATA_STORE_FILENAME_PREFIX = "yr_clock_widget"

    override suspend fun getDataStore(
        context: Context,
        fileKey: String
    ): DataStore<WidgetResult<ClockWidgetData>> {
        return DataStoreFactory.create(WidgetDataSerializer(ClockWidgetData.serializer())) {
            // For a fileKey of "7" this resolves to yr_clock_widget_7 in the app's datastore
            // directory, so each placed widget keeps its own file.
            context.dataStoreFile(DATA_STORE_FILENAME_PREFIX + "_" + fileKey)
        }
    }

    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile(DATA_STORE_FILENAME_PREFIX + "_" + fileKey)
    }
}
