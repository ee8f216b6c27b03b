/*
 * Wraps a Throwable as a UserStateException subtype and adds nothing else.
 */
package no.renrolor.innlogging.library

class IdentitiesException(e: Throwable) :
    UserStateException(e)
