package com.cyveria.org.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.SignDateBean;
import com.cyveria.org.R;

import java.util.List;

/**
 * The sign-in calendar of the current month: the year and month, a row of weekday names starting
 * on Sunday (as DateUtil counts), and the day grid of AdapterDate, today marked. setStatus marks
 * the signed days.
 */
public class SignDate extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private AdapterDate adapterDate;

    public SignDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int color = getResources().getColor(R.color.color_text);
        TextView title = new TextView(context);
        title.setText(DateUtil.getCurrentYearAndMonth());
        title.setTextColor(color);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 16, 0, 16);
        addView(title);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(day);
            tv.setTextColor(color);
            tv.setGravity(Gravity.CENTER);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(week);
        InnerGridView grid = new InnerGridView(context);
        grid.setNumColumns(WEEK.length);
        adapterDate = new AdapterDate(context);
        grid.setAdapter(adapterDate);
        addView(grid);
    }

    /**
     * One entry per grid cell, the blank cells before day 1 included, as ShopFragment's
     * initSignData builds them.
     */
    public void setStatus(List<SignDateBean> status) {
        adapterDate.setStatus(status);
    }
}
