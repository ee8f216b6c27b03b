/*
 * Gives Glance the state definition for the UV widget, so each widget instance keeps its
 * WidgetResult<UVWidgetBO> in its own DataStore file, written through WidgetDataSerializer.
 * getLocation and getDataStore both resolve the file through fileFor, so the reported location and
 * the store's backing file are always the same.
 */
package uv.widget

import android.content.Context

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile


import java.io.File

import app.widget2.WidgetDataSerializer

import widget.UVWidgetBO

import androidx.glance.state.GlanceStateDefinition
import widget.WidgetResult

object UvWidgetStorage : GlanceStateDefinition<WidgetResult<UVWidgetBO>> {
    override fun getLocation(
        context: Context,
        fileKey: String,
    ): File {
        return fileFor(context, fileKey)
    }

    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ) = DataStoreFactory.create(WidgetDataSerializer(UVWidgetBO.serializer())) {
        fileFor(context, fileKey)
    }

    private fun fileFor(
        context: Context,
        fileKey: String,
    ): File {
        // A fixed prefix plus the Glance file key yields one file per key.
        val name = "yr_uv_widget_$fileKey"
        return context.dataStoreFile(name)
    }
}
