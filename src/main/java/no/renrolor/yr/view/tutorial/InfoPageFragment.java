/*
 * One page of the intro tutorial. The page index arrives in the arguments bundle under
 * InfoPagerAdapter.BUNDLE_KEY_POSITION and is read in onCreate. In onCreateView that index decides
 * which background image, title and message are shown. onCreateView inflates the layout and runs
 * initGui before setInfo, because setInfo writes into the views that initGui looks up. Tablet and
 * orientation flags come from boolean resources and choose tablet image variants for pages one and
 * three.
 */
package no.renrolor.yr.view.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import no.renrolor.yr.R;

public class InfoPageFragment extends Fragment {

    private ImageView imageViewInfo;
    private TextView textViewInfoTitle;
    private TextView textViewInfoMessage;
    private View fragmentView;
    /**
     * Stays 0 when the arguments lack the key, so such a fragment shows the first page.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setProgramFromArguments();
    }

    private void setProgramFromArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(InfoPagerAdapter.BUNDLE_KEY_POSITION)) {
            position = args.getInt(InfoPagerAdapter.BUNDLE_KEY_POSITION);
        } else {
            // Only logs; the fragment goes on with position 0 instead of failing.
            Log.e(this.getClass()
                          .getName(), "Bundle does not contain the position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.layout_info_page, container, false);
        initGui();
        setInfo();
        return fragmentView;
    }

    private void setInfo() {
        boolean isTablet = getContext().getResources().getBoolean(R.bool.isTablet);
        boolean isPortrait = getContext().getResources().getBoolean(R.bool.isPortrait);

        // Each flag matches one index from 0 to 3; any other position leaves all four false, so
        // the views keep whatever the layout set.
        boolean showFirstPage = (position == 0);
        boolean showSecondPage = (position == 1);
        boolean showThirdPage = (position == 2);
        boolean showFourthPage = (position == 3);

        // Tablets skip the second page and show the third in its place
        if (showSecondPage && isTablet) {
            // On a tablet the adapter offers only positions 0 and 1, so position 1 shows page
            // three: tablets see pages 1 and 3, phones pages 1 to 4.
            showSecondPage = false;
            showThirdPage = true;
        }

        if (showFirstPage) {
            int intro1 = R.drawable.intro_background_1;
            // Phones use the base image; tablets pick the portrait or landscape variant from the
            // isPortrait resource.
            if (isTablet) {
                if (isPortrait) {
                    intro1 = R.drawable.intro_background_1_tablet_portrait;
                } else {
                    intro1 = R.drawable.intro_background_1_tablet;
                }
            }
            imageViewInfo.setImageDrawable(getResources().getDrawable(intro1));
            textViewInfoTitle.setText(getResources().getString(R.string.intro_title_page_1));
            textViewInfoMessage.setText(getResources().getString(R.string.intro_message_page_1));
        }
        // Pages two and four use one image for every device; page two is reached only on phones.
        if (showSecondPage) {
            imageViewInfo.setImageDrawable(getResources().getDrawable(R.drawable.intro_background_2));
            textViewInfoTitle.setText(getResources().getString(R.string.intro_title_page_2));
            textViewInfoMessage.setText(getResources().getString(R.string.intro_message_page_2));
        }
        if (showThirdPage) {
            int intro3 = R.drawable.intro_background_3;
            if (isTablet) {
                if (isPortrait) {
                    intro3 = R.drawable.intro_background_3_tablet_portrait;
                } else {
                    intro3 = R.drawable.intro_background_3_tablet;
                }
            }
            imageViewInfo.setImageDrawable(getResources().getDrawable(intro3));
            textViewInfoTitle.setText(getResources().getString(R.string.intro_title_page_3));
            textViewInfoMessage.setText(getResources().getString(R.string.intro_message_page_3));
        }
        if (showFourthPage) {
            imageViewInfo.setImageDrawable(getResources().getDrawable(R.drawable.intro_background_4));
            textViewInfoTitle.setText(getResources().getString(R.string.intro_title_page_4));
            textViewInfoMessage.setText(getResources().getString(R.string.intro_message_page_4));
        }
    }

    private void initGui() {
        // Each cast assumes the view with that id has that type; an id missing from the layout
        // leaves the field null and setInfo then throws a NullPointerException.
        imageViewInfo = (ImageView) fragmentView.findViewById(R.id.imageViewInfo);
        textViewInfoTitle = (TextView) fragmentView.findViewById(R.id.textViewInfoTitle);
        textViewInfoMessage = (TextView) fragmentView.findViewById(R.id.textViewInfoMessage);
    }
}
