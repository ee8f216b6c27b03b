package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * The property name differs from its c_2 key "self". Keep the annotation when renaming.
 */
data class LinkWrapperDto(@c_2("self")
                          val linkDto: LinkDto? = null)
