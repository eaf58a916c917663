package com.evlaza.library_cocodialog.animations.slideEnter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;

/**
 * Slides the view up from below the bottom of the screen into its place.
 */
public class SlideBottomEnter extends BaseAnimatorEffects {
    @Override
    protected void setAnimation(AnimatorSet animatorSet, View view) {
        float height = view.getResources().getDisplayMetrics().heightPixels;
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", height, 0));
    }
}
