/*
 * Keeps each air-pollution widget's state as a serialized WidgetResult in a DataStore file named
 * from a fixed prefix plus the Glance file key. Glance asks getLocation where the file is and
 * getDataStore for the store that reads and writes it. The two agree only while both build the
 * same name.
 */
package airpollution.widget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import androidx.glance.state.GlanceStateDefinition
import app.widget2.WidgetDataSerializer
import java.io.File
import widget.AirQualityWidgetData
import widget.WidgetResult

object AirPollutionLocationStore : GlanceStateDefinition<WidgetResult<AirQualityWidgetData>> {

    /**
     * getDataStore uses this helper, while getLocation spells the name out again, so a change to
     * the prefix has to be made in both places.
     */
    private fun widgetFile(context: Context, fileKey: String) = context.dataStoreFile("yr_air_pollution_widget_$fileKey")

    override fun getLocation(context: Context, fileKey: String): File {
        return context.dataStoreFile("yr_air_pollution_widget_$fileKey")
    }

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<WidgetResult<AirQualityWidgetData>> {
        // The serializer is built from the AirQualityWidgetData serializer, and the produce-file
        // lambda points at the same file that getLocation returns.
        return DataStoreFactory.create(WidgetDataSerializer(AirQualityWidgetData.serializer())) {
            widgetFile(context, fileKey)
        }
    }
}
