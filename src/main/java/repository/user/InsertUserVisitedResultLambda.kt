/*
 * Returns the received VisitedResponseDto as is, so this suspend function applies no
 * transformation or check at all.
 */
package repository.user

import no.renrolor.yr.domain.dto.user.VisitedResponseDto

internal class InsertUserVisitedResultLambda : suspend (VisitedResponseDto) -> VisitedResponseDto {
    override suspend operator fun invoke(value: VisitedResponseDto): VisitedResponseDto = value
}
