/*
 * Requirement kinds, each with a short string code joined by Requirements.
 */
package no.renrolor.innlogging.library.model

enum class Requirement(val value: String) {
    CHILD_PROFILES("prof"),
    PORTABILITY("portability"),
    CONTEST("cont"),
    GEO("geo"),
    FORUM("forum")
}
