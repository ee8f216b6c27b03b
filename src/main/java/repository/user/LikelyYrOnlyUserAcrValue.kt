/*
 * Wraps a boolean as an AcrValue named "likelyYrOnlyUser" whose value is the boolean's text,
 * giving it equality based only on that boolean.
 */
package repository.user

import no.renrolor.innlogging.library.model.AcrValue

internal class LikelyYrOnlyUserAcrValue(
    private val likelyYrOnlyUser: Boolean,
) : AcrValue(
    "likelyYrOnlyUser",
    likelyYrOnlyUser.toString()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikelyYrOnlyUserAcrValue) return false

        // Only the flag is compared, and hashCode uses the same flag, so equal instances also hash
        // alike.
        return likelyYrOnlyUser == other.likelyYrOnlyUser
    }

    override fun hashCode(): Int {
        return likelyYrOnlyUser.hashCode()
    }

    override fun toString(): String {
        return "LikelyYrOnlyUserAcrValue(likelyYrOnlyUser=$likelyYrOnlyUser)"
    }
}
