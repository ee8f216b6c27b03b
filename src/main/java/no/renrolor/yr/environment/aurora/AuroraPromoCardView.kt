/*
 * Wires the close and go-to buttons of a promo card to caller callbacks; no layout is inflated
 * here, so setListeners needs both buttons to already be children of this card.
 */
package no.renrolor.yr.environment.aurora

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.AppIds.ViewIds

class AuroraPromoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {

    fun setListeners(goTo: () -> Unit, close: () -> Unit) {
        findViewById<ImageButton>(ViewIds.promoCloseButton).setOnClickListener {
            close()
        }

        findViewById<Button>(ViewIds.promoGoToButton).setOnClickListener {
            goTo()
        }
    }
}
