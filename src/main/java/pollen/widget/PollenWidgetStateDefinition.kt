package pollen.widget

import a6.c_2
import android.content.Context
import e5.a_2
import f5.i_2
import java.io.File
import app.widget2.WidgetDataSerializer
import widget.PollenWidgetBO

object PollenWidgetStateDefinition : c_2<PollenWidgetBO> {
    /**
     * The file name here must match getLocation, or the location will not point at the file this
     * store writes. A distinct fileKey gives each widget its own file.
     */
    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ) =
        i_2.a.c(
            serializer = WidgetDataSerializer(PollenWidgetBO.serializer()),
            produceFile = { a_2.a(context, "yr_pollen_widget_$fileKey") },
        )

    override fun getLocation(context: Context, fileKey: String): File =
        a_2.a(context, "yr_pollen_widget_$fileKey")
}
