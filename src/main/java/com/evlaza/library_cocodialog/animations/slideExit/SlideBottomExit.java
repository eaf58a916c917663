package com.evlaza.library_cocodialog.animations.slideExit;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;

/**
 * Slides the view down from its place until it is below the bottom of the screen.
 */
public class SlideBottomExit extends BaseAnimatorEffects {
    @Override
    protected void setAnimation(AnimatorSet animatorSet, View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0, height));
    }
}
