package com.cyveria.org.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.sign.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends Home {

    @Test
    public void signsTodayInOnceAndShowsTheMonth() throws Exception {
        // Signed in on the 1st of this month already (unless that is today).
        int today = DateUtil.getCurrentDay();
        List<String> signed = new ArrayList<>();
        if (today > 1) signed.add(LocalDate.now().withDayOfMonth(1) + " 09:00:00");
        StandIn.server().user(Home.PHONE).put("signTimes", signed);
        MainActivity main = Home.main().get();
        TextView top = main.findViewById(R.id.tv_sign_top);
        GridView month = find(main.findViewById(R.id.fg_sign), GridView.class);

        main.findViewById(R.id.iv_shoppping_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_root).getVisibility());
        Home.until(() -> "今日还未签到".equals(top.getText().toString()));
        assertEquals(today > 1, isSigned(month, 1));
        assertEquals(false, isSigned(month, today));

        main.findViewById(R.id.tv_sign_sure).performClick();
        Home.until(() -> top.getText().toString().startsWith("签到成功"));
        assertEquals(true, isSigned(month, today));
        assertEquals(today > 1, isSigned(month, 1));
        assertEquals("本月已签到" + (today > 1 ? 2 : 1) + "天,余额30.50元", Home.text(main.getWindow().getDecorView(), R.id.tv_sign_bottom));

        main.findViewById(R.id.tv_sign_sure).performClick();
        Home.until(() -> "今天已经签过到了,明天再来吧".equals(top.getText().toString()));
        assertEquals(true, isSigned(month, today));
        main.findViewById(R.id.iv_sign_close).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.sign_root).getVisibility());
        // A blank cell's view (in a month that starts after Sunday), reused for the 1st, shows it.
        if (DateUtil.getFirstDayOfMonth() > 1) {
            View blank = month.getAdapter().getView(0, null, month);
            assertEquals(View.VISIBLE, month.getAdapter().getView(DateUtil.getFirstDayOfMonth() - 1, blank, month).getVisibility());
        }
    }

    /** A signed day shows white on the signed mark. */
    private static boolean isSigned(GridView month, int day) {
        View cell = month.getAdapter().getView(DateUtil.getFirstDayOfMonth() - 2 + day, null, month);
        return ((TextView) cell.findViewById(R.id.tvWeek)).getCurrentTextColor() == 0xFFFFFFFF;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
