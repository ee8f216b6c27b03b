/*
 * Builds styled text from simple bold tags and parses color strings into ints.
 */
package no.renrolor.yr.library.commonui.extensions

import android.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

fun String.parseBold(): AnnotatedString {
	return buildAnnotatedString {
		var toggle = false
		// Pieces alternate plain and bold, so "a<b>b</b>c" yields a, bold b, then c; tags are not
		// paired, so every tag of either kind flips the style.
		split("<b>", "</b>").forEach {
			if (toggle) {
				withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
					append(it)
				}
			} else {
				append(it)
			}
			toggle = !toggle
		}
	}
}

fun String.toHexColor(): Int {
	return Color.parseColor(this)
}
