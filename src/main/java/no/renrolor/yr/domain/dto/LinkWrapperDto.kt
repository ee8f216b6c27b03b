/*
 * Gson maps the JSON key "self" onto the nullable linkDto property.
 */
package no.renrolor.yr.domain.dto

import com.google.gson.annotations.SerializedName

data class LinkWrapperDto(@SerializedName("self")
                          val linkDto: LinkDto? = null)
