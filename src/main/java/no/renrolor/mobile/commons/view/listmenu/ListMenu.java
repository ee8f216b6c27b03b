/*
 * Shows a full-screen, frameless, translucent dialog holding a white panel of single-line text
 * rows built from a caller-supplied list of ListMenuItem. The panel is placed next to an anchor
 * view when one is set and there is room, and otherwise it is centred or pinned to the top right.
 * The caller must call setMenuItemList before the fragment creates its view, and may set width,
 * anchor, selected row or forceRight before that too. onCreate measures the screen and picks the
 * width, then onCreateView builds the rows, places the panel and animates it in. Back key,
 * background tap and item clicks all go through dismissByUser, while pause or a configuration
 * change dismisses at once.
 */
package no.renrolor.mobile.commons.view.listmenu;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import no.renrolor.mobile.commons.R;
import no.renrolor.mobile.commons.view.AnimationUtil;
import no.renrolor.mobile.commons.view.UiUtil;

/**
 * ListMenu er en alternativ meny til PopupMenu og ContextMenu.
 *
 * Gi verdi til menuItemList med instanser av klassen ListMenuItem og init klassen med menuLayoutWidth.
 *
 * Om man vil vise ListMenu ved en knapp sendes knappen som parameter (se setButtonToCalculatePosition(..)).
 */
public class ListMenu extends DialogFragment {

    // Constants
    private static final int ANIMATION_DURATION = 100;

    // Instance variables
    private ArrayList<ListMenuItem> menuItemList;
    /**
     * Anchor view for placement; when null the panel goes to the default location.
     */
    private View menuButton;
    private View viewFragment;
    private RelativeLayout layoutBackground;
    private View layoutMenu;
    private LinearLayout layoutMenuContainer;
    /**
     * Estimated panel height in pixels, set by setMenuHeight and capped to the space below the
     * action bar.
     */
    private int menuLayoutHeight;
    private int menuLayoutWidth;
    private int screenWidth;
    private int screenHeight;
    /**
     * Action bar height, used as the space reserved at the top when capping menuLayoutHeight.
     */
    private int belowActionBarY;
    /**
     * When true, slide animations use no horizontal offset, so the panel grows and shrinks from
     * its left edge.
     */
    private boolean animateLeftToRight;
    /**
     * Chosen during placement and read again by slideOutMenu, so the exit animation mirrors the
     * entry direction.
     */
    private boolean fitBelow;
    private boolean fitOnRight;
    /**
     * Zero-based row index that gets a checkmark; -1 matches no row because positions start at 0.
     */
    private int selectedPosition = -1;
    private boolean forceRight;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sizes and the default width are computed only on a fresh start, not when the fragment is
        // restored from saved state.
        if (savedInstanceState == null){
            setFullScreenDialog();
            initStaticSizes();

            // Set size if not set manually from client
            if (menuLayoutWidth == 0){
                menuLayoutWidth = getResources().getDimensionPixelSize(R.dimen.menu_width);
            }

        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflate the custom layout for ListMenu
        viewFragment = inflater.inflate(R.layout.layout_menu, container, false);

        // On restore the layout is inflated but no rows are built or placed.
        if (savedInstanceState == null){
            // Init gui
            initGui();
        }

        return viewFragment;
    }

    private void initGui() {

        // Init variables
        RelativeLayout layoutMain = (RelativeLayout)viewFragment.findViewById(R.id.layoutMain);
        layoutBackground = (RelativeLayout) viewFragment.findViewById(R.id.layoutBackground);

        // Dismiss menu on click on background
        layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissByUser();
            }
        });

        // Init menu container
        layoutMenu = viewFragment.findViewById(R.id.layoutMenu);
        layoutMenuContainer = (LinearLayout) viewFragment.findViewById(R.id.layoutMenuContainer);

        // Init view
        layoutMenu.setBackgroundColor(getResources().getColor(R.color.white));

        // Create menu items
        createMenuItems();

        // Handle "Back"-key here to dismiss with animation
        setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissByUser();
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Dismiss menu with slide out and fade out animation.
     */
    public void dismissByUser() {

        // The panel animation runs for 100 ms while the background fade runs for 200 ms, so
        // dismiss is only called after both have finished.
        slideOutMenu();

        // Fade out background, and remove when done
        AnimationUtil.startFadeOutAnimation(layoutBackground, new AnimationUtil.OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                dismiss();
            }
        }, 200);

    }

    private void setFullScreenDialog() {
        // Frameless style with a translucent theme lets the inflated layout cover the whole window
        // and supply its own background.
        int style = DialogFragment.STYLE_NO_FRAME, theme = R.style.TranslucentDialog;
        setStyle(style, theme);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismiss is only called while the fragment is attached to its activity.
        if (isAdded()) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isAdded()) {
            dismiss();
        }
    }

    private void initStaticSizes() {
        // Both helpers use getActivity, so they must run after the fragment is attached, as they
        // are in onCreate.
        setScreenSizeMinusTaskBar();    // Initialize instance variables screenWidth and screenHeight
        setYBelowActionBar();           // Initialize instance variable belowActionBarY
    }

    private void setYBelowActionBar() {
        belowActionBarY = UiUtil.getActionBarHeightInPixels(getActivity());
    }

    /**
     * Vil alltid vise meny til høyre.
     */
    public void forceRight() {
        // Also clears animateLeftToRight, so whichever of forceRight and forceLeft is called last
        // decides the animation direction.
        forceRight = true;
        animateLeftToRight = false;
    }

    public void forceLeft() {
        animateLeftToRight = true;
    }

    private void setScreenSizeMinusTaskBar() {
        Display display = getActivity().getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // The usable height excludes the status bar; placement compares button screen positions
        // against this value.
        screenHeight = size.y - UiUtil.getStatusBarHeightInPixels(getActivity());
    }

    /**
     * Create menu items and set menu location.
     */
    private void createMenuItems() {
        TextView textViewMenuItem;
        final int heightRow = getResources().getDimensionPixelSize(R.dimen.menu_item_height);
        final int padding = getResources().getDimensionPixelSize(R.dimen.menu_padding);
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.menu_divider_height);

        // Row index compared with selectedPosition and used to skip the divider after the last
        // row.
        int position = 0;

        // Iterate all menu items
        for (final ListMenuItem menuItem : menuItemList) {

            textViewMenuItem = createTextViewMenuItem(heightRow, padding, menuItem, selectedPosition, position);
            layoutMenuContainer.addView(textViewMenuItem);

            // Add divider if desired
            final boolean shouldAddDivider = position != menuItemList.size() - 1 && !menuItem.isShowAsHeader();

            if (shouldAddDivider) {
                View divider = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(menuItem.isShowAsHeader() ? (menuLayoutWidth / 2) : LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);

                divider.setLayoutParams(layoutParams);
                divider.setBackgroundResource(R.drawable.divider_grey);
                layoutMenuContainer.addView(divider);
            }

            position++;
        }

        // Set location
        setLocationNearMenu(heightRow, padding, dividerHeight);
    }

    /**
     * Fallback placement. fitBelow is set to true so the panel slides down into view. With
     * forceRight the panel is pinned to the right edge just under the action bar with an explicit
     * size; otherwise it is centred in the parent.
     */
    private void setDefaultMenuLocation(final int heightRow, final int dividerHeight) {
        setMenuHeight(heightRow, dividerHeight);
        fitBelow = true;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutMenu.getLayoutParams();
        if (forceRight){
            layoutParams.leftMargin = screenWidth - menuLayoutWidth;
            layoutParams.topMargin = UiUtil.getActionBarHeightInPixels(getActivity());
            layoutParams.width = menuLayoutWidth;
            layoutParams.height = menuLayoutHeight;

        } else {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }

        layoutMenu.setLayoutParams(layoutParams);
        slideInMenu();
    }

    private void setMenuHeight(final int heightRow, final int dividerHeight) {

        // Every item counts as a row plus a divider, so the estimate is slightly larger than what
        // is drawn. Example: 5 items, 48 px rows and 1 px dividers give 245; with a 1000 px screen
        // height and a 56 px action bar the cap would be 944.
        menuLayoutHeight = (dividerHeight + heightRow) * menuItemList.size();

        // Ikke større enn fullskjerm
        if (menuLayoutHeight > screenHeight - belowActionBarY) {
            menuLayoutHeight = screenHeight - belowActionBarY;
        }
    }

    /**
     * Returns true when the panel fits above the anchor, using the same test as fitAbove. Example:
     * button Y 600, height 245, action bar 56 and status bar 24 give 245 - 600 + 80 = -275, so it
     * fits.
     */
    private boolean isRoom(final int heightRow, final int dividerHeight) {
        setMenuHeight(heightRow, dividerHeight);

        // Find menu button Y
        int[] location = new int[2];
        menuButton.getLocationOnScreen(location);
        final int menuButtonY = location[1];

        return menuLayoutHeight - menuButtonY + UiUtil.getActionBarHeightInPixels(getActivity()) + UiUtil.getStatusBarHeightInPixels(getActivity()) <= 0;
    }

    private void setLocationNearMenu(final int heightRow, final int padding, final int dividerHeight) {

        // Anchored placement is used only when a button is set and forceRight was not called.
        if (!forceRight && menuButton != null) {
            setMenuHeight(heightRow, dividerHeight);

            // Find menu button X and Y, bottom Y
            int[] location = new int[2];
            menuButton.getLocationOnScreen(location);

            int menuButtonX = location[0];
            final int menuButtonY = location[1];
            final int menuButtonWidth = menuButton.getWidth();
            final int menuButtonHeight = menuButton.getHeight();

            // Check where to show menu
            fitBelow = menuButtonY + menuButtonHeight + menuLayoutHeight <= screenHeight;
            fitOnRight = menuButtonX + menuButtonWidth + menuLayoutWidth - padding <= screenWidth;

            // True when the space above the button, minus the action bar and status bar, is at
            // least the menu height.
            final boolean fitAbove = menuLayoutHeight - menuButtonY + UiUtil.getActionBarHeightInPixels(getActivity()) + UiUtil.getStatusBarHeightInPixels(getActivity()) <= 0;

            // No room near the button, use default location
            if (!fitBelow && !fitAbove) {
                setDefaultMenuLocation(heightRow, dividerHeight);
            } else {

                // Default to near menu button
                int menuLayoutX = menuButtonX + menuButtonWidth - menuLayoutWidth;

                // To left of screen?
                if (menuLayoutX < 0) {
                    menuLayoutX = 0;
                }

                int menuLayoutY;

                if (fitBelow) {
                    // Menu OK below. Set menu just below button, top of menu anchored to bottom of button
                    menuLayoutY = menuButtonY + menuButtonHeight;
                } else {
                    // Menu must appear over button, Y bottom coord of menu equals Y top coord of button
                    menuLayoutY = menuButtonY - menuLayoutHeight;

                    // If OK to appear to the right of the button, move menu X
                    if (fitOnRight) {
                        // Example: button X 300, width 100 and padding 16 put the left edge at 300
                        // + 42 = 342, near the button's middle.
                        menuLayoutX = menuButtonX + (menuButtonWidth - padding) / 2;
                    }
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutMenu.getLayoutParams();
                layoutParams.leftMargin = menuLayoutX;
                // The status bar height is taken off the screen Y before it is used as the top
                // margin in the dialog layout.
                layoutParams.topMargin = menuLayoutY - UiUtil.getStatusBarHeightInPixels(getActivity());
                layoutParams.width = menuLayoutWidth;
                layoutParams.height = menuLayoutHeight;

                layoutMenu.setLayoutParams(layoutParams);

                slideInMenu();
            }
        }else {
            setDefaultMenuLocation(heightRow, dividerHeight);
        }
    }

    /**
     * The panel starts at scale 0, offset half its height toward the anchor side, and eases to
     * full size and zero offset over 100 ms. Horizontally it starts half its width to the right,
     * at 0 when animateLeftToRight is set, or half its width to the left when it opens above with
     * room on the right.
     */
    private void slideInMenu() {
        layoutMenu.setScaleX(0);
        layoutMenu.setScaleY(0);

        int[] screenLocation = new int[2];
        viewFragment.getLocationOnScreen(screenLocation);

        int startTranslationX = menuLayoutWidth / 2;

        if (animateLeftToRight){
            startTranslationX = 0;
        }

        layoutMenu.setTranslationX(startTranslationX);

        if (fitBelow) {
            layoutMenu.setTranslationY(0 - menuLayoutHeight / 2);
        } else {
            layoutMenu.setTranslationY(menuLayoutHeight / 2);

            if (fitOnRight && !animateLeftToRight) {
                layoutMenu.setTranslationX(0 - menuLayoutWidth / 2);
            }
        }

        layoutMenu.
                animate().
                setDuration(ANIMATION_DURATION).
                scaleX(1).
                scaleY(1).
                translationX(0).
                translationY(0).
                setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Mirrors slideInMenu. It resets to full size and zero offset, then animates to the scale and
     * offset that slide-in started from, using the same fitBelow and fitOnRight values.
     */
    private void slideOutMenu() {
        layoutMenu.setScaleX(1);
        layoutMenu.setScaleY(1);
        layoutMenu.setTranslationX(0);
        layoutMenu.setTranslationY(0);

        int startTranslationX = menuLayoutWidth / 2;

        if (animateLeftToRight){
            startTranslationX = 0;
        }

        int translationX;
        int translationY;

        int[] screenLocation = new int[2];
        viewFragment.getLocationOnScreen(screenLocation);
        if (fitBelow) {
            translationX = startTranslationX;
            translationY = 0 - menuLayoutHeight / 2;
        } else {
            translationY = menuLayoutHeight / 2;
            translationX = startTranslationX;

            if (fitOnRight && !animateLeftToRight) {
                translationX = 0 - menuLayoutWidth / 2;
            }
        }

        layoutMenu.
                animate().
                setDuration(ANIMATION_DURATION).
                scaleX(0).
                scaleY(0).
                translationX(translationX).
                translationY(translationY).
                setInterpolator(new DecelerateInterpolator());
    }

    /**
     * Builds one fixed-height, single-line, ellipsized row. Header text is uppercased and aligned
     * to the bottom, and disabled items are grey. Only enabled non-header rows run the item's
     * callback and then dismissByUser.
     */
    private TextView createTextViewMenuItem(final int heightRow, final int padding, final ListMenuItem menuItem, final int selectedPosition, final int position) {
        TextView textViewMenuItem = new TextView(getActivity());

        textViewMenuItem.setMaxHeight(heightRow);
        textViewMenuItem.setHeight(heightRow);
        textViewMenuItem.setMaxLines(1);
        textViewMenuItem.setEllipsize(TextUtils.TruncateAt.END);

        int menuItemTextColor = menuItem.isEnabled() ? getResources().getColor(R.color.black) : getResources().getColor(android.R.color.darker_gray);
        textViewMenuItem.setTextColor(menuItemTextColor);
        textViewMenuItem.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        textViewMenuItem.setText(menuItem.isShowAsHeader() && menuItem.getText() != null ? menuItem.getText().toUpperCase() : menuItem.getText());
        int gravity = menuItem.isShowAsHeader() ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        textViewMenuItem.setGravity(gravity);
        textViewMenuItem.setCompoundDrawablePadding(padding);
        textViewMenuItem.setPadding(padding, 0, padding, 0);
        textViewMenuItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuItem.isSmallText() ? getResources().getDimension(R.dimen.text_size_small) : getResources().getDimension(R.dimen.text_size_medium));

        // Handle menu item click listener
        if (!menuItem.isShowAsHeader() && menuItem.isEnabled()) {

            textViewMenuItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    menuItem.triggerOnItemSelectedListener();
                    dismissByUser();
                }
            });
        } else {
            // The empty listener makes the disabled row clickable, so taps on it are consumed by
            // the row and do nothing.
            textViewMenuItem.setEnabled(false);
            textViewMenuItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
        }
        textViewMenuItem.setBackgroundResource(R.drawable.selector_no_button_background);

        // The checkmark goes on the right only for the selected position; the item's icon is
        // always on the left, and an id of 0 shows no icon.
        boolean menuSelected = selectedPosition == position;

        // Set checkmark icon on selected menuItem
        if (menuSelected) {
            textViewMenuItem.setCompoundDrawablesWithIntrinsicBounds(menuItem.getIdIcon(), 0, R.drawable.image_checkmark_icon, 0);
        } else {
            textViewMenuItem.setCompoundDrawablesWithIntrinsicBounds(menuItem.getIdIcon(), 0, 0, 0);
        }

        return textViewMenuItem;
    }

    /**
     * Set menu button to calculate menu position.
     * ListMenu appear near button if there is room.
     *
     * @param menuButton View to calculate menu position from.
     */
    public void setButtonToCalculatePosition(final View menuButton) {
        this.menuButton = menuButton;
    }

    /**
     * Must be set before the view is created, because createMenuItems iterates over this list.
     */
    public void setMenuItemList(final ArrayList<ListMenuItem> menuItemList) {
        this.menuItemList = menuItemList;
    }

    public void setMenuLayoutWidth(final int menuLayoutWidth) {
        this.menuLayoutWidth = menuLayoutWidth;
    }

    /**
     * Zero-based index over all rows, header rows included.
     */
    public void setSelected(final int selected) {
        this.selectedPosition = selected;
    }
}
