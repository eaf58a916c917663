// Stands in for SpringView (com.liaoinstan.springview), the pull-to-refresh container, which the
// registry does not serve. Own code, written from this app's callers.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.liaoinstan.springview.container.BaseFooter;
import com.liaoinstan.springview.container.BaseHeader;

/**
 * Wraps one scrolling content view (its only child in XML). Dragging down while the content is at
 * its top pulls the header into view; releasing past the header's limit calls onRefresh. Dragging
 * up at the bottom does the same with the footer and onLoadmore. The part stays shown until
 * onFinishFreshAndLoad(). The header and footer follow the content (Type.FOLLOW).
 */
public class SpringView extends ViewGroup {

    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /**
     * What a header or footer shows while it is pulled. getView is called once, when the part is
     * set; the other calls follow the drag.
     */
    public static abstract class DragHandler {
        public abstract View getView(LayoutInflater inflater, ViewGroup parent);

        /** How far the part must be pulled (px) before a release starts the action. */
        public int getDragLimitHeight(View rootView) {
            return rootView.getMeasuredHeight();
        }

        /** The part is pulled to distance px (0 = hidden). */
        public void onDrag(View rootView, int distance) {
        }

        /** The pull crossed the limit: beyond is true past it, false when back under it. */
        public void onLimitDes(View rootView, boolean beyond) {
        }

        /** Released past the limit: the refresh or load runs. */
        public void onStartAnim() {
        }

        /** onFinishFreshAndLoad() was called: the part goes away. */
        public void onFinishAnim() {
        }
    }

    private static final float DRAG_RATE = 0.5f;

    private Type type = Type.FOLLOW;
    private OnFreshListener listener;
    private BaseHeader header;
    private BaseFooter footer;
    private View headerView;
    private View footerView;
    private View content;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private boolean busy;
    private boolean beyond;
    /** > 0: header shown by that many px; < 0: footer shown. */
    private int offset;
    private ValueAnimator settle;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header.getView(LayoutInflater.from(getContext()), this);
        addView(headerView);
    }

    public void setFooter(BaseFooter footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer.getView(LayoutInflater.from(getContext()), this);
        addView(footerView);
    }

    /** Ends a running refresh or load and hides the header or footer. */
    public void onFinishFreshAndLoad() {
        if (busy) {
            busy = false;
            if (offset > 0 && header != null) header.onFinishAnim();
            if (offset < 0 && footer != null) footer.onFinishAnim();
        }
        settleTo(0);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != headerView && child != footerView) content = child;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                w = child.getMeasuredWidth();
                h = child.getMeasuredHeight();
            } else {
                measureChild(child, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        if (content != null) content.layout(0, offset, w, h + offset);
        if (headerView != null) headerView.layout(0, offset - headerView.getMeasuredHeight(), w, offset);
        if (footerView != null) footerView.layout(0, h + offset, w, h + offset + footerView.getMeasuredHeight());
    }

    private boolean canPullDown() {
        return header != null && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return footer != null && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int d = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (d > 0 && !canPullDown() || d < 0 && !canPullUp()) d = 0;
                moveTo(d);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private SpringView.DragHandler partFor(int distance) {
        return distance > 0 ? header : distance < 0 ? footer : null;
    }

    private View viewFor(int distance) {
        return distance > 0 ? headerView : footerView;
    }

    private void moveTo(int distance) {
        if (settle != null) settle.cancel();
        offset = distance;
        DragHandler part = partFor(distance);
        if (part != null) {
            View v = viewFor(distance);
            part.onDrag(v, Math.abs(distance));
            boolean past = Math.abs(distance) >= part.getDragLimitHeight(v);
            if (past != beyond) {
                beyond = past;
                part.onLimitDes(v, past);
            }
        }
        requestLayout();
    }

    private void release() {
        DragHandler part = partFor(offset);
        if (part == null) return;
        View v = viewFor(offset);
        if (Math.abs(offset) >= part.getDragLimitHeight(v)) {
            busy = true;
            beyond = false;
            boolean refresh = offset > 0;
            settleTo(refresh ? v.getMeasuredHeight() : -v.getMeasuredHeight());
            part.onStartAnim();
            if (listener != null) {
                if (refresh) listener.onRefresh();
                else listener.onLoadmore();
            }
        } else {
            beyond = false;
            settleTo(0);
        }
    }

    private void settleTo(int target) {
        if (settle != null) settle.cancel();
        settle = ValueAnimator.ofInt(offset, target).setDuration(250);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                offset = (Integer) a.getAnimatedValue();
                requestLayout();
            }
        });
        settle.start();
    }
}
