package com.evlaza.library_cocodialog.animations;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * An animator effect for a dialog's content view. getAnimatorSet returns the set that start
 * runs, so listeners added to it before start are called.
 */
public abstract class BaseAnimatorEffects {
    protected long mDuration = 300;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    //子类把动画加进set
    protected abstract void setAnimation(AnimatorSet animatorSet, View view);

    public void start(View view) {
        // The animators are added once, so starting the effect again does not stack them.
        if (mAnimatorSet.getChildAnimations().isEmpty()) {
            setAnimation(mAnimatorSet, view);
        }
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
