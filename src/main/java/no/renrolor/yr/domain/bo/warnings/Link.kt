package no.renrolor.yr.domain.bo.warnings

/** A link of a warning or of the warnings list (WarningsMapper maps it from LinkDto). */
data class Link(val href: String)
