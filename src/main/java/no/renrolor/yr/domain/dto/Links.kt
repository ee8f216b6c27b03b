/*
 * Serializable pair of parent and self links, which Gson reads from the JSON keys "parent" and
 * "self"; either may be null.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Links(
        @SerializedName("parent")
        val parent: Parent?,
        @SerializedName("self")
        val self: Self?) : Serializable
