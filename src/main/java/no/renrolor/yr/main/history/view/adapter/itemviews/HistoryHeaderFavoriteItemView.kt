/*
 * Header row for the favorites section. The binding is attached in onFinishInflate, so bindTo must
 * only run on a view inflated from XML; calling it earlier throws on the lateinit field. bindTo
 * switches between the visualization header and the named header with its divider. When asked, it
 * also shows day labels: today, then the short weekday names for the next two days.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import java.time.LocalDateTime
import no.renrolor.yr.R
import no.renrolor.yr.databinding.ItemViewHistoryHeaderFavoriteBinding
import no.renrolor.yr.domain.bo.common.DateTimeBO
import no.renrolor.yr.library.commonui.extensions.getStringDomain

/**
 * Header of the favorite category
 */
class HistoryHeaderFavoriteItemView : FrameLayout {
    private lateinit var binding : ItemViewHistoryHeaderFavoriteBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region Override Methods
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewHistoryHeaderFavoriteBinding.bind(this)
    }

    fun bindTo(showDay: Boolean, visualization: Boolean) {
        setDays(showDay)

        // INVISIBLE rather than GONE keeps hidden views in the layout, so the header's size and
        // alignment stay the same in both modes.
        binding.textViewNamedHeaderVisualization.visibility = if (visualization) VISIBLE else INVISIBLE
        binding.textViewNamedHeader.visibility = if (visualization) INVISIBLE else VISIBLE
        binding.divider.visibility = if (visualization) INVISIBLE else VISIBLE
    }

    //endregion
    private fun setDays(showDay: Boolean) {
        binding.textViewToday.visibility = if (showDay) VISIBLE else INVISIBLE
        binding.textViewTomorrowHeader.visibility = if (showDay) VISIBLE else INVISIBLE
        binding.textViewInTwoDaysHeader.visibility = if (showDay) VISIBLE else INVISIBLE

        if (showDay) {
            val currentDate = LocalDateTime.now()
            // The lookup assumes Days lists seven entries from Monday to Sunday, because java.time
            // numbers Monday 1 through Sunday 7. If today is Saturday, tomorrow is Sunday, value
            // 7, which gives index 6.
            val days = DateTimeBO.Days.values().map {
                it.shortName
            }

            binding.textViewToday.text = resources.getString(R.string.today)
            binding.textViewTomorrowHeader.text = context.resources.getStringDomain(days[currentDate.plusDays(1L).dayOfWeek.value - 1])
            binding.textViewInTwoDaysHeader.text = context.resources.getStringDomain(days[currentDate.plusDays(2L).dayOfWeek.value - 1])
        }
    }
}
