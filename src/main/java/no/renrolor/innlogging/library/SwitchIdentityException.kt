/*
 * Wraps a Throwable cause so callers can catch this UserStateException subtype separately.
 */
package no.renrolor.innlogging.library

class SwitchIdentityException constructor(e: Throwable) : UserStateException(e)
