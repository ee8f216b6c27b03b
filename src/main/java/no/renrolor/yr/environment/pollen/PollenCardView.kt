/*
 * Shows a pollen forecast list on a card that acts as one click target, or an error message when
 * the forecast is missing or its status code is not "Ok". The constructor inflates the layout,
 * makes the card take on its children's drawable states and attaches the adapter to the list.
 * bindData then either hands the forecast to that adapter or calls showMessage.
 * onInterceptTouchEvent keeps every touch on the card itself.
 */
package no.renrolor.yr.environment.pollen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.R
import no.renrolor.yr.domain.dto.PollenForecastDto
import no.renrolor.yr.AppIds.ViewIds
import re.PollenCardData
import se.PollenAdapter
import se.SpacingItemDecoration

class PollenCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : MaterialCardView(context, attrs, defStyle) {
    val adapter = PollenAdapter()

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.content_pollen_card, this, true)

        // Lets the card show the pressed or focused states of its children in its own drawable
        // state.
        setAddStatesFromChildren(true)

        setupRecycler()
    }

    fun bindData(data: PollenCardData, onClick: ((PollenForecastDto) -> Unit)?) {
        findViewById<TextView>(ViewIds.contentLabel).isVisible = true
        findViewById<RecyclerView>(ViewIds.pollenList).isVisible = true
        // isInvisible hides the error container but keeps its layout space, unlike the GONE state
        // that isVisible = false gives in showMessage.
        findViewById<ConstraintLayout>(ViewIds.errorContainer).isInvisible = true

        findViewById<TextView>(ViewIds.cardTitle).text = context.getString(R.string.pollen_card_title)

        val forecast = data.forecast
        val status = forecast?.status?.code

        // Any status other than the exact string "Ok", including a null status, shows the status
        // message or the default no-data text and leaves the card unclickable.
        if (forecast == null || status != "Ok") {
            showMessage(forecast?.statusMessage)
            setOnClickListener(null)
            return
        }

        adapter.bind(forecast, context)
        adapter.notifyDataSetChanged()

        if (onClick == null) return

        setOnClickListener {
            onClick(forecast)
        }
    }

    fun setupRecycler() {
        adapter.setShowHeader(true)

        findViewById<RecyclerView>(ViewIds.pollenList).apply {
            adapter = this@PollenCardView.adapter
            layoutManager = LinearLayoutManager(this@PollenCardView.context)
            addItemDecoration(SpacingItemDecoration(0, R.dimen.padding_m))
        }
    }

    fun showMessage(statusMessage: String?) {
        findViewById<TextView>(ViewIds.errorMessage).text =
            statusMessage ?: context.getString(R.string.pollen_no_data)
        findViewById<TextView>(ViewIds.contentLabel).isVisible = false
        findViewById<RecyclerView>(ViewIds.pollenList).isVisible = false
        findViewById<ConstraintLayout>(ViewIds.errorContainer).isVisible = true
    }

    // Keeps touches away from the list so the whole card reacts as one click target.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
