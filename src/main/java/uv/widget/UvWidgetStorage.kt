package uv.widget

import android.content.Context

import e5.a_2

import f5.i_2

import java.io.File

import app.widget2.JsonDataSerializer

import widget.UvStatus

import a6.c_2

object UvWidgetStorage : c_2<UvStatus> {
    override fun getLocation(
        context: Context,
        fileKey: String,
    ): File {
        return fileFor(context, fileKey)
    }

    override suspend fun getDataStore(
        context: Context,
        fileKey: String,
    ) = i_2.c(JsonDataSerializer(UvStatus.serializer())) {
        fileFor(context, fileKey)
    }

    /**
     * getLocation and getDataStore both resolve through here, so one fileKey always names the same
     * file, and distinct keys give distinct names.
     */
    private fun fileFor(
        context: Context,
        fileKey: String,
    ): File {
        val name = "yr_uv_widget_$fileKey"
        return a_2.a(context, name)
    }
}
