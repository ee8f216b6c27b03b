package no.renrolor.analytics.logger

/**
 * Only responsible of initializing the comScore
 */
interface ComScoreLogger
