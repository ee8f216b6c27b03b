/*
 * Serializable wrapper that Gson fills with the nullable "href" string of the self link.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Self(
        @SerializedName("href")
        val href: String?): Serializable
