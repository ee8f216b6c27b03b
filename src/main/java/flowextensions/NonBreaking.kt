package flowextensions

/** The text with each space made a no-break space (U+00A0), so a label such as "Today 14:00" is not wrapped inside. */
fun String.nonBreaking(): String = replace(' ', '\u00A0')
