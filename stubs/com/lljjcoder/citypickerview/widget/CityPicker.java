// Stands in for CityPicker (com.lljjcoder.citypickerview), the province/city/district picker,
// which the registry does not serve. Own code, written from this app's callers. Its regions come
// from res/raw/citypicker_regions.txt: a province per line, its cities indented by one tab, their
// districts by two, each district followed by ",<code>".
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyveria.org.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** A bottom dialog with a title bar (取消 / title / 确定) and three wheels. */
public class CityPicker {

    public interface OnCityItemClickListener {
        /** province, city, district, district code */
        void onSelected(String... citySelected);
    }

    public static class Builder {
        private final Context context;
        private int textSize = 14;
        private String title = "";
        private String titleBackgroundColor = "#FFFFFF";
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province, city, district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) { textSize = sp; return this; }

        public Builder title(String title) { this.title = title; return this; }

        public Builder titleBackgroundColor(String color) { titleBackgroundColor = color; return this; }

        public Builder confirTextColor(String color) { confirmTextColor = color; return this; }

        public Builder cancelTextColor(String color) { cancelTextColor = color; return this; }

        public Builder province(String name) { province = name; return this; }

        public Builder city(String name) { city = name; return this; }

        public Builder district(String name) { district = name; return this; }

        public Builder textColor(int color) { textColor = color; return this; }

        public Builder provinceCyclic(boolean cyclic) { provinceCyclic = cyclic; return this; }

        public Builder cityCyclic(boolean cyclic) { cityCyclic = cyclic; return this; }

        public Builder districtCyclic(boolean cyclic) { districtCyclic = cyclic; return this; }

        /** The platform wheel always shows its own number of rows; kept for the callers. */
        public Builder visibleItemsCount(int count) { return this; }

        /** The platform wheel has fixed row spacing; kept for the callers. */
        public Builder itemPadding(int padding) { return this; }

        public Builder onlyShowProvinceAndCity(boolean only) { onlyProvinceAndCity = only; return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** A named node: a province holds cities, a city holds districts; a district has a code. */
    private static class Region {
        final String name;
        final String code;
        final List<Region> children = new ArrayList<>();

        Region(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    private final Dialog dialog;
    private final List<Region> provinces;
    private final NumberPicker provincePicker, cityPicker, districtPicker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        Context ctx = b.context;
        provinces = load(ctx);
        dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(Color.parseColor(b.titleBackgroundColor));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(ctx, "取消", b.cancelTextColor, pad);
        TextView title = barText(ctx, b.title, "#000000", pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(ctx, "确定", b.confirmTextColor, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(ctx);
        provincePicker = wheel(ctx, wheels, b, b.provinceCyclic);
        cityPicker = wheel(ctx, wheels, b, b.cityCyclic);
        districtPicker = wheel(ctx, wheels, b, b.districtCyclic);
        if (b.onlyProvinceAndCity) districtPicker.setVisibility(View.GONE);
        root.addView(wheels);

        fill(provincePicker, provinces, b.province);
        fill(cityPicker, selected(provincePicker, provinces).children, b.city);
        fill(districtPicker, selected(cityPicker, selected(provincePicker, provinces).children).children, b.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, provinces.get(newVal).children, null);
                fill(districtPicker, selected(cityPicker, provinces.get(newVal).children).children, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, selected(provincePicker, provinces).children.get(newVal).children, null);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Region p = selected(provincePicker, provinces);
                Region c = selected(cityPicker, p.children);
                Region d = selected(districtPicker, c.children);
                dialog.dismiss();
                if (listener != null) listener.onSelected(p.name, c.name, d.name, d.code);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static TextView barText(Context ctx, String text, String color, int pad) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(Color.parseColor(color));
        tv.setTextSize(16);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static NumberPicker wheel(Context ctx, LinearLayout parent, Builder b, boolean cyclic) {
        NumberPicker picker = new NumberPicker(ctx);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setTag(cyclic);
        // Unlike the library's own wheel, which takes a text color and size on any Android
        // version, the platform NumberPicker accepts them only from Android 10 (Q). On older
        // devices this stub ignores textColor and textSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(b.textColor);
            picker.setTextSize(b.textSize * ctx.getResources().getDisplayMetrics().scaledDensity);
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Puts the names on the wheel and selects the one called name (else the first). */
    private static void fill(NumberPicker picker, List<Region> regions, String name) {
        String[] names = new String[regions.size()];
        int at = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = regions.get(i).name;
            if (names[i].equals(name)) at = i;
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(at);
        picker.setWrapSelectorWheel((Boolean) picker.getTag());
    }

    private static Region selected(NumberPicker picker, List<Region> regions) {
        return regions.get(Math.min(picker.getValue(), regions.size() - 1));
    }

    private static List<Region> load(Context ctx) {
        List<Region> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ctx.getResources().openRawResource(R.raw.citypicker_regions), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) continue;
                if (line.startsWith("\t\t")) {
                    String[] parts = line.trim().split(",");
                    Region province = list.get(list.size() - 1);
                    province.children.get(province.children.size() - 1).children
                            .add(new Region(parts[0], parts[1]));
                } else if (line.startsWith("\t")) {
                    list.get(list.size() - 1).children.add(new Region(line.trim(), null));
                } else {
                    list.add(new Region(line.trim(), null));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("citypicker_regions", e);
        }
        return list;
    }
}
