/*
 * Maps profile-type strings to enum values by exact, case-sensitive match, and returns null for
 * anything else, including null.
 */
package no.renrolor.innlogging.library.model

enum class ProfileType(val value: String) {
    ADULT("Adult"),
    CHILD("Child");

    companion object {
        fun map(value: String?): ProfileType? {
            return when (value) {
                "Adult" -> ADULT
                "Child" -> CHILD
                else -> null
            }
        }
    }
}
