package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * Each constant carries a lowercase annotation string distinct from its name.
 */
enum class EclipseTypeDto {
  @c_2("total")
  Total,

  @c_2("partial")
  Partial,

  @c_2("annular")
  Annular,
}
