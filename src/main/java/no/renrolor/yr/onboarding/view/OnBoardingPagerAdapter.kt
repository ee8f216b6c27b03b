/*
 * Supplies three OnBoardingPageFragment pages, each told its index through the BUNDLE_KEY_POSITION
 * argument; only the visible page is resumed.
 */
package no.renrolor.yr.onboarding.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class OnBoardingPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * A new fragment is built on each request, and the position in its arguments is what tells the
     * pages apart.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = OnBoardingPageFragment()
        val bundle = Bundle()
        bundle.putInt(BUNDLE_KEY_POSITION, position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return 3
    }

    companion object {
        const val BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION"
    }
}
