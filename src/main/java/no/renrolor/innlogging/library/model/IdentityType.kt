/*
 * Maps identity kind strings to constants; map matches "Profile" or "User" exactly,
 * case-sensitively, and returns null for anything else, including null.
 */
package no.renrolor.innlogging.library.model

enum class IdentityType(val value: String) {
    PROFILE("Profile"),
    USER("User");

    companion object {
        fun map(value: String?): IdentityType? {
            if (value == "Profile") return PROFILE
            if (value == "User") return USER
            return null
        }
    }
}
