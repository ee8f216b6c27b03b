package no.renrolor.yr.environment.tide

import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.Tide

/** The "high"/"low" text of a tide; any other type reads as low, as in the tide mappers. */
fun Tide.textResId(): Int = if (type == "high") R.string.tide_high else R.string.tide_low
