package repository.nearby

import no.renrolor.yr.domain.dto.ObservationsWrapperDto

/** Propagates typed observation result without transformation. */
internal class ObservationsPassThrough {
    /**
     * Returns the argument as is; no transformation or validation.
     */
    suspend operator fun invoke(value: ObservationsWrapperDto): ObservationsWrapperDto = value
}
