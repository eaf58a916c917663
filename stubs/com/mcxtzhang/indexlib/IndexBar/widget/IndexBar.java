// Stands in for the index bar of the SuspensionIndexBar library (com.mcxtzhang:indexlib), which
// the registry does not serve. A vertical strip of index letters beside a list: setmSourceDatas
// spells each row's target in pinyin (the app's telebook.CharacterParser), gives it its letter
// ("#" for anything but A-Z) and sorts the list in place; touching a letter reports it to the
// pressed listener, which scrolls the list.
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyveria.org.telebook.CharacterParser;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    public interface onIndexPressedListener {
        void onIndexPressed(int index, String text);

        void onMotionEventEnd();
    }

    private final List<String> mIndexDatas = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private onIndexPressedListener mOnIndexPressedListener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < ALL.length(); i++) {
            mIndexDatas.add(ALL.substring(i, i + 1));
        }
    }

    /** The view that shows the letter under the finger while the bar is pressed. */
    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /** true: show only the letters that the data has; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    /** The list is scrolled by the pressed listener, so the bar keeps no manager of its own. */
    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        return this;
    }

    public void setmOnIndexPressedListener(onIndexPressedListener listener) {
        mOnIndexPressedListener = listener;
    }

    /** Rows above the data in the list; this bar's lists have none. */
    public int getHeaderViewCount() {
        return 0;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        CharacterParser parser = CharacterParser.getInstance();
        for (BaseIndexPinyinBean bean : datas) {
            parser.setResource(bean.getTarget() == null ? "" : bean.getTarget());
            String pinyin = parser.getSpelling().toUpperCase();
            bean.setBaseIndexPinyin(pinyin);
            String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : "#");
        }
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                int byTag = ALL.indexOf(a.getBaseIndexTag()) - ALL.indexOf(b.getBaseIndexTag());
                return byTag != 0 ? byTag : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (BaseIndexPinyinBean bean : datas) {
                if (!mIndexDatas.contains(bean.getBaseIndexTag())) {
                    mIndexDatas.add(bean.getBaseIndexTag());
                }
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / Math.max(mIndexDatas.size(), ALL.length());
        float top = (getHeight() - cell * mIndexDatas.size()) / 2;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, top + cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexDatas.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (float) getHeight() / Math.max(mIndexDatas.size(), ALL.length());
                float top = (getHeight() - cell * mIndexDatas.size()) / 2;
                int index = Math.max(0, Math.min(mIndexDatas.size() - 1, (int) ((event.getY() - top) / cell)));
                setBackgroundColor(0x22000000);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(VISIBLE);
                    mPressedShowTextView.setText(mIndexDatas.get(index));
                }
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onIndexPressed(index, mIndexDatas.get(index));
                }
                return true;
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                if (mOnIndexPressedListener != null) {
                    mOnIndexPressedListener.onMotionEventEnd();
                }
                return true;
        }
    }
}
