/*
 * Header row for the last-visited section. bindTo sets the title from the item's string resource
 * id and shows or hides the divider. The binding is attached in onFinishInflate, so the view must
 * be inflated from XML before bindTo is called.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import no.renrolor.yr.databinding.ItemViewHistoryHeaderLastVisitBinding
import no.renrolor.yr.feature.weatherwarnings.warnings.models.list.HistoryItemHeaderLastVisited

/**
 * Header of the last visit category
 */
class HistoryHeaderLastVisitItemView : FrameLayout {
    private lateinit var binding : ItemViewHistoryHeaderLastVisitBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region Override Methods
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewHistoryHeaderLastVisitBinding.bind(this)
    }

    fun bindTo(historyItemHeaderLastVisited : HistoryItemHeaderLastVisited) {
        // setText with an Int treats titleId as a string resource id, so it must name an existing
        // string resource.
        binding.textViewNamedHeader.setText(historyItemHeaderLastVisited.titleId)
        binding.divider.visibility = if(historyItemHeaderLastVisited.divider) VISIBLE else INVISIBLE
    }

    //endregion

}
