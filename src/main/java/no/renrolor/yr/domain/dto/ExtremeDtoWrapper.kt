package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * extremeListWrapper is nullable; callers must handle a wrapper without a list.
 */
data class ExtremeDtoWrapper(
  @c_2("_embedded")
  val extremeListWrapper: ExtremeListWrapperDto?,
)
