/*
 * Static helpers that start animations on views, using legacy Animation sets (rotation, expand,
 * collapse), the per-view ViewPropertyAnimator (fades, scale, zoom), inflated Animator resources
 * (card flips) and circular reveals. Every fade overload funnels into one of two three-argument
 * methods. Missing durations come from the integer resource R.integer.animation_fade_default, and
 * missing end actions become a visibility change. Both three-argument fades cancel whatever the
 * view's property animator is running before reusing it, so a new fade replaces an old one. Two
 * static interpolators are shared: decelerator by expand and collapse, reverseInterpolator by
 * rotateView.
 */
package no.renrolor.mobile.commons.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import no.renrolor.mobile.commons.R;

/**
 * Animation Util for common animations
 */
public class AnimationUtil {

    /**
     * Typed as TimeInterpolator but cast to Interpolator in expand and collapse;
     * DecelerateInterpolator implements both interfaces, so the cast holds.
     */
    private static final TimeInterpolator decelerator = new DecelerateInterpolator();
    /**
     * Applied only when rotateView is called with reverse false; with reverse true the
     * interpolator from the animation resource is kept.
     */
    private static ReverseInterpolator reverseInterpolator = new ReverseInterpolator(new AccelerateInterpolator());

    /**
     * Cancelling lets a running fade-out's cancel handler run while its listener is still
     * attached, and only then detaches it. Alpha is forced to 1 so a view stopped halfway through
     * a fade ends up fully opaque. A null view is ignored.
     */
    public static void stopAndCancelAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
            if (view.animate() != null) {
                view.animate().cancel();
                view.animate().setListener(null);
            }
            view.setAlpha(1f);
        }
    }

    public static void rotateView(View view, Context context, boolean reverse) {
        // The resource is loaded fresh on each call, and the fixed 300 ms duration overrides
        // whatever duration the resource declares.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_refresh);
        anim.setDuration(300);
        anim.setFillBefore(false);
        if (reverse) {
            view.startAnimation(anim);
        } else {
            anim.setInterpolator(reverseInterpolator);
            view.startAnimation(anim);
        }
    }


    /**
     * Starts an animation on given view fading to 0.0 alpha.
     *
     * @param view View to animate
     */
    public static ViewPropertyAnimator startFadeOutAnimation(final View view) {
        // The GONE set here runs after the three-argument method has already made the view
        // INVISIBLE, so the view also stops taking layout space.
        return startFadeOutAnimation(view, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Animating view fade with defualt duration
     */
    public static ViewPropertyAnimator startFadeOutAnimation(final View view, final OnAnimationEndListener onAnimationEnd) {
        // The view's context is used to read the default duration, so view must be non-null here.
        return startFadeOutAnimation(view, onAnimationEnd, view.getContext().getResources().getInteger(R.integer.animation_fade_default));
    }

    /**
     * Same end action as the one-argument form, but with a caller-chosen duration and no returned
     * animator.
     */
    public static void startFadeOutAnimation(final View view, int duration) {
        startFadeOutAnimation(view, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                view.setVisibility(View.GONE);
            }
        }, duration);

    }

    public static ViewPropertyAnimator startFadeInAnimation(final View view, int duration) {
        // The view is already VISIBLE when the fade starts, so this end action only matters if
        // something hid it during the fade.
        return startFadeInAnimation(view, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                view.setVisibility(View.VISIBLE);
            }
        }, duration);
    }

    public static ViewPropertyAnimator startFadeInAnimation(final View view) {
        return startFadeInAnimation(view, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public static ViewPropertyAnimator startFadeInAnimation(final View view, final OnAnimationEndListener onAnimationEnd) {
        return startFadeInAnimation(view, onAnimationEnd, view.getContext().getResources().getInteger(R.integer.animation_fade_default));
    }


    /**
     * Starts an animation on given view fading to 0.0 alpha.
     * <p/>
     * {@link OnAnimationEndListener} called when animation completed.
     *
     * @param view View to animate
     */
    public static ViewPropertyAnimator startFadeOutAnimation(final View view, final OnAnimationEndListener onAnimationEnd, int duration) {
        // view.animate() returns the same animator object for a given view. Cancelling first fires
        // the old listener's cancel callback before setListener below replaces that listener.
        view.animate().cancel();
        view.animate().setInterpolator(new DecelerateInterpolator());
        view.animate().setDuration(duration).alpha(0f).setListener(new AnimatorListenerAdapter() {
            // The flag belongs to this listener instance. An animator reports end after cancel as
            // well, and the flag keeps a cancelled fade from hiding the view.
            private boolean cancelled;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Alpha goes back to 1 while the view is hidden, so a later plain
                // setVisibility(VISIBLE) shows it opaque. INVISIBLE keeps its layout space until
                // the caller's action changes that.
                view.setAlpha(1f); // Reset for view
                view.setVisibility(View.INVISIBLE);
                if (onAnimationEnd != null) {
                    onAnimationEnd.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                cancelled = true;
                // On interruption the view stays visible and opaque rather than frozen part-way
                // transparent.
                view.setAlpha(1f);
            }
        }).start();
        // Returns the already-started animator so callers can chain onto it or cancel it.
        return view.animate();
    }

    /**
     * Starts an animation on given view fading from 0.0 to 1.0 alpha.
     * <p/>
     * {@link OnAnimationEndListener} called when animation completed.
     *
     * @param view View to animate
     */
    public static ViewPropertyAnimator startFadeInAnimation(final View view, final OnAnimationEndListener onAnimationEnd, int duration) {
        // If a fade-out is running, its cancel handler sets alpha to 1 and skips hiding. The next
        // lines then reset alpha to 0.
        view.animate().cancel();
        view.animate().setInterpolator(new AccelerateInterpolator());
        view.setVisibility(View.VISIBLE);
        // Starting from VISIBLE at alpha 0 makes the fade begin fully transparent, whatever state
        // the view was in before.
        view.setAlpha(0f);
        // This listener has no cancel handling. If the fade is interrupted, its end handler may
        // still force alpha to 1 and run the caller's action.
        view.animate().setDuration(duration).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1f);
                if (onAnimationEnd != null) {
                    onAnimationEnd.onAnimationEnd();
                }
            }
        }).start();
        return view.animate();
    }


    /**
     * Callback used for animation completion
     */
    public interface OnAnimationEndListener {
        public void onAnimationEnd();
    }

    /**
     * Expand a view
     */
    public static void expand(final View v, Animation.AnimationListener onAnimationListener, boolean fade, int fadeDuration, int translationYFrom) {
        // Passing true makes every child use the set's decelerating interpolator. The fade and the
        // slide run with the same duration.
        AnimationSet set = new AnimationSet(true);

        v.setVisibility(View.VISIBLE);
        // The view slides down from translationYFrom pixels above its place. For example, 100
        // starts it 100 px higher and ends at offset 0.
        Animation animation = new TranslateAnimation(0, 0, -translationYFrom, 0);
        set.setInterpolator((Interpolator) decelerator);
        animation.setDuration(fadeDuration);
        if (fade) {
            AlphaAnimation a = new AlphaAnimation(0, 1);
            a.setDuration(fadeDuration);
            set.addAnimation(a);
        }
        if (onAnimationListener != null) {
            // The listener goes on the translate child, not on the set, so it fires when the slide
            // ends.
            animation.setAnimationListener(onAnimationListener);
        }

        set.addAnimation(animation);

        v.startAnimation(set);
    }

    /**
     * Collapse a view
     */
    public static void collapse(final View v, Animation.AnimationListener onAnimationListener, boolean fade, int fadeDuration, int translationYFrom) {
        AnimationSet set = new AnimationSet(true);

        // The view slides up by translationYFrom pixels. With fill-after off, it snaps back to its
        // layout position when the animation ends.
        Animation animation = new TranslateAnimation(0, 0, 0, -translationYFrom);
        set.setInterpolator((Interpolator) decelerator);
        animation.setFillEnabled(true);
        animation.setFillBefore(false);
        animation.setFillAfter(false);
        animation.setDuration(fadeDuration);
        if (fade) {
            AlphaAnimation a = new AlphaAnimation(1, 0);
            a.setDuration(fadeDuration);
            set.addAnimation(a);
        }

        if (onAnimationListener != null) {
            // The view only becomes GONE through this wrapper, so that happens only when a
            // listener is supplied. Only onAnimationEnd is passed on to the caller.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                    onAnimationListener.onAnimationEnd(animation);
                }
            });
        }

        set.addAnimation(animation);

        v.startAnimation(set);
    }

    /**
     * Scaling up a view til original proportions
     */
    public static void startScaleUpAnimation(View viewToAnimate, int offset, int animationDuration) {
        // Scale is reset to 0 first, so the grow always runs from nothing to full size after
        // offset ms. setListener(null) drops any listener a previous fade or scale left on the
        // shared animator.
        viewToAnimate.setScaleX(0);
        viewToAnimate.setScaleY(0);
        viewToAnimate.setVisibility(View.VISIBLE);
        viewToAnimate.animate().setStartDelay(offset)
                .setDuration(animationDuration).scaleX(1)
                .scaleY(1).setInterpolator(new AccelerateInterpolator()).setListener(null);
    }

    /**
     * Scaling up a view til original proportions with default duration and offset
     */
    public static void startScaleUpAnimation(View viewToAnimate) {
        // Defaults are no start delay and 200 ms.
        startScaleUpAnimation(viewToAnimate, 0, 200);
    }

    /**
     * Scaling down a view til no proportions
     */
    public static void startScaleDownAnimation(final View viewToAnimate, int animationDuration, int offset, final Animator.AnimatorListener listener) {
        // The argument order is duration then offset, the reverse of startScaleUpAnimation. The
        // view is left VISIBLE at scale 0, and only onAnimationEnd reaches the caller's listener.
        viewToAnimate.setVisibility(View.VISIBLE);
        viewToAnimate.animate().setStartDelay(offset).setDuration(animationDuration).scaleX(0)
                .scaleY(0).setInterpolator(new AccelerateInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public static void startScaleDownAnimation(final View viewToAnimate, final Animator.AnimatorListener listener) {
        startScaleDownAnimation(viewToAnimate, 200, 0, listener);
    }

    public static void startScaleDownAnimation(final View viewToAnimate) {
        // Defaults are 200 ms, no delay and no listener.
        startScaleDownAnimation(viewToAnimate, 200, 0, null);
    }

    /**
     * Flip view to side
     */
    public static void flipYAnimation(Context context, View frontView, View backView, boolean in) {
        // Two separate play calls with no ordering between them, so both animators start together.
        // When in is true, backView turns in and frontView turns out. When it is false, the roles
        // are swapped and the right-side resources are used.
        AnimatorSet set = new AnimatorSet();

        if (in) {
            Animator leftIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_y_left_in);
            Animator leftOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_y_left_out);
            leftIn.setTarget(backView);
            leftOut.setTarget(frontView);
            set.play(leftIn);
            set.play(leftOut);

        } else {
            Animator rightIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_y_right_in);
            Animator rightOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_y_right_out);
            rightIn.setTarget(frontView);
            rightOut.setTarget(backView);

            set.play(rightIn);
            set.play(rightOut);
        }

        set.start();
    }

    /**
     * Flip view slightly up or down
     */
    public static void flipXAnimation(Context context, View frontView, View backView, boolean in, Animator.AnimatorListener onAnimationEndListener) {
        // Same pairing as flipYAnimation, using the x-axis resources. The caller's listener is
        // attached to the whole set, so it sees the set's start and end.
        AnimatorSet set = new AnimatorSet();

        if (in) {
            Animator leftIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_x_left_in);
            Animator leftOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_x_left_out);
            leftIn.setTarget(backView);
            leftOut.setTarget(frontView);
            set.play(leftIn);
            set.play(leftOut);

        } else {
            Animator rightIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_x_right_in);
            Animator rightOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_x_right_out);
            rightIn.setTarget(frontView);
            rightOut.setTarget(backView);

            set.play(rightIn);
            set.play(rightOut);
        }

        set.addListener(onAnimationEndListener);

        set.start();


    }

    /**
     * Zoom
     */
    public static void zoomAnimation(View view, boolean zoomIn) {
        // Either mode takes 5000 ms (1000 * 5). Zooming in goes to 125 % of the view's size and
        // zooming out returns it to 100 %. The animation starts on its own, with no start() call.
        if (zoomIn) {
            view.animate().scaleX(1.25f).scaleY(1.25f).setDuration(1000 * 5);
        } else {
            view.animate().scaleX(1f).scaleY(1f).setDuration(1000 * 5);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animRevealEffect(Activity activity, View viewToRevealFrom, View viewToHaveRevealEffect) {
        // Defaults to a growing reveal with no end callback.
        animRevealEffect(activity, viewToRevealFrom, viewToHaveRevealEffect, true, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void animRevealEffect(Activity activity, View viewToRevealFrom, View viewToHaveRevealEffect, boolean animatOut, final OnAnimationEndListener onAnimationEndListener) {
        // The maximum radius is the screen diagonal. For example, 1080 by 1920 gives sqrt(1166400
        // + 3686400), about 2203 px, which is enough to cover the whole screen from any centre.
        double x = Math.pow(UiUtil.getScreenWidth(activity), 2);
        double y = Math.pow(UiUtil.getScreenHeight(activity), 2);
        float radiusMax = (float) (Math.sqrt(x + y));
        // The centre is the middle of viewToRevealFrom, taken from its getX/getY position plus
        // half its measured size. Integer division drops odd pixels: a width of 101 adds 50.
        int cx = (int) (viewToRevealFrom.getX() + viewToRevealFrom.getMeasuredWidth() / 2);
        int cy = (int) (viewToRevealFrom.getY() + viewToRevealFrom.getMeasuredHeight() / 2);

        // With animatOut true the circle grows from 0 to radiusMax. With false it shrinks from
        // radiusMax to 0. Visibility is left to the caller's end listener.
        float radiusStart = animatOut ? 0f : radiusMax;
        float radiusEnd = animatOut ? radiusMax : 0f;

        // createCircularReveal exists only from Lollipop on; the TargetApi annotation does not
        // guard older devices, so callers must check the version.
        Animator anim = ViewAnimationUtils.createCircularReveal(viewToHaveRevealEffect, cx, cy, radiusStart, radiusEnd);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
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
}
