/*
 * Builds an alert-style dialog body in code: a vertical container, a title, a scrolling message
 * and three text buttons, all created once at construction and filled from stored settings when
 * the base class calls setupUiView on attach. The fluent setters only record values, and nothing
 * here copies them onto the views until setupUiView runs. Each button's listener is wrapped in a
 * Message aimed at ButtonHandler. One shared click listener either sends that message at once and
 * then queues a dismiss, or starts the exit animation and sends the message from the out-animation
 * end callback through mClickBtn.
 */
package com.evlaza.library_cocodialog.dialogs.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_cocodialog.listener.AnimListenerAdapter;

import java.lang.ref.WeakReference;

/**
 * description：提示类对话框样式封装，继承对话框基类
 */

public abstract class CocoAlertDialogBase<T extends CocoDialogBase> extends CocoDialogBase<T> {
    /**
     * All three are dp values passed through dp2px in setupUiView, so at density 2.0 the title's
     * 48 becomes 96 px.
     */
    public static final int DEFAULT_CONTENT_MIN_HEIGHT = 64;
    public static final int DEFAULT_TITLE_MIN_HEIGHT = 48;
    public static final int DEFAULT_CONTENT_PADDING = 16;
    protected LinearLayout mLlContainer;
    protected TextView mTvTitle;
    protected CharSequence mTitle;
    protected int mTitleTextColor;
    protected int mTitleGravity = Gravity.CENTER_VERTICAL;
    protected TextView mTvMessage;
    protected CharSequence mMessage;
    protected int mMessageTextColor;
    protected int mMessageGravity = Gravity.CENTER_VERTICAL;
    /**
     * Left, top, right, bottom in dp, where -1 is the marker that setMessagePadding turns into
     * DEFAULT_CONTENT_PADDING; initView calls it with all -1, so the array holds {16, 16, 16, 16}
     * before any caller sets it.
     */
    protected int[] mMessagePadding = new int[]{-1, -1, -1, -1};
    protected float mTitleTextSize;
    protected float mMessageTextSize;
    protected LinearLayout mLlBtns;
    protected TextView mTvBtnNegative, mTvBtnNeutral, mTvBtnPositive;
    protected CharSequence mBtnNegativeText, mBtnNeutralText, mBtnPositiveText;
    protected int mBtnNegativeTextColor, mBtnNeutralTextColor, mBtnPositiveTextColor;
    protected float mBtnTextSize = 14;
    protected int mBtnPressColor = Color.parseColor("#E3E3E3");
    /**
     * Template messages built by setButton, each with its button id as what and its listener as
     * obj; null when no listener was given, and then a click on that button only closes the
     * dialog.
     */
    private Message mButtonPositiveMessage, mButtonNegativeMessage, mButtonNeutralMessage;
    /**
     * This is the button tapped to close the dialog. It is read when the exit animation ends,
     * because the click is delivered only after the dialog has finished leaving, and then cleared.
     */
    private View mClickBtn;
    /**
     * A ButtonHandler on the looper of the thread that constructs the dialog; button callbacks and
     * the dismiss message both go through it, in the order they were sent.
     */
    private Handler mHandler;

    public CocoAlertDialogBase(Context context) {
        super(context);
        initView(context);
    }

    public CocoAlertDialogBase(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }
    //自定义Handler，接收点击Msg
    private static final class ButtonHandler extends Handler {
        private static final int MSG_DISMISS_DIALOG = 1;
        /**
         * Weak, so a queued message does not keep the dialog reachable; get() can return null, and
         * that null is then passed to the listener as its dialog argument.
         */
        private WeakReference<DialogInterface> mDialog;
        public ButtonHandler(DialogInterface dialog) {
            mDialog = new WeakReference<>(dialog);
        }
        @Override
        public void handleMessage(Message msg) {
            // DialogInterface button ids are negative (-1, -2, -3), so they never collide with
            // MSG_DISMISS_DIALOG = 1.
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                    break;
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }

    /**
     * Matches the clicked view against the three buttons by identity and sends a copy of that
     * button's template; Message.obtain(Message) copies what, obj and target, and sendToTarget
     * recycles only the copy, so the stored template stays usable for later clicks. A null view,
     * or a button with no listener, sends nothing.
     */
    private void doHandleButtonMessage(View v) {
        //对多个按钮进行统一的Handler Msg处理
        Message m = null;
        if ((v == mTvBtnPositive) && (mButtonPositiveMessage != null)) {
            m = Message.obtain(mButtonPositiveMessage);
        } else if ((v == mTvBtnNegative) && (mButtonNegativeMessage != null)) {
            m = Message.obtain(mButtonNegativeMessage);
        } else if ((v == mTvBtnNeutral) && (mButtonNeutralMessage != null)){
            m = Message.obtain(mButtonNeutralMessage);
        }
        if (m != null) {
            m.sendToTarget();
        }
    }

    /**
     * Runs from both constructors after super, so mContext is already set; the out-animation
     * listener registered here is the only place a button message is sent when an exit animation
     * exists.
     */
    private void initView(Context context) {
        mHandler = new ButtonHandler(this);
        mLlContainer = new LinearLayout(context);
        mLlContainer.setOrientation(LinearLayout.VERTICAL);
        mLlContainer.setLayoutParams(getDefaultParams());
        // Clickable so taps on the container are consumed by it and do not reach an enclosing
        // view's click listener.
        mLlContainer.setClickable(true);
        mTvTitle = new TextView(context);
        mTvTitle.setMaxLines(2);
        mTvMessage = new TextView(context);
        // Height 0 with weight 1 gives the message whatever vertical space the container leaves
        // after the title and buttons; with the scrolling movement method set in setupUiView, long
        // text scrolls inside that space.
        mTvMessage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f));
        mLlBtns = new LinearLayout(context);
        mLlBtns.setOrientation(LinearLayout.HORIZONTAL);
        mTvBtnNegative = new TextView(context);
        mTvBtnNegative.setClickable(true);
        mTvBtnNegative.setGravity(Gravity.CENTER);
        mTvBtnNeutral = new TextView(context);
        mTvBtnNeutral.setClickable(true);
        mTvBtnNeutral.setGravity(Gravity.CENTER);
        mTvBtnPositive = new TextView(context);
        mTvBtnPositive.setClickable(true);
        mTvBtnPositive.setGravity(Gravity.CENTER);
        setMessagePadding(-1, -1, -1, -1);
        setOutAnimListener(new AnimListenerAdapter() {
            @Override
            public void onAnimEnd() {
                // mClickBtn is null when no button started this close, and then
                // doHandleButtonMessage matches nothing and sends nothing.
                doHandleButtonMessage(mClickBtn);
                // Cleared so a later close that no button started does not replay this button's
                // callback.
                mClickBtn = null;
            }
        });
    }

    /**
     * Copies every stored setting onto the views; the base class calls it from onAttachedToWindow,
     * before starting the enter animation.
     */
    @Override
    protected void setupUiView() {
        // A null title hides the view with GONE so it takes no space; an empty string still shows
        // it at its 48dp minimum height.
        if (mTitle != null) {
            mTvTitle.setMinHeight(dp2px(DEFAULT_TITLE_MIN_HEIGHT));
            mTvTitle.setGravity(mTitleGravity);
            mTvTitle.setText(mTitle);
            mTvTitle.setPadding(dp2px(DEFAULT_CONTENT_PADDING), dp2px(8),
                    dp2px(DEFAULT_CONTENT_PADDING), dp2px(8));
            mTvTitle.setTextColor(mTitleTextColor);
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        mTvMessage.setText(mMessage);
        // Each side is converted from dp; with the defaults at density 2.0 that is 16 * 2 + 0.5 =
        // 32.5, truncated to 32 px per side.
        mTvMessage.setPadding(dp2px(mMessagePadding[0]), dp2px(mMessagePadding[1]),
                dp2px(mMessagePadding[2]), dp2px(mMessagePadding[3]));
        mTvMessage.setMinHeight(dp2px(DEFAULT_CONTENT_MIN_HEIGHT));
        mTvMessage.setGravity(mMessageGravity);
        mTvMessage.setTextColor(mMessageTextColor);
        mTvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageTextSize);
        // No extra spacing is added; each line's height is multiplied by 1.3.
        mTvMessage.setLineSpacing(0, 1.3f);
        mTvBtnNegative.setText(mBtnNegativeText);
        mTvBtnPositive.setText(mBtnPositiveText);
        mTvBtnNeutral.setText(mBtnNeutralText);
        mTvBtnNegative.setTextColor(mBtnNegativeTextColor);
        mTvBtnPositive.setTextColor(mBtnPositiveTextColor);
        mTvBtnNeutral.setTextColor(mBtnNeutralTextColor);
        mTvBtnNegative.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
        mTvBtnPositive.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
        mTvBtnNeutral.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSize);
        // All three buttons share one listener, which tells them apart by view identity; a button
        // whose text was never set still gets it.
        mTvBtnNegative.setOnClickListener(mButtonHandler);
        mTvBtnPositive.setOnClickListener(mButtonHandler);
        mTvBtnNeutral.setOnClickListener(mButtonHandler);
    }

    /**
     * Setters only store the value and return this cast to T, so calls chain in the subclass's own
     * type; they reach the views the next time setupUiView runs.
     */
    public T setTitleStr(CharSequence title) {
        this.mTitle = title;
        return (T) this;
    }

    public T setTitleGravity(int gravity) {
        this.mTitleGravity = gravity;
        return (T) this;
    }

    public T setTitleTextColor(int color) {
        this.mTitleTextColor = color;
        return (T) this;
    }

    public T setTitleTextSize(float sp) {
        this.mTitleTextSize = sp;
        return (T) this;
    }

    public T setMessage(@NonNull CharSequence message) {
        this.mMessage = message;
        return (T) this;
    }

    public T setMessageGravity(int gravity) {
        this.mMessageGravity = gravity;
        return (T) this;
    }

    public T setMessageTextColor(int color) {
        this.mMessageTextColor = color;
        return (T) this;
    }

    public T setMessageTextSize(float sp) {
        this.mMessageTextSize = sp;
        return (T) this;
    }

    /**
     * -1 on any side selects DEFAULT_CONTENT_PADDING, so (8, -1, 8, -1) stores {8, 16, 8, 16};
     * values are dp and converted in setupUiView.
     */
    public T setMessagePadding(int left, int top, int right, int bottom) {
        this.mMessagePadding[0] = left == -1 ? DEFAULT_CONTENT_PADDING : left;
        this.mMessagePadding[1] = top == -1 ? DEFAULT_CONTENT_PADDING : top;
        this.mMessagePadding[2] = right == -1 ? DEFAULT_CONTENT_PADDING : right;
        this.mMessagePadding[3] = bottom == -1 ? DEFAULT_CONTENT_PADDING : bottom;
        return (T) this;
    }

    //设置Negative属性按钮
    public T setNegativeButton(CharSequence text, int color, DialogInterface.OnClickListener listener) {
        //每个按钮单独设置
        setButton(DialogInterface.BUTTON_NEGATIVE, text, listener, color);
        return (T) this;
    }

    //设置Neutral属性按钮
    public T setNeutralButton(CharSequence text, int color, DialogInterface.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_NEUTRAL, text, listener, color);
        return (T) this;
    }

    //设置Positive属性按钮
    public T setPositiveButton(CharSequence text, int color, DialogInterface.OnClickListener listener) {
        setButton(DialogInterface.BUTTON_POSITIVE, text, listener, color);
        return (T) this;
    }


    public T setBtnTextSize(float sp) {
        this.mBtnTextSize = sp;
        return (T) this;
    }

    public T setBtnPressColor(int color) {
        this.mBtnPressColor = color;
        return (T) this;
    }


    /**
     * Wraps a non-null listener in a template Message on mHandler, then stores text, message and
     * color for the chosen button; a null listener clears that button's message. An id other than
     * the three DialogInterface buttons throws IllegalArgumentException.
     */
    private void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener
            , int color) {
        Message m = null;
        if (listener != null) {
            m = mHandler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                mBtnPositiveText = text;
                mButtonPositiveMessage = m;
                // Only a negative int is stored; opaque ARGB colors such as 0xFF333333 have the
                // top bit set and are negative, while 0 or any non-negative value keeps the
                // previous color.
                if (color < 0)
                    mBtnPositiveTextColor = color;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                mBtnNegativeText = text;
                mButtonNegativeMessage = m;
                if (color < 0)
                    mBtnNegativeTextColor = color;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                mBtnNeutralText = text;
                mButtonNeutralMessage = m;
                if (color < 0)
                    mBtnNeutralTextColor = color;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }

    }
    //对所有的按钮绑定一个处理事件（event）
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Remembered for the out-animation end callback. With no exit animation, the button
            // message is queued first and the dismiss message after it on the same handler, so the
            // listener runs while the dialog is still showing. isHasExitAnim is only computed at
            // attach time.
            mClickBtn = v;
            //dismiss触发的是回调outAnimLister.animEnd()
            if (!isHasExitAnim()) {
                //该动画效果无需处理动画再调用取消
                doHandleButtonMessage(v);
                //发送消息，需要dismiss的对话框
                mHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, CocoAlertDialogBase.this).sendToTarget();
            } else {
                // Starts the exit animation; its end callback calls realDismiss and then
                // initView's listener, which sends this button's message.
                dismiss();
            }
        }
    };

}
