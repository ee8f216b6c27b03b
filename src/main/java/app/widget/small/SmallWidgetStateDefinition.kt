/*
 * Gives each small widget instance its own DataStore file, named from the Glance file key, which
 * holds a WidgetResult<SmallWidgetBO> serialized by WidgetDataSerializer. getDataStore and
 * getLocation must build the same file name so that both point at the file the store writes.
 */
package app.widget.small

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import java.io.File
import widget.SmallWidgetBO
import widget.WidgetResult
import app.widget2.WidgetDataSerializer

object SmallWidgetStateDefinition : GlanceStateDefinition<WidgetResult<SmallWidgetBO>> {

    private fun widgetFile(context: Context, fileKey: String): File {
        // For example, a key of abc gives the file yr_small_widget_abc in the app's datastore
        // directory.
        return context.dataStoreFile("yr_small_widget_$fileKey")
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetResult<SmallWidgetBO>> {
        return DataStoreFactory.create(
            serializer = WidgetDataSerializer(SmallWidgetBO.serializer()),
            produceFile = { widgetFile(context, fileKey) },
        )
    }

    override fun getLocation(context: Context, fileKey: String): File {
        // This repeats the name from widgetFile, so a change to one name must be matched in the
        // other.
        return context.dataStoreFile("yr_small_widget_$fileKey")
    }
}
