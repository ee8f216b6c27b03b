package no.renrolor.yr.domain.dto

import uc.c_2

/**
 * extremeList has no default, so every instance must be given a list.
 */
data class ExtremeListWrapperDto(
    @c_2("extremeforecasts")
    val extremeList: List<ExtremeLinkDto>,
)
