package com.cyveria.org.Dial;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the dial screen's parts, each by the view's own height, lasting durationMillis
 * after delayMillis. They only move the drawing; the caller sets the visibility.
 */
public class AnimationController {

    public void slideTranslateInFromVBottom(View view, long durationMillis, long delayMillis) {
        start(view, slide(1, 0), durationMillis, delayMillis);
    }

    public void slideTranslateOutToBottom(View view, long durationMillis, long delayMillis) {
        start(view, slide(0, 1), durationMillis, delayMillis);
    }

    /** Slides down from above its place while fading in. */
    public void slideFadeInFromTop(View view, long durationMillis, long delayMillis) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(slide(-1, 0));
        set.addAnimation(new AlphaAnimation(0, 1));
        start(view, set, durationMillis, delayMillis);
    }

    public void slideTranslateOutToTop(View view, long durationMillis, long delayMillis) {
        start(view, slide(0, -1), durationMillis, delayMillis);
    }

    /** A vertical move from fromY to toY view heights. */
    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private static void start(View view, Animation animation, long durationMillis, long delayMillis) {
        animation.setDuration(durationMillis);
        animation.setStartOffset(delayMillis);
        view.startAnimation(animation);
    }
}
