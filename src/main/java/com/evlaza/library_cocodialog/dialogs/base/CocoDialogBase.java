/*
 * Common base for the library's dialogs: it wraps the subclass's content view in a full-screen
 * FrameLayout, applies the cancel settings and starts the enter animation when the window
 * attaches, and overrides dismiss so closing plays an exit animation first. Two animation kinds
 * are supported, animator effects and view AnimationSets, and for both enter and exit an animator
 * effect is used whenever one is set. The exit path runs dismiss, startOutAnim, the exit
 * animation's end listener, realDismiss, and finally Dialog.dismiss posted on the content view;
 * with no exit animation, dismiss goes straight to Dialog.dismiss. The animation listeners and
 * isHasExitAnim are set up in onAttachedToWindow, so the animation settings are read at that
 * point.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;

import com.evlaza.library_cocodialog.R;
import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;
import com.evlaza.library_cocodialog.listener.OnAnimListener;

/**
 * description：给所有的对话框定一个基本类
 */

public abstract class CocoDialogBase<T extends CocoDialogBase> extends Dialog implements DialogInterface {

    /**
     * isHasExitAnim is derived rather than set by callers: initOutListener recomputes it at attach
     * time from outEffects and outAnimation.
     */
    protected boolean isCancelTouchOutSide = true, isCancelable = true, isHasExitAnim = false;
    protected View mOnCreateView;
    protected int mDialogBgColor = Color.parseColor("#ffffff");
    protected float mCornerRadius;
    private BaseAnimatorEffects inEffects, outEffects;
    private AnimationSet inAnimation, outAnimation;
    private OnAnimListener inAnimListener, outAnimListener;
    /**
     * The constructor's context, used to build the FrameLayout and for dp conversion.
     */
    protected Context mContext;

    public CocoDialogBase(Context context) {
        // chooseDialogStyle is static so it can be evaluated inside this(...) before the instance
        // exists.
        this(context, chooseDialogStyle());
    }

    public CocoDialogBase(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Below API 21 (Lollipop) the plain style is used; from 21 on, the NoStatusBar variant.
     */
    private static int chooseDialogStyle() {
        final int version = Build.VERSION.SDK_INT;
        return version < Build.VERSION_CODES.LOLLIPOP ? R.style.CocoDialogStyle : R.style.CocoDialogStyle_NoStatusBar;
    }

    //子类在对话框附加到窗口时初始化界面
    protected abstract void setupUiView();

    //子类创建对话框的内容视图
    protected abstract View onCreateView(Context context, ViewGroup frameLayout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout frameLayout = new FrameLayout(mContext);
        //将自身（自定义的view交给给子类去实现）
        mOnCreateView = onCreateView(mContext, frameLayout);
        frameLayout.addView(mOnCreateView);
        setContentView(frameLayout);
        setWindowParams();
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelTouchOutSide) {
                    // An outside tap cancels: it plays the exit animation when one is set.
                    // Without one it dismisses directly.
                    cancel();
                }
            }
        });

    }
    private void setWindowParams() {
        // Full width and height make the window, and with it the FrameLayout, cover the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置宽度和高度充满设备
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(lp);
    }


    public View getOnCreateView() {
        return mOnCreateView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //该函数onAttachedToWindow()会在setContentView()之后调用
        setCanceledOnTouchOutside(isCancelTouchOutSide);
        setCancelable(isCancelable);
        initInListener();
        initOutListener();
        setupUiView();
        startInAnim();
    }

    /**
     * Acts on the window directly; 0 means no dimming and 1 full dimming.
     */
    public void setDimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
    }

    /**
     * Forwards the active enter animation's events to inAnimListener; the AnimationSet path has no
     * cancel callback, so onAnimCancel fires only for animator effects.
     */
    protected void initInListener() {
        //设置进入监听动画
        if (inEffects != null) {
            inEffects.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (inAnimListener != null) {
                        inAnimListener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //以下三个方法调用逻辑请参看ObjectAnimator API源码
                    if (inAnimListener != null) {
                        inAnimListener.onAnimCancel();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (inAnimListener != null) {
                        inAnimListener.onAnimEnd();
                    }
                }
            });
        } else if (inAnimation != null) {
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (inAnimListener != null) {
                        inAnimListener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (inAnimListener != null) {
                        inAnimListener.onAnimEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    protected boolean isHasExitAnim() {
        return isHasExitAnim;
    }

    /**
     * Unlike the enter listeners, both exit paths call realDismiss on end, and that call is what
     * finally closes the dialog, because the overridden dismiss only starts the animation.
     */
    protected void initOutListener() {
        //设置退出 动画。如果outEffects!=null,就用自定义Effect进行处理
        if (outEffects != null) {
            isHasExitAnim = true;
            outEffects.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //以下三个方法调用逻辑请参看ObjectAnimator API源码
                    if (outAnimListener != null) {
                        outAnimListener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (outAnimListener != null) {
                        outAnimListener.onAnimCancel();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // realDismiss only posts the real dismiss, so outAnimListener.onAnimEnd below
                    // still runs while the window exists.
                    realDismiss();
                    if (outAnimListener != null) {
                        outAnimListener.onAnimEnd();
                    }
                }
            });
        } else if (outAnimation != null) {
            isHasExitAnim = true;
            //自定义了outAnim就按照自定义的设置监听
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (outAnimListener != null) {
                        outAnimListener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    realDismiss();
                    if (outAnimListener != null) {
                        outAnimListener.onAnimEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            // No exit animation: dismiss closes at once, and button clicks send their messages
            // directly.
            isHasExitAnim = false;
        }
    }

    /**
     * cancel and dismiss both route through the exit animation, so back-press and programmatic
     * closes animate too; cancel first sends the cancel message, then calls dismiss.
     */
    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void dismiss() {
        // With no exit animation, startOutAnim falls back to the real Dialog.dismiss immediately.
        startOutAnim();
    }
    //退出动画结束时调用
    public void realDismiss() {
        // Posting defers Dialog.dismiss until the current animation callback returns, so the
        // window is not torn down from inside it; mOnCreateView is set once onCreate has run.
        mOnCreateView.post(new Runnable() {
            @Override
            public void run() {
                //真正的dismiss
                CocoDialogBase.super.dismiss();
            }
        });
    }

    private void startAnimator(BaseAnimatorEffects animatorEffects) {
        if (animatorEffects != null) {
            animatorEffects.start(mOnCreateView);
        }
    }

    private void startAnimation(AnimationSet anim) {
        if (anim != null) {
            mOnCreateView.startAnimation(anim);
        }
    }

    /**
     * Animator effects take priority and the AnimationSet is used only when no effect is set; with
     * neither, the dialog just appears.
     */
    protected void startInAnim() {
        //开启Effect里
        if (inEffects != null) {
            startAnimator(inEffects);
        } else if (inAnimation != null) {
            startAnimation(inAnimation);
        }
    }

    private void startOutAnim() {
        if (outEffects != null) {
            startAnimator(outEffects);
        } else if (outAnimation != null) {
            startAnimation(outAnimation);
        } else {
            super.dismiss();
        }
    }

    public T setCancelabled(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return (T) this;
    }

    /**
     * Either side may be null to skip that direction; an exit animator hides any exit
     * AnimationSet, because startOutAnim checks effects first.
     */
    public T setAnimator(BaseAnimatorEffects inEffects, BaseAnimatorEffects outEffects) {
        //使用自定义的属性动画
        this.inEffects = inEffects;
        this.outEffects = outEffects;
        return (T) this;
    }

    public T setAnimation(AnimationSet inAnimation, AnimationSet outAnimation) {
        //使用View动画Animation
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
        return (T) this;
    }

    public T setCancelTouchOutSide(boolean isCancelTouchOutSide) {
        this.isCancelTouchOutSide = isCancelTouchOutSide;
        return (T) this;
    }

    public T setInAnimListener(OnAnimListener listener) {
        this.inAnimListener = listener;
        return (T) this;
    }

    /**
     * Protected because CocoAlertDialogBase installs its own listener here to deliver button
     * clicks; a single field holds it, so setting another replaces that one.
     */
    protected void setOutAnimListener(OnAnimListener listener) {
        this.outAnimListener = listener;
    }


    public T setDialogBgColor(int color) {
        this.mDialogBgColor = color;
        return (T) this;
    }

    public T setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
        return (T) this;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 15dp gives 22.5 +
     * 0.5 = 23.0, so 23 px.
     */
    protected int dp2px(float value) {
        //这里因为自定义的View统一设置属性参数是px为单位，dp2px转换十分必要
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Width fills the parent and height wraps the content; each margin is given in dp and applied
     * to both sides of its axis.
     */
    protected FrameLayout.LayoutParams getDefaultParams(int gravity, int horizontalMargin, int verticalMargin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.topMargin = dp2px(verticalMargin);
        params.bottomMargin = dp2px(verticalMargin);
        params.rightMargin = dp2px(horizontalMargin);
        params.leftMargin = dp2px(horizontalMargin);
        return params;
    }

    protected FrameLayout.LayoutParams getDefaultParams() {
        // Centered with 32dp margins on every side, which is 64 px each at density 2.0.
        return getDefaultParams(Gravity.CENTER, 32, 32);
    }

}
