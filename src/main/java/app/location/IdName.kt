package app.location

/**
 * Represents a value with an identifier and a name.
 *
 * @property id The identifier of the value.
 * @property name The name of the value.
 */
data class IdName(
    val id: String,
    val name: String
) {

    /**
     * Only toString is replaced; equality still compares both id and name.
     */
    override fun toString() = "ValueBO(id=$id, name=$name)"
}
