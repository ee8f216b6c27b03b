/*
 * Swaps and animates an expand/collapse icon and runs circular reveal and hide animations on
 * views. The morph methods start an animated vector when UiUtil.isPostLollipop holds and otherwise
 * set a static vector instead. revealView waits for the view's next layout change and then grows a
 * circle from a given starting size to the view's larger side. unRevealView shrinks that circle at
 * once and hides the view when the animation ends. Both reveal paths do nothing when
 * AppUtil.supportActivityTransition returns false.
 */
package no.renrolor.yr.common.view

import android.animation.Animator
import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import no.renrolor.yr.R
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yrcommon.oldarchitecthure.util.AppUtil

object AnimationUtil {

    /**
     * Durations are in milliseconds, as Animator expects. The hide duration is public so callers
     * can pass it to unRevealView.
     */
    const val REVEAL_DURATION_HIDE: Long = 250
    private const val REVEAL_DURATION_SHOW: Long = 450


    /**
     * The resource must load as an Animatable, or the cast below throws.
     */
    fun expandIconMorph(imageViewExpandCollapse: ImageView) {
        if (UiUtil.isPostLollipop) {
            val drawable = ContextCompat.getDrawable(
                imageViewExpandCollapse.context,
                R.drawable.vectalign_animated_vector_drawable_start_to_end
            )
            // The drawable is set on the view before it is started, so the running animation is
            // the one on screen.
            imageViewExpandCollapse.setImageDrawable(drawable)
            (drawable!! as Animatable).start()

        } else {
            setExpandedIcon(imageViewExpandCollapse)
        }
    }

    fun setExpandedIcon(imageViewExpandCollapse: ImageView) {
        imageViewExpandCollapse.setImageDrawable(
            VectorDrawableCompat.create(
                imageViewExpandCollapse.resources,
                R.drawable.vectalign_vector_drawable_end,
                imageViewExpandCollapse.context.theme
            )
        )
    }

    fun collapseIconMorph(imageViewExpandCollapse: ImageView) {
        if (UiUtil.isPostLollipop) {
            val drawable = ContextCompat.getDrawable(
                imageViewExpandCollapse.context,
                R.drawable.vectalign_animated_vector_drawable_end_to_start
            )

            imageViewExpandCollapse.setImageDrawable(drawable)
            (drawable!! as Animatable).start()
        } else {
            setCollapsedIcon(imageViewExpandCollapse)
        }
    }

    fun setCollapsedIcon(imageViewExpandCollapse: ImageView) {
        imageViewExpandCollapse.setImageDrawable(
            VectorDrawableCompat.create(
                imageViewExpandCollapse.resources,
                R.drawable.vectalign_vector_drawable_start,
                imageViewExpandCollapse.context.theme
            )
        )
    }


    /**
     * A null view is ignored. The circle starts at the normal FAB size, so the reveal appears to
     * grow out of a button of that size.
     */
    fun revealView(view: View?, cx: Int, cy: Int, duration: Long = REVEAL_DURATION_SHOW) {
        view?.let {
            val size = it.resources.getDimensionPixelOffset(R.dimen.design_fab_size_normal)
            revealView(it, cx, cy, size, duration)
        }
    }

    /**
     * The reveal starts only on the next layout change of the view. If no layout happens, no
     * animation runs.
     */
    fun revealView(view: View, cx: Int, cy: Int, size: Int, duration: Long = REVEAL_DURATION_SHOW) {
        if (AppUtil.supportActivityTransition(view.context)) {
            // Start the reveal once the view has been laid out and has a size
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so later relayouts do not restart the
                    // reveal.
                    view.removeOnLayoutChangeListener(this)
                    // The end radius is the larger side, e.g. 500 px for a 300x500 view.
                    val radius = Math.max(view.width, view.height)
                    val anim =
                        ViewAnimationUtils.createCircularReveal(view, cx, cy, size.toFloat(), radius.toFloat())
                    anim.duration = duration
                    anim.start()
                }
            })
        }
    }

    /**
     * Returns the running animator so callers can listen or cancel. Returns null when transitions
     * are unsupported, and in that case the view stays visible.
     */
    fun unRevealView(view: View, cx: Int, cy: Int, duration: Long, size: Int = 0): Animator? {
        if (AppUtil.supportActivityTransition(view.context)) {
            val anim = ViewAnimationUtils.createCircularReveal(
                view, cx, cy,
                Math.max(view.width, view.height).toFloat(), size.toFloat()
            )
            anim.duration = duration
            anim.addListener(object : Animator.AnimatorListener {
                // Animator calls onAnimationEnd after a cancel too, so the view becomes GONE even
                // if the animation is cancelled.
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            anim.start()
            return anim
        }
        return null
    }
}
