package no.renrolor.innlogging.library.model

import no.renrolor.innlogging.core.UserAgent

/**
 * User agent of the DEFAULT configurations, which are only placeholders for tests.
 */
internal val TEST_USER_AGENT = UserAgent("login-library-test")
