/*
 * Passes a visited-places response through unchanged, as a suspend function object.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.VisitedResponseDto

class SyncVisitedIdentity : suspend (VisitedResponseDto) -> VisitedResponseDto {
    override suspend operator fun invoke(it: VisitedResponseDto) = it
}
