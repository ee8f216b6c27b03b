package no.renrolor.yr.view.nowcast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import no.renrolor.yr.R;

/**
 * Two pulsing views. The inner one starts 1125 ms after the outer, so the two pulse out of step.
 */
public class NowcastBlinkView extends RelativeLayout {
    private Blink outerBlink;
    private Blink innerBlink;
    public NowcastBlinkView(Context context) {
        super(context);
        init();
    }

    public NowcastBlinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        outerBlink = new Blink(getContext(), 0);
        innerBlink = new Blink(getContext(), 1125L);
    }

    //This is needed to make the animation local to that view
    //If the same animation is used for two views,
    //only one will animate, and the other will have no animation
    public void onAttach(){
        // Both the visibility and window-focus callbacks call this. The guard keeps a repeated
        // call from adding the blinks twice.
        if(getChildCount() == 0) {
            addView(outerBlink);
            addView(innerBlink);
        }

    }

    public void onDetach(){
        // Removing the children detaches them, which clears their animations. Re-adding them
        // restarts the animations with fresh start times.
        removeAllViews();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE){
            onAttach();
        }else{
            onDetach();
        }
    }

    /**
     * Called when the window containing this view gains or loses focus.
     * This is needed when an activity that contains a
     * nowcast view pauses and resumes (ex: pressing the home button)
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            onAttach();
        }else{
            onDetach();
        }
    }

    /**
     * Each Blink loads its own Animation instance, as the note above onAttach requires.
     */
    class Blink extends View {

        private Animation blinkAnimation;
        private long delay;

        public Blink(Context context, long delay ) {
            super(context);
            setBackgroundResource(R.drawable.nowcast_blink);
            this.delay = delay;
            blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.nowcast_blink);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The start is measured on the animation clock from the moment of attach. The inner
            // blink begins 1125 ms later.
            long startAt = AnimationUtils.currentAnimationTimeMillis() + delay;
            blinkAnimation.setStartTime(startAt);
            setAnimation(blinkAnimation);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            clearAnimation();
        }

    }
}
