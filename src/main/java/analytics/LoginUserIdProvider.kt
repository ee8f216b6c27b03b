/*
 * Supplies the analytics library with the logged-in user's id and an experiment tag. Both are read
 * from loginRepository on each call and are null when unavailable.
 */
package analytics

import app.experiment.ExperimentGroup
import no.renrolor.analytics.logger.AnalyticsUserIdService
import repository.user.LoginRepository2

internal class LoginUserIdProvider(private val loginRepository: LoginRepository2) :
    AnalyticsUserIdService {
    override fun getAuroraPushVariantTag(): String? {
        return ExperimentGroup.fromTags(loginRepository.tags)?.tag
    }

    override fun getUserId(): String? {
        return loginRepository.userId
    }
}
