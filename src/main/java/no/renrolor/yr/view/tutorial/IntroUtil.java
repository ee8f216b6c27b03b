/*
 * Runs a one-time intro screen inside the given RelativeLayout: a self-advancing pager of info
 * pages, a row of dot indicators coloured to match the selected page, and a close button. The
 * constructor needs initGui to run first, because initListener and initPagerAdapter use the views
 * it looks up; it then starts automatic paging, which stops once index 3 is reached. Closing
 * writes a preference flag. On Lollipop and later it then plays a circular animation centred on
 * the close button before notifying the OnUserClicked callback; older versions notify at once. On
 * tablets two of the four dots are hidden and the page-to-dot mapping shifts.
 */
package no.renrolor.yr.view.tutorial;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import no.renrolor.yr.R;

/**
 * - show group of images with infoTexts onetime
 * - allow user to close it with close button
 */
public class IntroUtil {

    /**
     * Cast from the passed View in the constructor, so a non-RelativeLayout root fails there with
     * a ClassCastException.
     */
    private final RelativeLayout mainView;
    private ImageButton buttonClose;
    private final Context context;
    /**
     * Read once from resources; it decides which dots are hidden, how positions map to dots, and
     * is handed to the adapter.
     */
    private boolean isTablet;
    private ViewPagerAutomaticSmoothScroll viewPagerLogin;
    private OnUserClicked onUserClicked;

    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;

    public IntroUtil(Context context, View mainView, FragmentManager supportFragmentManager) {
        this.context = context;
        this.mainView = (RelativeLayout) mainView;
        isTablet = context.getResources().getBoolean(R.bool.isTablet);

        initGui();
        initListener();
        initPagerAdapter(supportFragmentManager);

        //set which index the pager stops changing automatically
        viewPagerLogin.stopAutomaticViewPagerAtIndex(3);
        // The first automatic page change happens only after the pager's 6000 ms delay.
        viewPagerLogin.startAutomaticViewPager();
    }

    private void initGui() {
        buttonClose = (ImageButton) mainView.findViewById(R.id.buttonClose);
        viewPagerLogin = (ViewPagerAutomaticSmoothScroll) mainView.findViewById(R.id.viewPagerIntro);

        dot1 = (ImageView) mainView.findViewById(R.id.dot1);
        dot2 = (ImageView) mainView.findViewById(R.id.dot2);
        dot3 = (ImageView) mainView.findViewById(R.id.dot3);
        dot4 = (ImageView) mainView.findViewById(R.id.dot4);

        // Tablets keep only dot1 and dot3 visible; setIndicator shifts position 1 onto dot3 to
        // match.
        if (isTablet) {
            dot2.setVisibility(View.GONE);
            dot4.setVisibility(View.GONE);
        }

        //set dot color
        final int colorBlue = context.getResources().getColor(R.color.yr_blue);
        // Only dot1 is tinted here because page 0 shows first; the others keep the drawable's own
        // colour until the first page change recolours them.
        dot1.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);

        //set right color to close-button
        Drawable imageClose = context.getResources().getDrawable(R.drawable.image_close);
        imageClose.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);
        buttonClose.setImageDrawable(imageClose);
    }

    private void initPagerAdapter(FragmentManager supportFragmentManager) {
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // their fragments.
        viewPagerLogin.setOffscreenPageLimit(3);
        final InfoPagerAdapter infoPagerAdapter = new InfoPagerAdapter(supportFragmentManager, isTablet);
        viewPagerLogin.setAdapter(infoPagerAdapter);
    }

    private void initListener() {
        buttonClose.setOnClickListener(v -> {
            // The flag is written at click time, before and independent of the animation branch.
            saveIntroIsShown();

            //animate when Android-version allows it
            if (isPostLollipop()) {

                // With animatOut false the circle shrinks from the screen diagonal to zero, so the
                // layout collapses into the button's centre; exit is only reached through the
                // animation's end callback.
                animRevealEffect(context, buttonClose, mainView, false, () -> exit());

            } else {
                exit();
            }
        });

        //update the page indicator when the page changes
        viewPagerLogin.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires only on a page change, so the starting state depends on the dot tint set
                // in initGui.
                setIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void saveIntroIsShown() {
        //store prefs
        final SharedPreferences sharedPref = context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor edi = sharedPref.edit();
        edi.putBoolean("introshownprefNewApp", true);
        edi.apply();
    }

    /**
     * Does nothing when no callback has been registered with setOnUserClicked.
     */
    final void exit() {
        if (onUserClicked != null) {
            onUserClicked.onExit();
        }
    }

    private void setIndicator(int position) {
        final int colorBlue = context.getResources().getColor(R.color.yr_blue);
        final int white = context.getResources().getColor(R.color.white);

        // On a tablet, position 1 becomes 2 so the second page lights dot3, the second visible
        // dot. A position above 3 matches no case and leaves every dot as it was.
        if (position == 1 && isTablet) {
            position++;
        }

        switch (position) {
            case 0:
                dot1.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);
                dot2.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot3.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot4.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                break;
            case 1:
                dot1.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot2.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);
                dot3.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot4.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                break;
            case 2:
                dot1.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot2.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot3.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);
                dot4.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                break;
            case 3:
                dot1.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot2.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot3.setColorFilter(white, PorterDuff.Mode.SRC_IN);
                dot4.setColorFilter(colorBlue, PorterDuff.Mode.SRC_IN);
                break;
        }
    }

    public void setOnUserClicked(OnUserClicked onUserClicked) {
        this.onUserClicked = onUserClicked;
    }

    /**
     * Circular reveal via ViewAnimationUtils needs API 21 (Lollipop), so the close handler checks
     * this before animating.
     */
    private static boolean isPostLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Do floating hole animation on chosen view tree
     *
     * @param context
     * @param viewToRevealFrom   the view from where to reveal floating hole
     * @param viewToHaveRevealEffect    the main view that to be revealed i.e
     * @param animatOut
     * @param onAnimationEndListener
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void animRevealEffect(Context context, View viewToRevealFrom, View viewToHaveRevealEffect, boolean animatOut, OnAnimationEndListener onAnimationEndListener) {

        // The radius is the screen diagonal, so a circle centred anywhere on screen covers it all;
        // for 1080×1920 it is sqrt(1166400 + 3686400) ≈ 2202.9.
        final float finalRadius = (float) Math.sqrt(Math.pow(getScreenWidth(context), 2) + Math.pow(getScreenHeight(context), 2));

        // Centre of the source view in its parent's coordinates; the half width uses integer
        // division, e.g. x 900 and width 97 give 900 + 48 = 948.
        int cx = (int) (viewToRevealFrom.getX() + viewToRevealFrom.getMeasuredWidth() / 2);
        int cy = (int) (viewToRevealFrom.getY() + viewToRevealFrom.getMeasuredHeight() / 2);

        // animatOut true grows the circle from 0 to the diagonal; false shrinks it from the
        // diagonal to 0.
        float initialRadius = animatOut ? 0 : finalRadius;
        float radius = animatOut ? finalRadius : 0;
        Animator anim = ViewAnimationUtils.createCircularReveal(viewToHaveRevealEffect, cx, cy, initialRadius, radius);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A null listener is allowed and just skips the callback.
                if (onAnimationEndListener != null)
                    onAnimationEndListener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.start();

    }

    interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     *
     * @param context
     * @return screen width in pixels
     */
    private static int getScreenWidth(Context context) {
        // Each call queries the display again through getScreenSize.
        return getScreenSize(context)[0];
    }

    /**
     *
     * @param context
     * @return screen height in pixels
     */
    private static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     *
     * @param context
     * @return screen size in pixels
     */
    private static int[] getScreenSize(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // These metrics can leave out system decoration areas, so on newer APIs they are replaced
        // below.
        display.getMetrics(displayMetrics);

        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;

        // On API 14 to 16 the raw size comes from getRawWidth and getRawHeight through reflection;
        // any failure is swallowed and the metrics values stay.
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                w = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                h = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
            }
        }
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= 17) {
            // On API 17 and later getRealSize gives the full display size; if reflection fails,
            // the earlier values are kept.
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                w = realSize.x;
                h = realSize.y;
            } catch (Exception e) {
            }
        }

        int[] size = new int[2];
        size[0] = w;
        size[1] = h;

        return size;
    }

    /**
     * Callback through which the owner learns the user closed the intro.
     */
    public interface OnUserClicked{
        void onExit();
    }
}
