/*
 * Supplies tutorial pages to a pager: two on tablets and four otherwise, each a new
 * InfoPageFragment that learns its index through the arguments bundle.
 */
package no.renrolor.yr.view.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class InfoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * InfoPageFragment reads the position back with this same key.
     */
    public static String BUNDLE_KEY_POSITION = "BUNDLE_KEY_POSITION";

    private boolean isTablet;

    public InfoPagerAdapter(FragmentManager fm, boolean isTablet) {
        super(fm);
        this.isTablet = isTablet;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentStatePagerAdapter calls this only when it
        // holds no fragment for that position.
        InfoPageFragment f = new InfoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_KEY_POSITION, position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getCount() {
        // Tablets get 2 because InfoPageFragment shows page three at position 1 there.
        return (isTablet ? 2 : 4);
    }
}
