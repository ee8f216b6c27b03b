package flowextensions

/** The text without its markup tags (such as <b>...</b>), as shown in plain labels. */
fun String.stripMarkup(): String = replace(Regex("<[^>]*>"), "")
