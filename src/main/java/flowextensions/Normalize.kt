package flowextensions

/** Text from the warnings feed on one line: runs of spaces and line breaks become one space. */
fun String.normalize(): String = trim().replace(Regex("\\s+"), " ")
