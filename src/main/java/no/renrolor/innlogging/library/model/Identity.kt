/*
 * Converts server identity responses into a sealed Identity model with two data-class variants,
 * Profile and User, which carry the same fields. The companion's asIdentity extension maps the raw
 * profile type, identity type and age limit. It picks the variant from the identity type and marks
 * an identity active when its sub equals the given current id. mapList runs that conversion over a
 * whole response list and keeps only the entries whose types were recognised.
 */
package no.renrolor.innlogging.library.model

import java.util.Date
import no.renrolor.innlogging.core.util.DateUtil

/**
 * Both subclasses override every property and pass it up here, so code holding an Identity can
 * read all fields without knowing the variant.
 */
sealed class Identity(

    open val currentlyActive: Boolean,
    open val name: String,
    open val age: Int?,
    open val birthDate: Date?,
    open val profileType: ProfileType,
    open val color: String?,
    open val avatar: String?,
    open val subjectId: String,
    open val shortName: String,
    open val ageLimit: AgeLimit = AgeLimit.None,
    open val belongsTo: List<String>,
    open val email: String?

) {

    /**
     * Keeps the default data-class toString, unlike User.
     */
    data class Profile(
        override val currentlyActive: Boolean,
        override val name: String,
        override val age: Int?,
        override val birthDate: Date?,
        override val profileType: ProfileType,
        override val color: String?,
        override val avatar: String?,
        override val subjectId: String,
        override val shortName: String,
        override val ageLimit: AgeLimit,
        override val belongsTo: List<String>,
        override val email: String?

    ) : Identity(
        currentlyActive,
        name,
        age,
        birthDate,
        profileType,
        color,
        avatar,
        subjectId,
        shortName,
        ageLimit,
        belongsTo,
        email
    )

    data class User(
        override val currentlyActive: Boolean,
        override val name: String,
        override val age: Int?,
        override val birthDate: Date?,
        override val profileType: ProfileType,
        override val color: String?,
        override val avatar: String?,
        override val subjectId: String,
        override val shortName: String,
        override val ageLimit: AgeLimit,
        override val belongsTo: List<String>,
        override val email: String?
    ) : Identity(
        currentlyActive,
        name,
        age,
        birthDate,
        profileType,
        color,
        avatar,
        subjectId,
        shortName,
        ageLimit,
        belongsTo,
        email
    ) {
        /**
         * Builds a short HTML fragment with only the name, the active flag and the subject id.
         */
        override fun toString(): String =
            "<b>Name: </b>$name<br>" +
            "<b>Active: </b>$currentlyActive<br>" +
            "<b>SubjectId: </b>$subjectId<br>"
    }

    companion object {
        // Returns null when the profile type or identity type is not recognised.
        fun IdentityResponse.asIdentity(currentIdentityId: String?): Identity? {
            // These locals shadow the response fields of the same name, so from here on the names
            // refer to the mapped values.
            val profileType = ProfileType.map(profileType)
            val identityType = IdentityType.map(identityType)

            // Both mappings must succeed, and the null checks also smart-cast the values to
            // non-null for the constructors and the when.
            if (profileType != null && identityType != null) {
                // Mapped only after the type checks, so it is skipped for responses that get
                // dropped.
                val ageLimit = AgeLimit.mapFromString(ageLimit)

                // No else branch is needed because PROFILE and USER cover IdentityType, so adding
                // an entry there stops this when from compiling.
                return when (identityType) {
                    // With sub "abc" and currentIdentityId "abc", currentlyActive is true; any
                    // other id gives false.
                    IdentityType.PROFILE -> Profile(
                        sub == currentIdentityId,
                        name,
                        age,
                        DateUtil.toDate(birthDate),
                        profileType,
                        color,
                        avatar,
                        sub,
                        shortName,
                        ageLimit,
                        belongsTo,
                        email
                    )
                    IdentityType.USER -> User(
                        sub == currentIdentityId,
                        name,
                        age,
                        DateUtil.toDate(birthDate),
                        profileType,
                        color,
                        avatar,
                        sub,
                        shortName,
                        ageLimit,
                        belongsTo,
                        email
                    )
                }
            }

            return null
        }

        fun mapList(identities: List<IdentityResponse>, currentIdentityId: String?): List<Identity> {
            // Unrecognised responses are dropped rather than failing the whole list, the remaining
            // ones keep their order, and an empty input gives an empty list.
            return identities.mapNotNull { it.asIdentity(currentIdentityId) }
        }
    }
}
