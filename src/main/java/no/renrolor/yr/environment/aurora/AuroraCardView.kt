/*
 * Binds an aurora forecast state to a card that shows status, cloud cover and description, or a
 * no-data label. bindModel switches on the model. Loading and AuroraFailed hide the detail views
 * and remove the click listener. AuroraSuccess shows those views, binds the first interval and
 * installs a listener that passes the model to the caller's callback.
 */
package no.renrolor.yr.environment.aurora

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import no.renrolor.yr.domain.bo.aurora.AuroraBOModel
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.R
import no.renrolor.yr.AppIds.ViewIds

class AuroraCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.content_aurora_card, this, true)
    }

    fun bindModel(auroraBOModel: AuroraBOModel, auroraClickFunction: (AuroraBOModel.AuroraSuccess) -> Unit) {
        when (auroraBOModel) {
            // Both non-success states share one branch; clearing the listener stops a card that
            // earlier held data from reacting to taps.
            AuroraBOModel.Loading, AuroraBOModel.AuroraFailed -> {
                setOnClickListener(null)
                findViewById<AuroraStatusView>(ViewIds.auroraStatus).isVisible = false
                findViewById<AuroraCloudView>(ViewIds.auroraCloud).isVisible = false
                findViewById<TextView>(ViewIds.auroraDetails).isVisible = false
                findViewById<TextView>(ViewIds.auroraNoData).isVisible = true
            }

            is AuroraBOModel.AuroraSuccess -> {
                findViewById<AuroraStatusView>(ViewIds.auroraStatus).isVisible = true
                findViewById<AuroraCloudView>(ViewIds.auroraCloud).isVisible = true
                findViewById<TextView>(ViewIds.auroraDetails).isVisible = true
                findViewById<TextView>(ViewIds.auroraNoData).isVisible = false

                // first() throws NoSuchElementException on an empty list, so a success model must
                // carry at least one interval.
                val uiModel = auroraBOModel.intervals.first()
                findViewById<AuroraCloudView>(ViewIds.auroraCloud).bindTo(uiModel.cloudCover.label)
                findViewById<TextView>(ViewIds.auroraDescription).text = uiModel.label.long
                findViewById<AuroraStatusView>(ViewIds.auroraStatus).bindTo(uiModel.condition)

                setOnClickListener {
                    auroraClickFunction(auroraBOModel)
                }
            }
        }
    }
}
