/*
 * Displays a service announcement's text inside a card. The view binding is created in
 * onFinishInflate, so the view must come from layout inflation before bindTo is called.
 */
package no.renrolor.yr.main.history.view.adapter.itemviews

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import no.renrolor.yr.databinding.ItemViewServiceAnnouncementBinding
import no.renrolor.yr.main.history.view.adapter.HistoryAdapter

class HistoryServiceAnnouncementView @JvmOverloads internal constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MaterialCardView(context, attrs, defStyleAttr) {

    private lateinit var binding: ItemViewServiceAnnouncementBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ItemViewServiceAnnouncementBinding.bind(this)
    }

    fun bindTo(data: HistoryAdapter.ServiceAnnouncementData) {
        // Only the data's android field is shown.
        binding.includeServiceAnnouncement.serviceAnnouncementTextView.text = data.android
    }
}
