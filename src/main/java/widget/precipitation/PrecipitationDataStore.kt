/*
 * Tells Glance where and how to keep each widget's state: a WidgetResult of PrecipitationWidgetBO
 * persisted per file key in a DataStore file, encoded by WidgetDataSerializer. getLocation and
 * getDataStore resolve the file through the same helper, so both point at one file.
 */
package widget.precipitation

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import widget.WidgetResult
import app.widget2.WidgetDataSerializer
import widget.PrecipitationWidgetBO
import java.io.File

object PrecipitationDataStore: GlanceStateDefinition<WidgetResult<PrecipitationWidgetBO>> {

    override fun getLocation(context: Context, fileKey: String): File = context.widgetFile(fileKey)

    override suspend fun getDataStore(
        context: Context,
        fileKey: String
    ): DataStore<WidgetResult<PrecipitationWidgetBO>> {
        return DataStoreFactory.create(
            serializer = WidgetDataSerializer(PrecipitationWidgetBO.serializer()),
            produceFile = { context.widgetFile(fileKey) }
        )
    }

    /**
     * For example, key "7" gives the file weather_precipitation_widget_7.
     */
    private fun Context.widgetFile(fileKey: String): File =
        dataStoreFile("weather_precipitation_widget_${fileKey}")
}
