/*
 * Stores each pollen widget's WidgetResult in its own DataStore file, named from the Glance file
 * key. WidgetDataSerializer wraps PollenWidgetBO's serializer, and getLocation points at the same
 * file.
 */
package pollen.widget

import androidx.glance.state.GlanceStateDefinition
import widget.WidgetResult
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import android.content.Context
import java.io.File
import app.widget2.WidgetDataSerializer
import widget.PollenWidgetBO

object PollenWidgetStateDefinition : GlanceStateDefinition<WidgetResult<PollenWidgetBO>> {
    /**
     * Each call creates a new DataStore for the file derived from fileKey.
     */
    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ) =
        DataStoreFactory.create(
            serializer = WidgetDataSerializer(PollenWidgetBO.serializer()),
            produceFile = { context.dataStoreFile("yr_pollen_widget_$fileKey") },
        )

    /**
     * Builds the same name as produceFile. If the two differ, Glance would find a different file
     * from the one the DataStore writes.
     */
    override fun getLocation(context: Context, fileKey: String): File =
        context.dataStoreFile("yr_pollen_widget_$fileKey")
}
