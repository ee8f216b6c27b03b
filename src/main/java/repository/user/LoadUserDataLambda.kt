/*
 * Adapts repository.loadUserData into a suspend function that takes a UserSession and returns Unit
 * once that call finishes.
 */
package repository.user

import app.userstate.UserSession

internal class LoadUserDataLambda(
    private val repository: UserDataRepository,
) : suspend (UserSession) -> Unit {
    override suspend operator fun invoke(session: UserSession) {
        repository.loadUserData(session)
    }
}
