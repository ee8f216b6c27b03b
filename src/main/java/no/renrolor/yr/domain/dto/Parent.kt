/*
 * Serializable wrapper that Gson fills with the nullable "href" string of a parent link.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Parent(
        @SerializedName("href")
        val href: String?): Serializable
