package com.cyveria.org.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.*;
import com.cyveria.org.MyApplication;
import com.cyveria.org.telebook.GroupMemberBean;
import com.evlaza.library_comres.bean.GoodsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ZzShotTest {
    static void shot(Activity a, String name) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/shop4/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        StandIn.server();
        Shop.signIn();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView g = s.findViewById(R.id.rc_search);
        StandIn.waitFor(() -> g.getAdapter().getItemCount() > 0 ? true : null);
        shot(s, "search");
        SearchDetailActivity d = Robolectric.buildActivity(SearchDetailActivity.class, new Intent().putExtra("type", 2)).setup().get();
        RecyclerView g2 = d.findViewById(R.id.rc_search);
        StandIn.waitFor(() -> g2.getAdapter().getItemCount() > 0 ? true : null);
        shot(d, "detail");
        GoodsBean e = new GoodsBean(); e.TmID = "1006"; e.Title = "蓝牙无线耳机"; e.Money = "129.00"; e.Discount = "20"; e.IsTmall = "true"; e.Introduce = "降噪长续航,充电仓";
        ShopDetailActivity sd = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("searchinfo", e).putExtra("search", true)).setup().get();
        shot(sd, "shopdetail");
        List<GroupMemberBean> c = new ArrayList<>();
        for (String n : new String[]{"张三", "李四", "阿强", "Tom"}) { GroupMemberBean m = new GroupMemberBean(); m.setName(n); m.setPhone("13800000000"); c.add(m); }
        MyApplication.saveTelsBookToSp(c);
        shot(Robolectric.buildActivity(TelBookActivity.class).setup().get(), "telbook");
        DialBackActivity db = Robolectric.buildActivity(DialBackActivity.class, new Intent().putExtra("phone_number", "13905920000")).setup().get();
        StandIn.waitFor(() -> ((android.widget.TextView) db.findViewById(R.id.tv_callback_address)).length() > 0 ? true : null);
        shot(db, "dialback");
        CdrCheckActivity cd = Robolectric.buildActivity(CdrCheckActivity.class).setup().get();
        StandIn.waitFor(() -> cd.findViewById(R.id.crd_root).getVisibility() == View.VISIBLE ? true : null);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        shot(cd, "cdr");
        shot(Robolectric.buildActivity(CategoryActivity.class).setup().get(), "category0");
        PhoneDetailsActivity pd = Robolectric.buildActivity(PhoneDetailsActivity.class, new Intent().putExtra("phone_name", "张三").putExtra("phone_number", "13800000000")).setup().get();
        shot(pd, "phonedetails");
    }
}
