/*
 * Hosts the paged onboarding fragment in a window drawn under the system bars. It relays page
 * changes, back presses, and the notification card's entrance animation and sideways shift between
 * that fragment and its own layout. On a corrupted install it shows an error layout and skips all
 * other setup.
 */
package no.renrolor.yr.onboarding.view

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.annotation.RequiresApi
import dagger.hilt.android.AndroidEntryPoint
import no.renrolor.yr.R
import no.renrolor.yr.common.CheckAppInstallCorrupted
import no.renrolor.mobile.commons.view.UiUtil
import no.renrolor.yr.databinding.ActivityOnboardingBinding

@AndroidEntryPoint
class OnBoardActivity : Hilt_OnBoardActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Set in addOnBoardingFragment. While it is null, scrollToNextPage does nothing and back
     * presses go straight to the system.
     */
    private var fragmentToAdd: OnBoardingFragment? = null

    companion object {

        /**
         * Fades the card in and grows it from 70% to full size over 250 ms, starting after delay
         * milliseconds.
         */
        fun animateNotification(cardViewNotification: View, delay: Long = 0) {
            cardViewNotification.visibility = View.VISIBLE
            cardViewNotification.alpha = 0f
            cardViewNotification.scaleX = 0.7f
            cardViewNotification.scaleY = 0.7f
            cardViewNotification.animate()
                .setDuration(250)
                .setStartDelay(delay)
                .setInterpolator(DecelerateInterpolator())
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .start()
        }

        @Suppress("DEPRECATION")
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        fun setUI(window: Window, layoutOnBoard: View) {
            //to lay out the window behind the system bars
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            // With the window extending past the screen edges, the margin below raises the layout
            // by the navigation bar height so that its content stays above the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            (layoutOnBoard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    UiUtil.getNavigationBarHeight(layoutOnBoard.context)

            // Only on LOLLIPOP up to below O_MR1 is the navigation bar made translucent and given
            // a black background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.setNavigationBarColor(Color.BLACK)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning early leaves binding uninitialized, so animateNotification or moveNotification
        // would throw if called after this branch.
        if(CheckAppInstallCorrupted.isAppCorrupted(this)){
            setContentView(R.layout.activity_app_corrupted)
            return
        }
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Phones are locked to portrait, while tablets keep free rotation.
        if(!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        addOnBoardingFragment()
        setUI(window, binding.layoutOnBoard)
    }

    private fun addOnBoardingFragment() {
        val fragmentManager = supportFragmentManager

        // After recreation, the tagged fragment restored by the manager is reused, so its state is
        // kept rather than replaced by a fresh one.
        val onBoardingFragment = fragmentManager
            .findFragmentByTag("FRAGMENT_ON_BOARDING") as OnBoardingFragment? ?: OnBoardingFragment()

        fragmentToAdd = onBoardingFragment

        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.layoutFragment, onBoardingFragment, "FRAGMENT_ON_BOARDING").commit()
    }

    fun scrollToNextPage() {
        fragmentToAdd?.scrollToNextPage()
    }

    /**
     * animated limits the entrance animation to once per activity instance.
     */
    private var animated = false
    fun animateNotification() {
        if (!animated) {
            animated = true
            animateNotification(binding.cardViewNotification)
        }
    }

    override fun onBackPressed() {
        // A result of true means the fragment moved back a page. A result of false, or null when
        // there is no fragment, lets the system handle back.
        if(fragmentToAdd?.scrollToPreviousPage() != true){
            super.onBackPressed()
        }
    }

    fun moveNotification(positionOffsetPixels: Int) {
        // The card follows the given offset directly; for example, 300 shifts it 300 px to the
        // right of its laid-out position.
        binding.cardViewNotification.translationX = positionOffsetPixels.toFloat()
    }
}
