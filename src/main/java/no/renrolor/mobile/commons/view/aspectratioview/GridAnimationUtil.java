/*
 * Plays entry animations for grid item views as they come into range. The caller first passes the
 * container size and a start offset through setViewSize, then calls loadAnimation with the grid
 * items and the current scroll position. Each unflagged item whose x coordinate (horizontal grid)
 * or y coordinate (vertical grid) lies before the scroll position plus that offset, and whose
 * drawn view is found, is animated with a growing stagger delay and flagged so it plays once.
 * setAnimatedBelowScrollPosition flags items in range without animating them. The AnimationType
 * picks the starting pose: a slide, a tilt with shrink, or a random quarter-turn flip.
 */
package no.renrolor.mobile.commons.view.aspectratioview;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.renrolor.mobile.commons.view.aspectratioview.model.GridItemData;

/**
 * Class for handling animation of the item views in AspectRatioView.
 */
public class GridAnimationUtil {

    /**
     * Each constant carries a number so that a stored integer can be mapped back to a type.
     */
    public static enum AnimationType {
        ANIMATION_NORMAL(0), ANIMATION_TWIST(1), ANIMATION_FLIP(2);

        private static final Map<Integer, AnimationType> map = new HashMap<Integer, AnimationType>();
        private final int animationNumber;

        static {
            for (AnimationType animEnum : AnimationType.values()) {
                map.put(animEnum.animationNumber, animEnum);
            }
        }

        AnimationType(int animation) {
            this.animationNumber = animation;
        }

        /**
         * Overloads the enum's name-based valueOf with a number lookup in the map that the static
         * block fills. For example, 2 gives ANIMATION_FLIP and 5 gives null.
         */
        public static AnimationType valueOf(int animationNumber) {
            return map.get(animationNumber);
        }
    }

    /**
     * Delay in milliseconds added for each animated item so that items start one after another;
     * the first-draw value is used when isFirstTimeDraw is true.
     */
    private static final int ANIMATION_DELAY = 120;
    private static final int ANIMATION_DELAY_FIRST_TIME = 70;

    /**
     * Duration in milliseconds of each item's animation, with the longer value used on the first
     * draw.
     */
    private static final int ANIMATION_DURATION = 350;
    private static final int ANIMATION_DURATION_FIRST_TIME = 400;

    private final boolean isHorizontalGridOrientation;
    private final boolean useAnimationWhenScrolling;
    private boolean animateInTiles;

    private AnimationType animationType = AnimationType.ANIMATION_NORMAL;

    /**
     * Offset added to the scroll position to get the coordinate before which items animate; it
     * stays zero until setViewSize is called.
     */
    private int startAnimationPosition;
    final private TimeInterpolator interpolator = new DecelerateInterpolator();

    /**
     * Container size, used as the starting translation on the first draw so that items enter from
     * a full container length away; it stays zero until setViewSize is called.
     */
    private int viewHeight;
    private int viewWidth;

    public GridAnimationUtil(boolean isHorizontalGridOrientation, boolean animateInTiles,
            boolean useAnimationWhenScrolling, AnimationType animationType) {
        this.isHorizontalGridOrientation = isHorizontalGridOrientation;
        this.animateInTiles = animateInTiles;
        this.useAnimationWhenScrolling = useAnimationWhenScrolling;
        this.animationType = animationType;
    }

    /**
     * Starts animation for the not yet animated items positioned before the scroll position plus the start animation
     * position.
     */
    public void loadAnimation(List<GridItemData> gridList, int scrollPosition, boolean isFirstTimeDraw) {
        int animationDelay = 0;

        // Animation runs on the first draw only when tiles animate in, and on later draws only
        // when scrolling animation is enabled. Otherwise nothing is flagged or started.
        boolean firstAnimTime = isFirstTimeDraw && animateInTiles;
        boolean normalAnimTime = !isFirstTimeDraw && useAnimationWhenScrolling;

        if (gridList == null || !(normalAnimTime || firstAnimTime)) {
            return;
        }

        for (GridItemData gridData : gridList) {
            if (gridData.isAnimated()) {
                continue;
            }

            // This is the coordinate along the scroll axis: x for a horizontal grid and y for a
            // vertical one.
            int positionForView = isHorizontalGridOrientation ? gridData.getLayoutParams().x : gridData
                    .getLayoutParams().y;

            int animateWhenBelowPosition = scrollPosition + startAnimationPosition;

            // Example: a scroll position of 500 and a start offset of 800 give a threshold of
            // 1300, so an item at y 1200 animates and an item at y 1300 waits for a later call.
            if (positionForView < animateWhenBelowPosition) {

                View viewToAnimate = null;

                // Only a view currently drawn by the container's recycler can be animated.
                // Otherwise the item stays unflagged and is tried again on the next call.
                AspectRatioViewAdapter.ViewHolder drawnView = gridData.getSizeGridViewContainer().getViewRecycle()
                        .getDrawnView(gridData.getAdapterPosition());

                if (drawnView != null) {
                    viewToAnimate = drawnView.itemView;
                }

                if (viewToAnimate != null) {
                    gridData.setIsAnimated(true);
                    // The delay accumulates over the items animated in this call, so on a first
                    // draw the first three items start at 70, 140 and 210 ms. It starts again from
                    // zero on each call.
                    animationDelay += isFirstTimeDraw ? ANIMATION_DELAY_FIRST_TIME : ANIMATION_DELAY;
                    startAnimation(viewToAnimate, animationDelay, isFirstTimeDraw);
                } else {
                    Log.e(this.getClass().getName(), "Tried to animate a view that was not drawn");
                }
            }
        }
    }

    /**
     * Method needed to calculate animation start and translation.
     * @param viewWidth The width of the containing view.
     * @param viewHeight The height of the containing view.
     * @param startAnimationPosition Offset added to the scroll position below which grid items are animated
     */
    public void setViewSize(int viewWidth, int viewHeight, int startAnimationPosition) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.startAnimationPosition = startAnimationPosition;
    }

    /**
     * Animation of the View.
     */
    private void startAnimation(final View view, int animationDelay, boolean firstTime) {
        // A vertical grid starts the view offset downward and a horizontal grid starts it offset
        // to the right, by the container size on the first draw or by the view's own size later.
        // The flip type then clears that offset and picks one of four 90 degree rotations with
        // roughly equal chance, so the view turns in place.
        if (!isHorizontalGridOrientation) {
            view.setTranslationX(0);
            view.setTranslationY(firstTime ? viewHeight : view.getHeight());
            // Twist starts the view tilted -30 degrees around the x axis, scaled to 70% width and
            // 55% height, at 70% opacity.
            if (animationType.ordinal() == AnimationType.ANIMATION_TWIST.ordinal()) {
                view.setRotationX(-30);
                view.setScaleX(0.7f);
                view.setScaleY(0.55F);
                view.setAlpha(0.7F);
            } else if (animationType.ordinal() == AnimationType.ANIMATION_FLIP.ordinal()) {
            	final double random = Math.random();
            	if (random > 0.75) {
            		view.setRotationX(-90);
				} else if (random > 0.5) {
					view.setRotationY(-90);
				} else if (random > 0.25) {
					view.setRotationX(90);
				} else {
					view.setRotationY(90);
				}
				
                view.setTranslationY(0);
			}
        } else {
            view.setTranslationX(firstTime ? viewWidth : view.getWidth());
            view.setTranslationY(0);
            // A horizontal twist tilts 30 degrees around the y axis instead, with the same scale
            // and opacity.
            if (animationType.ordinal() == AnimationType.ANIMATION_TWIST.ordinal()) {
            	view.setRotationY(30);
                view.setScaleX(0.7f);
                view.setScaleY(0.55F);
                view.setAlpha(0.7F);
            } else if (animationType.ordinal() == AnimationType.ANIMATION_FLIP.ordinal()) {
            	final double random = Math.random();
            	if (random > 0.75) {
            		view.setRotationX(-90);
				} else if (random > 0.5) {
					view.setRotationY(-90);
				} else if (random > 0.25) {
					view.setRotationX(90);
				} else {
					view.setRotationY(90);
				}
				
                view.setTranslationX(0);
			}
        }
        
        ViewPropertyAnimator localViewPropertyAnimator;
        // Each branch animates back only the properties its setup changed. Twist restores
        // rotation, translation, scale and alpha, flip restores rotation and translation, and
        // normal restores only translation.
        if (animationType.ordinal() == AnimationType.ANIMATION_TWIST.ordinal()) {
        	localViewPropertyAnimator = view
                    .animate()
                    .rotationX(0)
                    .rotationY(0)
                    .translationX(0)
                    .translationY(0)
                    .setDuration(firstTime ? ANIMATION_DURATION_FIRST_TIME : ANIMATION_DURATION)
                    .scaleX(1)
                    .scaleY(1)
                    .alpha(1)
                    .setInterpolator(interpolator);
        } else if (animationType.ordinal() == AnimationType.ANIMATION_FLIP.ordinal()){
        	localViewPropertyAnimator = view
                    .animate()
                    .rotationX(0)
                    .rotationY(0)
                    .translationX(0)
                    .translationY(0)
                    .setDuration(firstTime ? ANIMATION_DURATION_FIRST_TIME : ANIMATION_DURATION)
                    .setInterpolator(interpolator);
		} else {
			localViewPropertyAnimator = view.animate().translationX(0).translationY(0)
	                    .setDuration(firstTime ? ANIMATION_DURATION_FIRST_TIME : ANIMATION_DURATION)
	                    .setInterpolator(interpolator);
		}
        // The view becomes visible when the animation actually starts, after the stagger delay,
        // rather than when the animation is scheduled.
        localViewPropertyAnimator.setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationCancel(Animator animation) {}
        });
        localViewPropertyAnimator.setStartDelay(animationDelay).start();
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    /**
     * This method is used to mark items as animated before they possibly appear on the screen.
     * 
     * @param gridList
     *            The grid items to mark.
     * @param scrollPosition
     *            The current scroll position.
     */
    public void setAnimatedBelowScrollPosition(List<GridItemData> gridList, int scrollPosition) {
        // Uses the same threshold as loadAnimation, so items flagged here are skipped there and
        // show without animation. Unlike loadAnimation, gridList must not be null here.
        for (GridItemData gridData : gridList) {
            if (!gridData.isAnimated()) {
                int positionForView = isHorizontalGridOrientation ? gridData.getLayoutParams().x : gridData
                        .getLayoutParams().y;
                int animateWhenBelowPosition = scrollPosition + startAnimationPosition;

                if (positionForView < animateWhenBelowPosition) {
                    gridData.setIsAnimated(true);
                }
            }
        }
    }

    public void setAnimateInTiles(boolean animateInTiles) {
        this.animateInTiles = animateInTiles;
    }
}
