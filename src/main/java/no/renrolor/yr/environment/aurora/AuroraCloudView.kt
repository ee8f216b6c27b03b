/*
 * Text view that shows a cloud-coverage string centered in its bounds.
 */
package no.renrolor.yr.environment.aurora

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class AuroraCloudView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        // Centering is set once at construction; bindTo only replaces the text.
        gravity = Gravity.CENTER
    }

    fun bindTo(cloudCoverage: String) {
        text = cloudCoverage
    }
}
