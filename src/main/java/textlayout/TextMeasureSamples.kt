package textlayout

// Sample text used to measure line heights
val sampleLine = "H".repeat(10)
/**
 * The newline forces a second line, so the height difference gives the increment for one line.
 */
val sampleTwoLines = "$sampleLine\n$sampleLine"
