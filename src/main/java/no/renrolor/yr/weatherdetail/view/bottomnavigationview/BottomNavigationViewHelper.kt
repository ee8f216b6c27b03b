/*
 * Restyles a Material bottom navigation bar so that each item shows its label with the icon drawn
 * to the label's left. It relies on a fixed view tree: the menu view as child 0, item views
 * beneath it, and in each item a FrameLayout holding the icon image and a BaselineLayout holding
 * the label text views. Any failed cast is caught and logged, and the items already handled stay
 * changed.
 */
package no.renrolor.yr.weatherdetail.view.bottomnavigationview

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.internal.BaselineLayout
import com.google.android.material.textview.MaterialTextView
import no.renrolor.yr.R
import timber.log.Timber

object BottomNavigationViewHelper {

    /**
     * Hides each item's icon and shows it to the left of the item's label instead.
     */
    fun setTitleAndIconHorizontal(bottomNavigationView: BottomNavigationView) {
        try {
            val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            for (i in 0 until menuView.childCount) {
                val itemView = menuView.getChildAt(i) as BottomNavigationItemView
                // This is reset for each item, so one item's icon never reaches the next item's
                // label.
                var iconDrawable: Drawable? = null

                // Children are visited in order, so the icon is picked up only if its FrameLayout
                // comes before the BaselineLayout. Otherwise the label gets no drawable, but the
                // icon is still hidden.
                for (childView in itemView.children) {
                    if (childView is FrameLayout) {
                        for (grandChildView in childView.children) {
                            if (grandChildView is AppCompatImageView) {
                                grandChildView.visibility = View.GONE
                                iconDrawable = grandChildView.drawable
                            }
                        }
                    } else if (childView is BaselineLayout) {
                        for (grandChildView in childView.children) {
                            if (grandChildView is MaterialTextView) {
                                if (iconDrawable != null) {
                                    grandChildView.compoundDrawablePadding =
                                        bottomNavigationView.resources.getDimensionPixelSize(R.dimen.padding_s)
                                    grandChildView.setCompoundDrawablesWithIntrinsicBounds(
                                        iconDrawable,
                                        null,
                                        null,
                                        null
                                    )
                                }
                                // The BaselineLayout is centred inside its item, and this is
                                // reapplied for every label text view it holds.
                                val layoutParams =
                                    childView.layoutParams as FrameLayout.LayoutParams
                                layoutParams.gravity = Gravity.CENTER
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.d(e, "Failed to setTitleAndIconHorizontal")
        }
    }
}
