/*
 * Hosts a three-page onboarding pager whose swipes drive a panning cloud background, a
 * notification view owned by OnBoardActivity, and three indicator dots. onViewCreated reads the
 * tablet flag, draws the first dot state, schedules cloud sizing 50 ms later so the image has a
 * height, then registers the page listener before attaching the adapter. Swiping starts locked;
 * scrollToNextPage and scrollToPreviousPage move the pager from code, and selecting page index 2
 * unlocks manual swiping. All view access goes through binding, which is valid only between
 * onCreateView and onDestroyView.
 */
package no.renrolor.yr.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import no.renrolor.yr.R
import no.renrolor.yr.common.FragmentExtensions
import no.renrolor.yr.common.util.viewutil.UiUtil
import no.renrolor.yr.databinding.LayoutOnboardBinding

class OnBoardingFragment : Fragment() {

    private var _binding: LayoutOnboardBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private var isTablet: Boolean = false

    private lateinit var onBoardingPagerAdapter: OnBoardingPagerAdapter

    /**
     * Horizontal pixels the clouds can pan; stays 0 when the image fits the screen, which turns
     * the panning off in onPageScrolled.
     */
    private var travelLength = 0
    private val aspectRatio = 2.5539858f

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutOnboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTablet = resources.getBoolean(R.bool.isTablet)
        initGui()
        initListener()
        initPagerAdapter()
    }

    private fun initGui() {
        setDotTransition(0f, 0)
        binding.imageViewClouds.postDelayed({
            // Delayed so the cloud image has been laid out; calculateTravelLength does nothing
            // while its height is still 0.
            if (!FragmentExtensions.run { this@OnBoardingFragment.isFinishing() }) calculateTravelLength()
        }, 50)
    }

    private fun calculateTravelLength() {
        val context = context ?: return
        // Sizing runs only once: a nonzero travelLength means it already succeeded.
        if (travelLength == 0 && binding.imageViewClouds.height > 0) {
            // Width the image needs at its aspect ratio, e.g. a height of 400 px gives about 1021
            // px.
            val with = binding.imageViewClouds.height * aspectRatio
            if (UiUtil.getScreenWidth(context) < with) {
                binding.imageViewClouds.layoutParams.width = with.toInt()
                binding.imageViewClouds.minimumWidth = with.toInt()
                // The overflow past the screen becomes the pan distance, e.g. 1021 - 720 = 301 px.
                travelLength = (with - UiUtil.getScreenWidth(context)).toInt()
            } else {
                // The image already fits, so it is clipped and center-cropped to the screen width
                // and travelLength stays 0.
                binding.layoutOnBoard.clipChildren = true
                binding.layoutOnBoard.clipToPadding = true
                binding.imageViewClouds.layoutParams.width = UiUtil.getScreenWidth(context)
                binding.imageViewClouds.minimumWidth = UiUtil.getScreenWidth(context)
                binding.imageViewClouds.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    private fun initPagerAdapter() {
        binding.viewPagerIntro.offscreenPageLimit = MAX_TABS
        onBoardingPagerAdapter = OnBoardingPagerAdapter(childFragmentManager)
        binding.viewPagerIntro.adapter = onBoardingPagerAdapter
        // Swiping stays locked until page index 2 is selected.
        binding.viewPagerIntro.setCanScroll(false)
    }

    private fun initListener() {
        binding.viewPagerIntro.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (!FragmentExtensions.run { this@OnBoardingFragment.isFinishing() }) {
                    // Once unlocked, nothing in this class locks swiping again.
                    if (position == 2) {
                        binding.viewPagerIntro.setCanScroll(true)
                    }
                    setIndicator(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Not used
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (!FragmentExtensions.run { this@OnBoardingFragment.isFinishing() }) {
                    // Maps progress 0..2 across the first two pages onto 0..travelLength, e.g.
                    // position 1 with offset 0.5 and travelLength 300 gives scrollX 225.
                    if (travelLength != 0 && position < 2) {
                        binding.cloudScroll.scrollX =
                            ((position + positionOffset) / 2 * travelLength).toInt()
                    }
                    // Fires whenever page 2 reports zero offset, that is, when it sits fully in
                    // view.
                    if (position == 2 && positionOffset == 0f) {
                        (activity as OnBoardActivity).animateNotification()
                    }
                    // On page 2 the notification follows the page leftward; while dragging from
                    // page 1 toward page 2 it starts one pager width to the right and slides in as
                    // the offset grows.
                    if (position == 2) {
                        (activity as OnBoardActivity).moveNotification(-positionOffsetPixels)
                    }
                    if (position == 1) {
                        (activity as OnBoardActivity).moveNotification(binding.viewPagerIntro.width - positionOffsetPixels)
                    }
                    setDotTransition(positionOffset, position)
                }
            }
        })
    }

    private fun setIndicator(position: Int) {
        // On tablets, selecting page 1 lights the third dot instead of the second.
        val index = if (position == 1 && isTablet) position + 1 else position
        setDotTransition(0f, index)
    }

    /**
     * fadeAwayTo is the swipe progress toward the next page; each dot interpolates alpha 0.3 to 1
     * and scale 0.7 to 1. E.g. at position 0 with progress 0.25, dot1 gets alpha 0.825 and scale
     * 0.925, dot2 alpha 0.475 and scale 0.775.
     */
    private fun setDotTransition(fadeAwayTo: Float, fadeFromPosition: Int) {
        val fadeAwayFrom = 1 - fadeAwayTo
        when (fadeFromPosition) {
            0 -> {
                binding.dot1.animate(fadeAwayFrom * 0.7f + 0.3f, fadeAwayFrom * 0.3f + 0.7f)
                binding.dot2.animate(fadeAwayTo * 0.7f + 0.3f, fadeAwayTo * 0.3f + 0.7f)
                binding.dot3.animate(0.3f, 0.7f)
            }
            1 -> {
                binding.dot1.animate(0.3f, 0.7f)
                binding.dot2.animate(0.3f + fadeAwayFrom * 0.7f, 0.7f + fadeAwayFrom * 0.3f)
                binding.dot3.animate(0.3f + fadeAwayTo * 0.7f, 0.7f + fadeAwayTo * 0.3f)
            }
            // The last page ignores the offset; any index above 2 leaves the dots unchanged.
            2 -> {
                binding.dot1.animate(0.3f, 0.7f)
                binding.dot2.animate(0.3f, 0.7f)
                binding.dot3.animate(1f, 1f)
            }
        }
    }

    /**
     * Sets the values at once with no animation; this two-argument overload sits beside
     * View.animate().
     */
    private fun View.animate(alpha: Float, scale: Float) {
        this.alpha = alpha
        scaleX = scale
        scaleY = scale
    }

    fun scrollToNextPage() {
        binding.viewPagerIntro.scrollToNextPage()
    }

    fun scrollToPreviousPage(): Boolean {
        return binding.viewPagerIntro.scrollToPreviousPage()
    }

    companion object {
        private const val MAX_TABS = 3
    }
}
