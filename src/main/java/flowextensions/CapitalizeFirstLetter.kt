package flowextensions

/** The string with its first character in upper case ("i dag" -> "I dag"); empty stays empty. */
fun String.capitalizeFirstLetter(): String = replaceFirstChar { it.uppercase() }
